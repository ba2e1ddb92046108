/*
 * Static hook for track selection changes; its body is empty.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;

public final class TrackSelectionStubs {
    public static void onSelectionChanged(TrackSelection trackSelection) {
    }
}
