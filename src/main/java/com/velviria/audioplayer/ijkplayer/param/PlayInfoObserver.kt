/*
 * Receives MediaPlayInfo updates from an RxJava stream and passes each one, with its playing flag,
 * to updateMediaPlayInfo for subclasses to handle. It keeps the Disposable from onSubscribe so
 * that dispose can end the subscription. Errors are only printed.
 */
package com.velviria.audioplayer.ijkplayer.param

import io.reactivex.Observer

import io.reactivex.disposables.Disposable

/**
 * 播放进度
 */
open class PlayInfoObserver : Observer<MediaPlayInfo> {
    private var disposable: Disposable? = null
    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(t: MediaPlayInfo) {
        if (shouldSkip(t)) {
            return
        }
        updateMediaPlayInfo(t, t.isPlaying)
    }

    /**
     * 是否跳过本次分发
     */
    private fun shouldSkip(t: MediaPlayInfo): Boolean {
        // No update is skipped.
        return false
    }

    open fun updateMediaPlayInfo(mediaPlayInfo: MediaPlayInfo, playing: Boolean) {}

    fun dispose() {
        // Does nothing before onSubscribe or once the subscription is already disposed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
