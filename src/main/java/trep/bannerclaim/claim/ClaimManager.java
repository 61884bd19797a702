/*
 * Keeps every claim in a map from claim id, plus an index from owner UUID to that owner's claim
 * ids, and saves them as a list of claim compounds under the "claims" key. getServerState fetches
 * the single instance from a world's persistent state manager, which either builds an empty
 * manager or loads one through createFromNbt. addClaim refuses boxes that overlap another owner's
 * claim, removal keeps the owner index in step, and the position lookups scan all claims and
 * return the first match. Mutating methods call method_80 after a change.
 */
package trep.bannerclaim.claim;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Manages all claims in the world with persistence
 */
public class ClaimManager extends class_18 {
    /**
     * Name under which the state is stored and looked up again on the next getServerState call.
     */
    private static final String DATA_NAME = "bannerclaim_claims";

    /**
     * The two maps must stay in step; addClaimInternal and removeClaim are the only code that
     * changes them.
     */
    private final Map<UUID, Claim> claims = new HashMap<>();
    private final Map<UUID, List<UUID>> playerClaims = new HashMap<>(); // Player UUID -> List of claim IDs

    /**
     * Every call asks the same persistent state manager for the same DATA_NAME; the first two
     * factory arguments build an empty manager or load one from NBT.
     */
    public static ClaimManager getServerState(MinecraftServer server) {
        class_26 persistentStateManager = server.method_3847(class_1937.field_25179).method_17983();

        ClaimManager state = persistentStateManager.method_17924(
                new class_18.class_8645<>(
                        ClaimManager::new,
                        ClaimManager::createFromNbt,
                        null
                ),
                DATA_NAME
        );

        // method_80 is called on every fetch, not only after changes.
        state.method_80();
        return state;
    }

    /**
     * Loads through addClaimInternal, so stored claims skip the overlap check in addClaim and are
     * restored even if they overlap.
     */
    public static ClaimManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        ClaimManager claimManager = new ClaimManager();

        // 10 = compound tag type
        class_2499 claimsList = nbt.method_10554("claims", 10);
        for (int i = 0; i < claimsList.size(); i++) {
            class_2487 claimNbt = claimsList.method_10602(i);
            Claim claim = Claim.fromNbt(claimNbt);
            claimManager.addClaimInternal(claim);
        }

        return claimManager;
    }

    /**
     * Writes all claims into one list under "claims", the same key and compound element type that
     * createFromNbt reads back.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 claimsList = new class_2499();
        for (Claim claim : claims.values()) {
            claimsList.add(claim.toNbt());
        }
        nbt.method_10566("claims", claimsList);
        return nbt;
    }

    private void addClaimInternal(Claim claim) {
        claims.put(claim.getClaimId(), claim);
        playerClaims.computeIfAbsent(claim.getOwnerUUID(), k -> new ArrayList<>()).add(claim.getClaimId());
    }

    // Add a new claim (with validation)
    public boolean addClaim(Claim claim) {
        // Check for overlaps with existing claims
        for (Claim existingClaim : claims.values()) {
            // Overlaps with the same owner's claims are allowed; the first overlap with another
            // owner's claim rejects the new one, and an empty manager accepts anything.
            if (existingClaim.overlaps(claim.getMinBound(), claim.getMaxBound()) &&
                !existingClaim.getOwnerUUID().equals(claim.getOwnerUUID())) {
                // Cannot overlap with another player's claim
                return false;
            }
        }

        addClaimInternal(claim);
        method_80();
        return true;
    }

    // Remove a claim
    public void removeClaim(UUID claimId) {
        // An unknown id does nothing, and method_80 is not called. An owner whose last claim is
        // removed is dropped from the index, so it only holds owners with claims.
        Claim claim = claims.remove(claimId);
        if (claim != null) {
            List<UUID> ownerClaims = playerClaims.get(claim.getOwnerUUID());
            if (ownerClaims != null) {
                ownerClaims.remove(claimId);
                if (ownerClaims.isEmpty()) {
                    playerClaims.remove(claim.getOwnerUUID());
                }
            }
            method_80();
        }
    }

    // Remove claim by banner position
    public void removeClaimByBannerPos(class_2338 bannerPos) {
        // Only the first claim found with that banner position is removed, in HashMap iteration
        // order.
        Claim toRemove = null;
        for (Claim claim : claims.values()) {
            if (claim.getBannerPos().equals(bannerPos)) {
                toRemove = claim;
                break;
            }
        }

        if (toRemove != null) {
            removeClaim(toRemove.getClaimId());
        }
    }

    // Get claim at a block position
    public Claim getClaimAt(class_2338 pos) {
        // Same-owner claims may overlap, so when several contain the position, which one is
        // returned depends on map iteration order; null when none does.
        for (Claim claim : claims.values()) {
            if (claim.containsBlock(pos)) {
                return claim;
            }
        }
        return null;
    }

    // Get claim by banner position
    public Claim getClaimByBannerPos(class_2338 bannerPos) {
        for (Claim claim : claims.values()) {
            if (claim.getBannerPos().equals(bannerPos)) {
                return claim;
            }
        }
        return null;
    }

    // Get claim by ID
    public Claim getClaimById(UUID claimId) {
        return claims.get(claimId);
    }

    // Get all claims owned by a player
    public List<Claim> getClaimsOwnedBy(UUID playerUUID) {
        // Always returns a new list, empty for an unknown owner; ids missing from the claim map
        // are skipped.
        List<UUID> claimIds = playerClaims.get(playerUUID);
        if (claimIds == null) {
            return new ArrayList<>();
        }

        List<Claim> result = new ArrayList<>();
        for (UUID claimId : claimIds) {
            Claim claim = claims.get(claimId);
            if (claim != null) {
                result.add(claim);
            }
        }
        return result;
    }

    // Check if a block is inside a claim the player cannot access
    public boolean isBlockProtected(class_2338 pos, UUID playerUUID) {
        // Unclaimed positions are never protected, and only the first claim found at the position
        // is consulted.
        Claim claim = getClaimAt(pos);
        return claim != null && !claim.canPlayerAccess(playerUUID);
    }

    // Check if a claim can be created at a position
    public boolean canCreateClaimAt(class_2338 bannerPos, int size, UUID ownerUUID) {
        // With an even size the box spans exactly size blocks: size 16 and banner x 100 give min
        // 92 and max 107. With an odd size one block is lost: size 15 gives half 7, min 93 and max
        // 106, which is 14 blocks.
        int halfSize = size / 2;
        class_2338 minBound = bannerPos.method_10069(-halfSize, -halfSize, -halfSize);
        class_2338 maxBound = bannerPos.method_10069(halfSize - 1, halfSize - 1, halfSize - 1);

        for (Claim existingClaim : claims.values()) {
            if (existingClaim.overlaps(minBound, maxBound) &&
                !existingClaim.getOwnerUUID().equals(ownerUUID)) {
                return false; // Overlaps with another player's claim
            }
        }

        return true;
    }

    // Get all claims
    public Collection<Claim> getAllClaims() {
        // Returns the map's live values view, not a copy, so it reflects later adds and removes.
        return claims.values();
    }

    // Get total claim count
    public int getTotalClaims() {
        return claims.size();
    }
}
