/*
 * Static hook that accepts a timestamp seeker and does no work with it.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class TimestampSeekerHelper {
    public static void handleTimestampSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
    }
}
