// The stand-in game, standing in for Minecraft with Fabric Loader: as the loader it reads
// fabric.mod.json and calls the mod's entrypoints; as the server it keeps one overworld saved in a
// world folder; as the client it plays the first player who joins. It reads one action a line
// (see the README) and prints what players are told.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1746;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3312;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Nothing runs on a clock, unlike Minecraft: each input line does one action at once, and the
 * client ticks only on a key line.
 */
public class Game {
    static {
        // Log lines go to standard output beside the game's own, at level info even when Maven
        // runs quietly, without the thread's name.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
    }

    private static final Map<String, class_2248> BLOCKS = Map.of("stone", class_2246.STONE,
            "copper_block", class_2246.field_27119, "iron_block", class_2246.field_10085,
            "gold_block", class_2246.field_10205, "diamond_block", class_2246.field_10201,
            "netherite_block", class_2246.field_22108, "white_banner", class_2246.WHITE_BANNER, "air", class_2246.AIR);
    private static final Map<String, class_1792> ITEMS = Map.of("white_banner", new class_1746(class_2246.WHITE_BANNER),
            "stone", new class_1747(class_2246.STONE), "air", new class_1792());
    private static final int TOGGLE_KEY = 72;
    /** Mods are loaded once a process, as Fabric Loader does; each server after that is new. */
    private static boolean modsLoaded;

    private final Path worldDirectory;
    private final class_3312 userCache = new class_3312();
    private MinecraftServer server;
    private CommandDispatcher<class_2168> dispatcher;

    public Game(Path worldDirectory) {
        this.worldDirectory = worldDirectory;
        if (!modsLoaded) {
            modsLoaded = true;
            entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        startServer();
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.run(line);
        }
        game.save();
    }

    public class_3218 world() {
        return server.method_3847(class_1937.field_25179);
    }

    public void run(String line) {
        String[] words = line.strip().split(" +");
        if (words[0].isEmpty() || words[0].startsWith("#")) return;
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 && words[2].equals("op"));
                case "leave" -> leave(player(words[1]));
                case "set" -> world().setBlock(pos(words, 1), lookUp(BLOCKS, words[4]));
                case "use" -> use(player(words[1]), lookUp(ITEMS, words[2]), pos(words, 3),
                        class_2350.valueOf(words[6].toUpperCase(Locale.ROOT)));
                case "break" -> breakBlock(player(words[1]), pos(words, 2));
                case "key" -> {
                    class_304.onKeyPressed(TOGGLE_KEY);
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
                }
                case "render" -> WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Frame(new class_4587(),
                        layer -> new class_4588() { }, new class_4184(words.length > 3 ? new class_243(
                        Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]))
                        : new class_243(0, 0, 0))));
                case "restart" -> {
                    save();
                    startServer();
                }
                case "datagen" -> entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                        .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator()));
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) throw new IllegalArgumentException("unknown action");
                    command(player(words[0]), line.strip().substring(words[0].length()).strip().substring(1));
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Cannot run '" + line + "': " + e.getMessage());
        }
    }

    private void save() {
        world().method_17983().save();
    }

    private void startServer() {
        server = new MinecraftServer(worldDirectory, userCache) { };
        dispatcher = new CommandDispatcher<>();
        // The registry access is null here; Fabric passes a real one.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
        class_310.method_1551().field_1724 = null;
    }

    private void join(String name, boolean op) {
        if (server.method_3760().method_14566(name) != null) throw new IllegalArgumentException(name + " is online already");
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(uuid, name, server, op ? 4 : 0);
        server.method_3760().method_14571().add(player);
        userCache.add(new GameProfile(uuid, name));
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) client.field_1724 = new class_746(uuid, name);
        // The packet sender is null here; Fabric passes one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
    }

    private void leave(class_3222 player) {
        // No disconnect event fires here, unlike Fabric's ServerPlayConnectionEvents.DISCONNECT.
        server.method_3760().method_14571().remove(player);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) client.field_1724 = null;
    }

    private void use(class_3222 player, class_1792 item, class_2338 pos, class_2350 face) {
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item));
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world(), class_1268.MAIN_HAND, new class_3965(pos, face));
        System.out.println("use: " + result);
        if (result == class_1269.field_5811 && item instanceof class_1747 blockItem) {
            // Placed beside the clicked face with no check; Minecraft first checks that the spot
            // can take the block.
            world().setBlock(pos.method_10093(face), blockItem.getBlock());
        }
    }

    private void breakBlock(class_3222 player, class_2338 pos) {
        // The block entity is always null here, even for a banner, which has one in Minecraft.
        boolean allowed = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world(), player, pos, world().method_8320(pos), null);
        System.out.println(allowed ? "break: done" : "break: refused");
        if (allowed) world().setBlock(pos, class_2246.AIR);
    }

    private void command(class_3222 player, String command) {
        try {
            dispatcher.execute(command, new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
    }

    private class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static <T> T lookUp(Map<String, T> known, String name) {
        if (!known.containsKey(name)) throw new IllegalArgumentException("unknown " + name);
        return known.get(name);
    }

    private static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only plain class names are read; Fabric also takes objects with a value and an
            // adapter, and Class::member forms.
            for (JsonElement name : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the " + key + " entrypoints", e);
        }
        return entrypoints;
    }

    private record Frame(class_4587 matrixStack, class_4597 consumers, class_4184 camera) implements WorldRenderContext {
    }
}
