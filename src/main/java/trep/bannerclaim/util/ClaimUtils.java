/*
 * Maps five block types to claim sizes from 16 to 256 and builds cube-shaped Claim bounds around a
 * banner from that size. The same five blocks are named again in getPreciousBlockName, so adding a
 * block means updating both the map and that chain.
 */
package trep.bannerclaim.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import trep.bannerclaim.claim.Claim;

public class ClaimUtils {
    // Map of precious blocks to their claim sizes
    private static final Map<class_2248, Integer> PRECIOUS_BLOCKS = new HashMap<>();

    static {
        PRECIOUS_BLOCKS.put(class_2246.field_27119, 16);
        PRECIOUS_BLOCKS.put(class_2246.field_10085, 32);
        PRECIOUS_BLOCKS.put(class_2246.field_10205, 64);
        PRECIOUS_BLOCKS.put(class_2246.field_10201, 128);
        PRECIOUS_BLOCKS.put(class_2246.field_22108, 256);
    }

    public static boolean isPreciousBlock(class_2248 block) {
        return PRECIOUS_BLOCKS.containsKey(block);
    }

    public static int getClaimSize(class_2248 block) {
        // Zero marks a block that is not in the map, and createClaim returns null for it.
        return PRECIOUS_BLOCKS.getOrDefault(block, 0);
    }

    public static Claim createClaim(UUID ownerUUID, String ownerName, String claimName,
                                    class_2338 bannerPos, class_2248 preciousBlock) {
        int size = getClaimSize(preciousBlock);
        if (size == 0) return null;

        // Bounds span 'size' blocks on each axis around the banner
        int halfSize = size / 2;
        // For example, size 16 gives halfSize 8, and a banner at (0, 64, 0) gives min (-8, 56, -8)
        // and max (7, 71, 7). That spans exactly 16 blocks per axis, inclusive, with the banner
        // one block past the centre.
        class_2338 minBound = bannerPos.method_10069(-halfSize, -halfSize, -halfSize);
        class_2338 maxBound = bannerPos.method_10069(halfSize - 1, halfSize - 1, halfSize - 1);

        return new Claim(ownerUUID, ownerName, claimName, bannerPos, minBound, maxBound);
    }

    public static String formatBlockPos(class_2338 pos) {
        return String.format("(%d, %d, %d)", pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static String getPreciousBlockName(class_2248 block) {
        if (block == class_2246.field_27119) return "Copper";
        if (block == class_2246.field_10085) return "Iron";
        if (block == class_2246.field_10205) return "Gold";
        if (block == class_2246.field_10201) return "Diamond";
        if (block == class_2246.field_22108) return "Netherite";
        // Any block outside the five known ones falls back to "Unknown", which would give the name
        // "Unknown Claim".
        return "Unknown";
    }
}
