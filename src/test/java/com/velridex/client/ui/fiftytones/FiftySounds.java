package com.velridex.client.ui.fiftytones;

import static org.robolectric.Shadows.shadowOf;

import com.velridex.client.utils.MyMediaPlayerUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Tells which raw sound the app's shared player was last given: every source plays (1 s long), and
 * a raw file's source is named by its first bytes.
 */
final class FiftySounds {
    private static final int HEAD = 512;

    private FiftySounds() {
    }

    static void listen() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                ByteBuffer head = ByteBuffer.allocate(HEAD);
                new FileInputStream(fd).getChannel().read(head, offset);
                return "raw:" + Arrays.toString(head.array());
            } catch (IOException e) {
                return "raw:?";
            }
        });
    }

    static boolean lastWas(int rawId) {
        byte[] head = new byte[HEAD];
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(rawId)) {
            in.readNBytes(head, 0, HEAD);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return DataSource.toDataSource("raw:" + Arrays.toString(head))
                .equals(shadowOf(MyMediaPlayerUtil.mediaPlayer).getDataSource());
    }
}
