/*
 * Holds one claimed box as inclusive min and max corners, plus its banner position, owner and a
 * set of members, and answers whether a position lies inside, whether another box overlaps, and
 * who may access it. toNbt and fromNbt round-trip every field, and fromNbt rebuilds through the
 * constructor that keeps the stored id. The claim name and the member set are the only state that
 * can change after construction.
 */
package trep.bannerclaim.claim;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Represents a claimed area in the world
 */
public class Claim {
    /**
     * Chosen at random by the first constructor and carried unchanged through NBT, so a claim
     * keeps the same id after a reload.
     */
    private final UUID claimId;
    private final UUID ownerUUID;
    private final String ownerName;
    private String claimName;
    private final class_2338 bannerPos;
    private final class_2338 minBound;
    private final class_2338 maxBound;
    /**
     * The owner is not stored here; canPlayerAccess checks the owner separately.
     */
    private final Set<UUID> memberUUIDs;

    /**
     * Builds a new claim with a random id and no members; null names become "Unknown" and "Unnamed
     * Claim". The bounds are stored as given, and the containment and overlap tests only work when
     * each coordinate of minBound is no greater than the matching one in maxBound.
     */
    public Claim(UUID ownerUUID, String ownerName, String claimName, class_2338 bannerPos, class_2338 minBound, class_2338 maxBound) {
        this.claimId = UUID.randomUUID();
        this.ownerUUID = ownerUUID;
        this.ownerName = ownerName != null ? ownerName : "Unknown";
        this.claimName = claimName != null ? claimName : "Unnamed Claim";
        this.bannerPos = bannerPos;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.memberUUIDs = new HashSet<>();
    }

    /**
     * Restoring constructor: the given id is kept, a null owner name still becomes "Unknown", but
     * claimName is stored exactly as passed. The member set is copied, so later changes to the
     * caller's set do not affect this claim.
     */
    public Claim(UUID claimId, UUID ownerUUID, String ownerName, String claimName, class_2338 bannerPos,
                 class_2338 minBound, class_2338 maxBound, Set<UUID> memberUUIDs) {
        this.claimId = claimId;
        this.ownerUUID = ownerUUID;
        this.ownerName = ownerName != null ? ownerName : "Unknown";
        this.claimName = claimName;
        this.bannerPos = bannerPos;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.memberUUIDs = new HashSet<>(memberUUIDs);
    }

    // Check if a block position is within this claim
    public boolean containsBlock(class_2338 pos) {
        // Both ends are inclusive on every compared coordinate; with min 0 and max 15, coordinates
        // 0 and 15 are inside and 16 is not.
        return pos.method_10263() >= minBound.method_10263() && pos.method_10263() <= maxBound.method_10263() &&
               pos.method_10264() >= minBound.method_10264() && pos.method_10264() <= maxBound.method_10264() &&
               pos.method_10260() >= minBound.method_10260() && pos.method_10260() <= maxBound.method_10260();
    }

    // Check if this claim overlaps with another claim's bounds
    public boolean overlaps(class_2338 otherMin, class_2338 otherMax) {
        // Inclusive interval test on each coordinate: boxes that only share a face count as
        // overlapping, for example this max x 15 against another min x 15, while another min x 16
        // does not.
        return maxBound.method_10263() >= otherMin.method_10263() && minBound.method_10263() <= otherMax.method_10263() &&
               maxBound.method_10264() >= otherMin.method_10264() && minBound.method_10264() <= otherMax.method_10264() &&
               maxBound.method_10260() >= otherMin.method_10260() && minBound.method_10260() <= otherMax.method_10260();
    }

    // Check if a player has access to this claim
    public boolean canPlayerAccess(UUID playerUUID) {
        return ownerUUID.equals(playerUUID) || memberUUIDs.contains(playerUUID);
    }

    // Member management
    public void addMember(UUID playerUUID) {
        // Because members are a set, adding a player twice has no effect, and removing a player
        // who is not a member does nothing.
        memberUUIDs.add(playerUUID);
    }

    public void removeMember(UUID playerUUID) {
        memberUUIDs.remove(playerUUID);
    }

    // Serialize to NBT
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_25927("claimId", claimId);
        nbt.method_25927("ownerUUID", ownerUUID);
        nbt.method_10582("ownerName", ownerName);
        nbt.method_10582("claimName", claimName);
        // Each position is stored as the long from method_10063 and read back in fromNbt through
        // class_2338.method_10092.
        nbt.method_10544("bannerPos", bannerPos.method_10063());
        nbt.method_10544("minBound", minBound.method_10063());
        nbt.method_10544("maxBound", maxBound.method_10063());

        class_2499 membersList = new class_2499();
        for (UUID member : memberUUIDs) {
            // Members are written as UUID strings, which fromNbt parses back with UUID.fromString;
            // a malformed entry makes that parse throw.
            membersList.add(class_2519.method_23256(member.toString()));
        }
        nbt.method_10566("members", membersList);

        return nbt;
    }

    // Deserialize from NBT
    public static Claim fromNbt(class_2487 nbt) {
        UUID claimId = nbt.method_25926("claimId");
        UUID ownerUUID = nbt.method_25926("ownerUUID");
        // Only ownerName is checked for presence before reading, so data without that key loads as
        // "Unknown".
        String ownerName = nbt.method_10545("ownerName") ? nbt.method_10558("ownerName") : "Unknown";
        String claimName = nbt.method_10558("claimName");
        class_2338 bannerPos = class_2338.method_10092(nbt.method_10537("bannerPos"));
        class_2338 minBound = class_2338.method_10092(nbt.method_10537("minBound"));
        class_2338 maxBound = class_2338.method_10092(nbt.method_10537("maxBound"));

        Set<UUID> members = new HashSet<>();
        // 8 = string tag type
        class_2499 membersList = nbt.method_10554("members", 8);
        for (int i = 0; i < membersList.size(); i++) {
            members.add(UUID.fromString(membersList.method_10608(i)));
        }

        return new Claim(claimId, ownerUUID, ownerName, claimName, bannerPos, minBound, maxBound, members);
    }

    // Getters
    public UUID getClaimId() {
        return claimId;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getClaimName() {
        return claimName;
    }

    public class_2338 getBannerPos() {
        return bannerPos;
    }

    public class_2338 getMinBound() {
        return minBound;
    }

    public class_2338 getMaxBound() {
        return maxBound;
    }

    public Set<UUID> getMemberUUIDs() {
        // Returns a copy, so changes to the returned set do not reach the claim; use addMember or
        // removeMember instead.
        return new HashSet<>(memberUUIDs);
    }

    public void setClaimName(String claimName) {
        this.claimName = claimName;
    }

    // Calculate dimensions string
    public String getDimensionString() {
        // The +1 counts both inclusive ends: min 0 and max 15 on every coordinate give "16x16x16".
        int width = maxBound.method_10263() - minBound.method_10263() + 1;
        int height = maxBound.method_10264() - minBound.method_10264() + 1;
        int depth = maxBound.method_10260() - minBound.method_10260() + 1;
        return width + "x" + height + "x" + depth;
    }
}
