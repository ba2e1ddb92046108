/*
 * Takes a renderer and a volume but does nothing, so the renderer's volume stays as it was.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;

public final class RendererVolumeUtil {
  public static void setRendererVolume(Renderer renderer, float volume) {}
}
