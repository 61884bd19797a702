// Stand-in for Minecraft's PersistentStateManager: keeps each state by name and saves it as
// data/NAME.dat in the world folder, a serialized NBT compound.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path worldDirectory) {
        this.directory = worldDirectory.resolve("data");
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, name -> {
            Path file = directory.resolve(name + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // The registry lookup is always null here, where Minecraft passes the server's.
                return type.deserializer().apply((class_2487) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                // A bad file throws here; Minecraft logs the error and starts the state anew.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    public void save() {
        try {
            Files.createDirectories(directory);
            for (Map.Entry<String, class_18> entry : states.entrySet()) {
                if (!entry.getValue().dirty) continue;
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(directory.resolve(entry.getKey() + ".dat")))) {
                    out.writeObject(entry.getValue().method_75(new class_2487(), null));
                }
                entry.getValue().dirty = false;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
