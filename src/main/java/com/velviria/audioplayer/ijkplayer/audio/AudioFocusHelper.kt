/*
 * Wraps AudioManager to request and give up full audio focus for one listener, choosing the
 * request API by platform level.
 */
package com.velviria.audioplayer.ijkplayer.audio

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 音频焦点帮助类
 */
class AudioFocusHelper(context: Context) {
    private val audioManager: AudioManager

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener) {
        audioManager.abandonAudioFocus(listener)
    }

    /**
     * On API 26 and up, focus is requested through an AudioFocusRequest; below that, the
     * stream-based call on STREAM_MUSIC is used. Only AUDIOFOCUS_REQUEST_GRANTED yields true, so a
     * failed or delayed grant returns false.
     */
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener): Boolean {
        val ret: Int
        if (Build.VERSION.SDK_INT >= 26) {
            val audioFocusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(listener)
                    .build()
            audioFocusRequest.acceptsDelayedFocusGain()
            ret = audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            ret = audioManager.requestAudioFocus(
                listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

}
