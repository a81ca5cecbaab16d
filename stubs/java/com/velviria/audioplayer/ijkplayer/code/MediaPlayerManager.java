// Stand-in for the maker's audio player core (com.velviria.audioplayer.ijkplayer.code): plays a voice URL on android.media.MediaPlayer.
package com.velviria.audioplayer.ijkplayer.code;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velviria.audioplayer.ijkplayer.audio.AudioFocusHelper;
import com.velviria.audioplayer.ijkplayer.audio.MediaSourceLoader;
import com.velviria.audioplayer.ijkplayer.data.PlayerSource;
import com.velviria.audioplayer.ijkplayer.param.MediaPlayInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/**
 * One player. Its state goes out through subscribeMediaPlayer: prepared (and playing) once the voice
 * is ready, playing or not on play and pause, and completion at the end. Both player types play on
 * android.media.MediaPlayer.
 */
public class MediaPlayerManager implements VoicePlayer, AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "MediaPlayerManager";

    private final AbstractMediaPlayer player = new AndroidMediaPlayer();
    private final MediaSourceLoader sourceLoader;
    private final AudioFocusHelper focusHelper;
    private final PublishSubject<MediaPlayInfo> playInfo = PublishSubject.create();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnProgressUpdateListener progressListener;
    private OnFocusChangeListener focusListener;
    private long checkProgressIntervalTime = 1000L;
    private String currentUrl;
    private boolean prepared;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (!prepared || !player.isPlaying()) {
                return;
            }
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            if (progressListener != null) {
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                progressListener.onProgressUpdate(progress, position, duration);
            }
            handler.postDelayed(this, checkProgressIntervalTime);
        }
    };

    public MediaPlayerManager(Context context, String mediaPlayerType) {
        this.sourceLoader = new MediaSourceLoader(context);
        this.focusHelper = new AudioFocusHelper(context);
        player.setOnPreparedListener(new AbstractMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(AbstractMediaPlayer mp) {
                prepared = true;
                startPlaying();
                playInfo.onNext(new MediaPlayInfo(true, true, false));
            }
        });
        player.setOnCompletionListener(new AbstractMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(AbstractMediaPlayer mp) {
                handler.removeCallbacks(progressTick);
                focusHelper.abandonAudioFocus(MediaPlayerManager.this);
                playInfo.onNext(new MediaPlayInfo(false, false, true));
            }
        });
        player.setOnErrorListener(new AbstractMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(AbstractMediaPlayer mp, int what, int extra) {
                Log.w(TAG, "play error " + what + "/" + extra);
                prepared = false;
                currentUrl = null;
                playInfo.onNext(new MediaPlayInfo(false, false, false));
                return true;
            }
        });
    }

    public Observable<MediaPlayInfo> subscribeMediaPlayer() {
        return playInfo.hide();
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        this.progressListener = listener;
    }

    public void setOnFocusListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    /** Plays the URL from the start, or resumes it if it is the voice already prepared. */
    @Override
    public void playVoice(String url) {
        if (url == null) {
            return;
        }
        if (prepared && url.equals(currentUrl)) {
            startPlaying();
            playInfo.onNext(new MediaPlayInfo(false, true, false));
            return;
        }
        handler.removeCallbacks(progressTick);
        prepared = false;
        currentUrl = url;
        try {
            player.reset();
            PlayerSource source = new PlayerSource(url);
            sourceLoader.dataSourceCompat(player, source.getRealSource(), 0L, 0L);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            currentUrl = null;
            playInfo.onNext(new MediaPlayInfo(false, false, false));
        }
    }

    private void startPlaying() {
        focusHelper.requestAudioFocus(this);
        player.start();
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    @Override
    public void pauseVoice() {
        handler.removeCallbacks(progressTick);
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        playInfo.onNext(new MediaPlayInfo(false, false, false));
    }

    @Override
    public void stopVoice() {
        handler.removeCallbacks(progressTick);
        if (prepared) {
            player.stop();
        }
        player.reset();
        prepared = false;
        currentUrl = null;
        focusHelper.abandonAudioFocus(this);
        playInfo.onNext(new MediaPlayInfo(false, false, false));
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0L;
    }

    @Override
    public void destroyPlayer() {
        handler.removeCallbacks(progressTick);
        focusHelper.abandonAudioFocus(this);
        player.release();
        prepared = false;
        currentUrl = null;
        playInfo.onComplete();
    }

    @Override
    public void setMCheckProgressIntervalTime(long checkProgressIntervalTime) {
        this.checkProgressIntervalTime = checkProgressIntervalTime;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusListener != null) {
            focusListener.onFocusChange(focusChange);
        }
    }
}
