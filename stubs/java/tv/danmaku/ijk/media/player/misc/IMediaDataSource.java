// Stand-in for bilibili ijkplayer (tv.danmaku.ijk.media.player): no native engine; playback hands on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
