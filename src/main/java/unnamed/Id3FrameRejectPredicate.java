/*
 * ID3 frame predicate singleton that passes the four id values and the frame size to Id3Decoder.b,
 * then returns false for every frame, whatever that call yields.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public final class Id3FrameRejectPredicate implements Id3Decoder.FramePredicate {
  public static final Id3FrameRejectPredicate INSTANCE = new Id3FrameRejectPredicate();

  private Id3FrameRejectPredicate() {}

  @Override
  public boolean a(int id0, int id1, int id2, int id3, int frameSize) {
    Id3Decoder.b(id0, id1, id2, id3, frameSize);
    return false;
  }
}
