/*
 * Implements the shared ImageLoader contract with Glide, plus an SVGA player for animated sources.
 * Each method first returns early when ActivityUtils.isFinishing reports the activity. It then
 * passes the activity, source and target to SafeLetUtils.safeLet, whose block works on non-null
 * values. Images and GIFs go into an ImageView with defaultImage as both placeholder and error
 * image. loadImageImmediate and loadImageOrGif choose their path by the source string's suffix,
 * and round images are handed to ImageLoaderManager.
 */
package oms.mmc.ziwei.base.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView
import mmc.image.ImageLoaderManager
import oms.mmc.fast.base.loader.ImageLoader
import oms.mmc.fast.base.util.SafeLetUtils

/**
 * glide 图片
 *
 */
class FastGlideImageLoader : ImageLoader {
    override fun getCacheImageAsDrawable(
        activity: Activity?, imageLoader: Any?,
        callback: (Drawable) -> Unit
    ) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        SafeLetUtils.safeLet(activity, imageLoader) { ctx, i ->
            when (i) {
                else -> {
                    try {
                        // submit() starts the load and get() blocks this thread until the Drawable
                        // is ready, so the callback runs on the caller's thread; if get() throws,
                        // only the message is logged and the callback is never invoked.
                        val drawable = Glide.with(ctx).load(i)
                            .apply(RequestOptions().priority(Priority.IMMEDIATE))
                            .submit().get()
                        callback.invoke(drawable)
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName, e.message ?: "")
                    }

                }
            }
        }
    }

    override fun preloadImage(activity: Activity?, imageLoader: Any?) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        SafeLetUtils.safeLet(activity, imageLoader) { ctx, i ->
            when (i) {
                else -> {
                    // preload() fetches the source into Glide's cache without a target, so a later
                    // load of the same source can be served from that cache.
                    Glide.with(ctx).load(i)
                        .apply(RequestOptions().priority(Priority.IMMEDIATE))
                        .preload()
                }
            }
        }
    }

    override fun loadGif(activity: Activity?, imageLoader: Any?, imageView: ImageView?, defaultImage: Int) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        SafeLetUtils.safeLet(activity, imageLoader, imageView) { ctx, i, iv ->
            when (i) {
                else -> {
                    // asGif() makes Glide decode the source as an animated GIF; defaultImage shows
                    // while loading and replaces the image if the load fails.
                    Glide.with(ctx)
                        .asGif()
                        .load(i)
                        .apply(RequestOptions()
                            .placeholder(defaultImage)
                            .error(defaultImage))
                        .into(iv)
                }
            }
        }
    }

    override fun loadImage(
        activity: Activity?,
        imageLoader: Any?,
        imageView: ImageView?,
        defaultImage: Int
    ) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        SafeLetUtils.safeLet(activity, imageLoader, imageView) { ctx, i, iv ->
            when (i) {
                else -> {
                    Glide.with(ctx)
                        .load(i)
                        .apply(RequestOptions()
                            .placeholder(defaultImage)
                            .error(defaultImage))
                        .into(iv)
                }
            }
        }
    }

    override fun loadImageImmediate(
        activity: Activity?,
        imageLoader: Any?,
        imageView: ImageView?,
        svgaImageViewContainer: FrameLayout?,
        defaultImage: Int
    ) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        // The suffix test is case-sensitive and covers the whole string: "a.gif" takes this
        // branch, while "a.GIF" or "a.gif?x=1" falls through to the plain Glide load.
        if (imageLoader is String && imageLoader.endsWith(".gif")) {
            // This branch and the svga branch also need a non-null container; here any earlier
            // SVGA view is removed and the container hidden so the GIF shows alone.
            SafeLetUtils.safeLet(activity, imageLoader, imageView, svgaImageViewContainer) { ctx, i, iv, svgContainer ->
                iv.visibility = View.VISIBLE
                svgContainer.removeAllViews()
                svgContainer.visibility = View.GONE
                // 目前只处理着三种的加载方式
                Glide.with(ctx)
                    .asGif()
                    .load(i)
                    .apply(RequestOptions()
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .priority(Priority.IMMEDIATE))
                    .into(iv)
            }
        } else if (imageLoader is String && imageLoader.endsWith(".svga")) {
            SafeLetUtils.safeLet(activity, imageLoader, imageView, svgaImageViewContainer) { ctx, i, iv, svgContainer ->
                iv.visibility = View.GONE
                svgContainer.removeAllViews()
                svgContainer.visibility = View.VISIBLE
                val svgaImageView = SVGAImageView(ctx)
                // -1 is MATCH_PARENT for both width and height, so the player view fills the
                // container.
                svgContainer.addView(svgaImageView, ViewGroup.LayoutParams(-1, -1))
                val svgaAnimationPlayer = SVGAAnimationPlayer(ctx)
                // The source string is passed to playOnline as the address; onStart applies the
                // same visibility again once playback begins.
                svgaAnimationPlayer.playOnline(i, svgaImageView, object : SVGAAnimationPlayer.PlayListener {
                    override fun onStart() {
                        iv.visibility = View.GONE
                        svgContainer.visibility = View.VISIBLE
                    }

                    override fun onComplete() {
                    }

                    override fun onError() {
                    }
                })
            }
        } else {
            // Any other source, including non-String ones, loads at IMMEDIATE priority; this
            // branch leaves the container and the ImageView's visibility as they were.
            SafeLetUtils.safeLet(activity, imageLoader, imageView) { ctx, i, iv ->
                Glide.with(ctx)
                    .load(i)
                    .apply(RequestOptions()
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .priority(Priority.IMMEDIATE))
                    .into(iv)
            }
        }
    }

    override fun loadImageOrGif(activity: Activity?, imageLoader: Any?, imageView: ImageView?, defaultImage: Int) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        // loadGif and loadImage repeat the finishing check, so this early return only skips the
        // suffix test.
        if (imageLoader is String && imageLoader.endsWith(".gif")) {
            loadGif(activity, imageLoader, imageView, defaultImage)
        } else {
            loadImage(activity, imageLoader, imageView, defaultImage)
        }
    }

    override fun loadImageToRound(activity: Activity?, imageLoader: Any?, imageView: ImageView?, defaultImage: Int) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        SafeLetUtils.safeLet(activity, imageLoader, imageView) { ctx, i, iv ->
            when (i) {
                is String -> {
                    ImageLoaderManager.getInstance().loadUrlImageToRound(ctx, i, iv, defaultImage)
                }
            }
        }
    }

}
