/*
 * Carries a snapshot of every claim's name and bounds from server to client, leaving out owners
 * and banner positions. The collection constructor flattens Claim objects into ClaimBoundary
 * records. CODEC pairs write with read, and the two must keep the same order: an int count, then
 * name, min bound and max bound for each entry.
 */
package trep.bannerclaim.networking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import trep.bannerclaim.claim.Claim;

public record ClaimSyncPayload(List<ClaimBoundary> claims) implements class_8710 {

    /**
     * This uses the same namespace and path as ModNetworking.CLAIM_SYNC_PACKET. The payload
     * registry keys CODEC on this id.
     */
    public static final class_8710.class_9154<ClaimSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("bannerclaim", "claim_sync"));

    public static final class_9139<class_2540, ClaimSyncPayload> CODEC =
            class_9139.method_56437(ClaimSyncPayload::write, ClaimSyncPayload::read);

    public ClaimSyncPayload(Collection<Claim> claims) {
        // Stream.toList returns an unmodifiable list, so the payload's claims cannot be changed
        // after construction.
        this(claims.stream()
                .map(claim -> new ClaimBoundary(
                        claim.getClaimName(),
                        claim.getMinBound(),
                        claim.getMaxBound()))
                .toList());
    }


    private static void write(class_2540 buf, ClaimSyncPayload payload) {
        // The count is written as a full int to match readInt in read. An empty collection writes
        // only a zero.
        buf.method_53002(payload.claims.size());
        for (ClaimBoundary boundary : payload.claims) {
            buf.method_10814(boundary.name());
            buf.method_10807(boundary.minBound());
            buf.method_10807(boundary.maxBound());
        }
    }

    private static ClaimSyncPayload read(class_2540 buf) {
        int size = buf.readInt();
        // The list is presized from the count read off the wire, and a zero count gives an empty
        // payload.
        List<ClaimBoundary> claims = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String name = buf.method_19772();
            class_2338 minBound = buf.method_10811();
            class_2338 maxBound = buf.method_10811();
            claims.add(new ClaimBoundary(name, minBound, maxBound));
        }
        return new ClaimSyncPayload(claims);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public record ClaimBoundary(String name, class_2338 minBound, class_2338 maxBound) {
    }
}
