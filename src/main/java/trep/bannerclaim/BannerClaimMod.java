package trep.bannerclaim;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import trep.bannerclaim.command.ModCommands;
import trep.bannerclaim.event.ModEvents;
import trep.bannerclaim.networking.ModNetworking;

/**
 * Main mod initializer for Banner Claim Mod
 * A Fabric mod that allows players to claim regions of the world
 * around banner blocks they place.
 */
public class BannerClaimMod implements ModInitializer {
	/**
	 * Used as the logger name, so log lines from this mod are tagged with this id.
	 */
	public static final String MOD_ID = "bannerclaim";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Banner Claim Mod initializing...");

		// Register networking packets
		ModNetworking.registerS2CPackets();

		// Register commands
		CommandRegistrationCallback.EVENT.register(ModCommands::registerCommands);

		// Register event listeners
		ModEvents.register();

		// Send claim data to players when they join
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			ModNetworking.sendClaimsToPlayer(handler.method_32311());
		});

		LOGGER.info("Banner Claim Mod initialized!");
	}
}
