/*
 * Keeps the client's copy of claim boundaries and a show/hide flag in static state, so every
 * caller shares one list that updateClaims replaces as a whole.
 */
package trep.bannerclaim.client;

import java.util.ArrayList;
import java.util.List;

import trep.bannerclaim.networking.ClaimSyncPayload;

public class ClaimBoundaryRenderer {
    /**
     * Each updateClaims call clears this list before filling it, so nothing is merged. getClaims
     * hands out a new list, so callers cannot change this one.
     */
    private static final List<ClaimSyncPayload.ClaimBoundary> claims = new ArrayList<>();
    private static boolean showClaimBorders = false;

    public static void updateClaims(List<ClaimSyncPayload.ClaimBoundary> newClaims) {
        claims.clear();
        claims.addAll(newClaims);
    }

    public static List<ClaimSyncPayload.ClaimBoundary> getClaims() {
        return new ArrayList<>(claims);
    }

    public static void setShowClaimBorders(boolean show) {
        showClaimBorders = show;
    }

    public static boolean isShowingClaimBorders() {
        return showClaimBorders;
    }

    public static boolean toggleClaimBorders() {
        showClaimBorders = !showClaimBorders;
        return showClaimBorders;
    }
}
