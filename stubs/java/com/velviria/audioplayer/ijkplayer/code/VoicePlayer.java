// Stand-in for the maker's audio player core (com.velviria.audioplayer.ijkplayer.code): plays a voice URL on android.media.MediaPlayer.
package com.velviria.audioplayer.ijkplayer.code;

public interface VoicePlayer {

    void playVoice(String url);

    void pauseVoice();

    void stopVoice();

    /** Length of the prepared voice in milliseconds, 0 before it is prepared. */
    long getDuration();

    void destroyPlayer();

    void setMCheckProgressIntervalTime(long checkProgressIntervalTime);

    interface OnFocusChangeListener {
        void onFocusChange(int focusChangeState);
    }

    interface OnProgressUpdateListener {
        void onProgressUpdate(int progress, long currentPosition, long duration);
    }
}
