/*
 * Keeps one process-wide registry of audio players keyed by a caller-chosen tag, creating each
 * player on first request and reusing it afterwards. Each new player is wired so its play-info
 * stream, progress callbacks and focus changes go to whichever PlayerListener or focus listener is
 * set when the event fires, so listeners can be set before or after the player exists. As a
 * lifecycle observer, onDestroy tears the players down, and the next request for any tag then
 * builds a new player.
 */
package com.velviria.audioplayer.ijkplayer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velviria.audioplayer.ijkplayer.code.MediaPlayerManager
import com.velviria.audioplayer.ijkplayer.code.VoicePlayer
import com.velviria.audioplayer.ijkplayer.param.MediaPlayInfo
import com.velviria.audioplayer.ijkplayer.param.PlayInfoObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class LiveMediaPlayer : DefaultLifecycleObserver {

    // 播放器管理器
    private val mediaPlayerManagers: MutableMap<String, VoicePlayer> = LinkedHashMap()

    // 播放器监听器
    private var listener: PlayerListener? = null
    private var focusListener: VoicePlayer.OnFocusChangeListener? = null

    /**
     * 播放器状态被监听者。
     * 此监听者，使用非弱引用。当宿主Activity销毁时，会自动回收引用。
     */
    private var mediaPlayInfoObserver: PlayInfoObserver? = null

    companion object {

        @Volatile
        private var instance: LiveMediaPlayer? = null

        @JvmStatic
        fun get(): LiveMediaPlayer {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from each building one.
            // @Volatile makes the finished instance visible to other threads.
            if (instance == null) {
                synchronized(LiveMediaPlayer::class.java) {
                    if (instance == null) {
                        instance = LiveMediaPlayer()
                    }
                }
            }
            return instance!!
        }
    }

    private fun createMediaPlayerManager(
        context: Context,
        mediaPlayerType: String
    ): MediaPlayerManager {
        val mediaPlayerManager = MediaPlayerManager(context, mediaPlayerType)
        // Kept in a field so onDestroy can dispose it; each new player replaces the previous
        // reference.
        mediaPlayInfoObserver = object : PlayInfoObserver() {
            override fun updateMediaPlayInfo(mediaPlayInfo: MediaPlayInfo, isPlaying: Boolean) {
                listener?.updateMediaPlayInfo(mediaPlayInfo, isPlaying)
            }
        }
        // State is produced on an IO thread and delivered on the main thread, so
        // listener.updateMediaPlayInfo runs on the main thread.
        mediaPlayerManager.subscribeMediaPlayer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mediaPlayInfoObserver!!)
        mediaPlayerManager.setOnProgressUpdateListener(object : VoicePlayer.OnProgressUpdateListener {
            override fun onProgressUpdate(progress: Int, currentPosition: Long, duration: Long) {
                listener?.onProgressUpdate(progress, currentPosition, duration)
            }

        })
        mediaPlayerManager.setOnFocusListener(object : VoicePlayer.OnFocusChangeListener {
            override fun onFocusChange(focusChangeState: Int) {
                focusListener?.onFocusChange(focusChangeState)
            }

        })
        return mediaPlayerManager
    }

    fun getMediaPlayerManager(context: Context): VoicePlayer {
        return getMediaPlayerManager(context, "DefaultMediaPlayer", "android_media_player")
    }

    fun getMediaPlayerManager(
        context: Context,
        tag: String,
        mediaPlayerType: String
    ): VoicePlayer {
        // mediaPlayerType is read only when the tag is not yet cached, so a later call with the
        // same tag but another type gets the existing player. For example, the two default
        // overloads both use DefaultMediaPlayer, one with android_media_player and one with
        // ijk_media_player, and whichever runs first decides the type.
        var mediaPlayerManager = mediaPlayerManagers[tag]
        if (mediaPlayerManager == null) {
            mediaPlayerManager = createMediaPlayerManager(context, mediaPlayerType)
            mediaPlayerManagers[tag] = mediaPlayerManager
        }
        return mediaPlayerManager
    }


    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The play-info stream is disposed and listener is cleared before the players are
        // destroyed, so callbacks from the teardown no longer reach the host.
        mediaPlayInfoObserver?.dispose()
        mediaPlayInfoObserver = null
        listener = null
        for ((_, value) in mediaPlayerManagers) {
            value.destroyPlayer()
        }
        // Emptied, so the next screen gets a fresh player for its tag, not a destroyed one.
        mediaPlayerManagers.clear()
    }

    fun setCheckProgressIntervalTime(context: Context, mCheckProgressIntervalTime: Long) {
        setCheckProgressIntervalTime(context, "DefaultMediaPlayer", "ijk_media_player", mCheckProgressIntervalTime)
    }

    fun setCheckProgressIntervalTime(
        context: Context,
        tag: String,
        mediaPlayerType: String,
        mCheckProgressIntervalTime: Long
    ) {
        // May create the player as a side effect, so the interval can be set before playback
        // starts.
        val mediaPlayerManager = getMediaPlayerManager(context, tag, mediaPlayerType)
        mediaPlayerManager.setMCheckProgressIntervalTime(mCheckProgressIntervalTime)
    }

    interface PlayerListener {
        fun updateMediaPlayInfo(mediaPlayInfo: MediaPlayInfo, isPlaying: Boolean)
        fun onProgressUpdate(progress: Int, currentPosition: Long, duration: Long)
        fun playNextSuccess()
    }

    fun setFocusListener(listener: VoicePlayer.OnFocusChangeListener?) {
        this.focusListener = listener
    }
    
    fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

}
