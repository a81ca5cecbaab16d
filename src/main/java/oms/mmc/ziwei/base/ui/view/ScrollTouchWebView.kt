/*
 * Wraps a WebView so that one scroll listener hears each new scroll offset and one touch listener
 * hears the start of each gesture, without changing how the WebView itself handles either.
 */
package oms.mmc.ziwei.base.ui.view

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

/**
 * WebView，监听滚动和点击事件
 */
class ScrollTouchWebView constructor(context: Context) : WebView(context) {
    private var scrollListener: OnScrollChangedListener? = null
    private var touchListener: OnTouchListener? = null

    var onScrollChangedListener: OnScrollChangedListener?
        get() = scrollListener
        set(onScrollChangedListener) {
            scrollListener = onScrollChangedListener
        }
    var onTouchListener: OnTouchListener?
        get() = touchListener
        set(onTouchListener) {
            touchListener = onTouchListener
        }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after super, so the listener gets the new offsets; the old offsets are not passed
        // on.
        scrollListener?.onScroll(l, t)
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            // Only ACTION_DOWN notifies, so the listener fires once per gesture; the event still
            // goes to super and its result is returned unchanged.
            if (action == MotionEvent.ACTION_DOWN) {
                touchListener?.onTouch()
            }
        }
        return super.onTouchEvent(event)
    }


    interface OnScrollChangedListener {
        fun onScroll(scrollX: Int, scrollY: Int)
    }

    interface OnTouchListener {
        fun onTouch()
    }
}
