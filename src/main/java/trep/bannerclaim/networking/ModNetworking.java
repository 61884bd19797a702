/*
 * Registers the claim sync payload for server-to-client play traffic and pushes the full claim
 * list to one player or to every online player. Registration must happen before either send method
 * is used.
 */
package trep.bannerclaim.networking;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import trep.bannerclaim.claim.ClaimManager;

public class ModNetworking {
    public static final class_2960 CLAIM_SYNC_PACKET = class_2960.method_60655("bannerclaim", "claim_sync");

    // Register sender only -> server sends, client receives
    public static void registerS2CPackets() {
        PayloadTypeRegistry.playS2C().register(ClaimSyncPayload.ID, ClaimSyncPayload.CODEC);
    }

    // Send claims to a specific player
    public static void sendClaimsToPlayer(class_3222 player) {
        // Each call builds a fresh payload from the manager's current claims and logs the count to
        // standard output before sending.
        ClaimManager claimManager = ClaimManager.getServerState(player.method_5682());
        ClaimSyncPayload payload = new ClaimSyncPayload(claimManager.getAllClaims());
        System.out.println("ModNetworking: Sending " + claimManager.getAllClaims().size() + " claims to player " + player.method_5477().getString());
        ServerPlayNetworking.send(player, payload);
    }


    // Send claims to all connected players
    public static void sendClaimsToAllPlayers(MinecraftServer server) {
        ClaimManager claimManager = ClaimManager.getServerState(server);
        // The payload is built once and the same object is sent to every player in the list, so
        // all of them get an identical snapshot.
        ClaimSyncPayload payload = new ClaimSyncPayload(claimManager.getAllClaims());
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
