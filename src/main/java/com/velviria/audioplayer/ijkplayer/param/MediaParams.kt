/*
 * Holds the playback settings for one media item: its source, request headers and cookies, start
 * progress, offset and length, looping, and the volume for each channel. Values are gathered on
 * the mutable Builder and copied once into read-only fields by the init block. Later changes to
 * the Builder do not reach an instance that is already built. Only the source is required; every
 * other field has a default.
 */
package com.velviria.audioplayer.ijkplayer.param

import com.velviria.audioplayer.ijkplayer.data.PlayerSource

import java.net.HttpCookie

// 音频配置信息
class MediaParams(builder: Builder) {
    val mediaDataSource: PlayerSource
    val headers: Map<String, String>?
    val cookies: List<HttpCookie>?
    val progress: Int // 播放进度
    val offset: Long
    val length: Long
    val isLoop: Boolean
    val leftVolume: Float
    val rightVolume: Float

    init {
        mediaDataSource = builder.mMediaDataSource
        headers = builder.mHeaders
        cookies = builder.mCookies
        progress = builder.mProgress
        offset = builder.mOffset
        length = builder.mLength
        isLoop = builder.isLoop
        leftVolume = builder.mLeftVolume
        rightVolume = builder.mRightVolume
    }

    class Builder(
        val mMediaDataSource: PlayerSource
    ) {
        /**
         * Headers and cookies stay null unless set.
         */
        var mHeaders: Map<String, String>? = null
        var mCookies: List<HttpCookie>? = null
        var mProgress = 0 // 播放进度
        /**
         * Offset and length default to 0 and progress to 0.
         */
        var mOffset: Long = 0
        var mLength: Long = 0
        var isLoop = false
        /**
         * Both volumes default to 1; the setters store any value without a range check.
         */
        var mLeftVolume = 1f
        var mRightVolume = 1f

        /**
         * Each setter returns the same Builder so calls can be chained before build.
         */
        fun setHeaders(headers: Map<String, String>?): Builder {
            this.mHeaders = headers
            return this
        }

        fun setCookies(cookies: List<HttpCookie>?): Builder {
            this.mCookies = cookies
            return this
        }

        fun setProgress(progress: Int): Builder {
            this.mProgress = progress
            return this
        }

        fun setOffset(offset: Long): Builder {
            this.mOffset = offset
            return this
        }

        fun setLength(length: Long): Builder {
            this.mLength = length
            return this
        }

        fun setLoop(loop: Boolean): Builder {
            this.isLoop = loop
            return this
        }

        fun setLeftVolume(leftVolume: Float): Builder {
            this.mLeftVolume = leftVolume
            return this
        }

        fun setRightVolume(rightVolume: Float): Builder {
            this.mRightVolume = rightVolume
            return this
        }

        fun build(): MediaParams {
            return MediaParams(this)
        }
    }
}
