package trep.bannerclaim;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import standin.Game;

/**
 * Plays the stand-in game on a world folder and returns what each batch of actions printed, less
 * the mod's log lines.
 */
class GameSession {
    private final Game game;

    GameSession(Path worldDirectory) {
        game = new Game(worldDirectory);
    }

    String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                game.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8).replaceAll("(?m)^INFO .*\n", "");
    }

    class_2248 blockAt(int x, int y, int z) {
        return game.world().method_8320(new class_2338(x, y, z)).method_26204();
    }
}
