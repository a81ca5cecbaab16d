/*
 * Plays SVGA animations in an SVGAImageView from assets or a URL, and can fetch a URL ahead of
 * time. Both play paths first attach a callback that maps finish to the listener's onComplete.
 * They then decode with the shared parser; success shows the view with a new SVGADrawable and
 * starts it, while failure hides the view. Pre-download skips a URL whose MD5 name already exists
 * in the cache directory.
 */
package oms.mmc.ziwei.base.utils

import android.content.Context
import android.net.http.HttpResponseCache
import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest

class SVGAAnimationPlayer(private var context: Context?) {

    /**
     * Built once from the constructor's context and reused by both play methods.
     */
    private var parser: SVGAParser? = SVGAParser(context)

    companion object {
        @JvmStatic
        fun installHttpResponseCache(context: Context) {
            try {
                val cacheDir = File(context.applicationContext.cacheDir, "http")
                // The cache lives in cacheDir/http with a limit of 128 * 1024 * 1024 = 134217728
                // bytes. An install failure is printed and ignored.
                HttpResponseCache.install(cacheDir, 128 * 1024 * 1024.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ==========================================
    // 1. 获取 APP 内部缓存目录 (用于判断是否已下载)
    // ==========================================
    private fun getCacheFile(url: String): File {
        // The name passed here is the MD5 hex of a URL, so the path is the cache directory plus
        // that hash.
        val cacheDirPath = context?.cacheDir?.absolutePath
        return File("$cacheDirPath/$url/")
    }

    // ==========================================
    // 2. MD5 摘要工具 (用于将 URL 转为缓存文件名)
    // ==========================================
    private fun md5Hex(url: String): String {
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters. %02x
        // formats a negative Byte as its unsigned value, so 0xFF prints ff.
        val digest = MessageDigest.getInstance("MD5")
        val msgDigest = digest.digest(url.toByteArray(Charset.forName("UTF-8")))
        var hash = ""
        for (b in msgDigest) {
            hash += String.format("%02x", b)
        }
        return hash
    }

    // ==========================================
    // 3. 判断文件是否已经缓存了
    // ==========================================
    private fun isCached(url: String): Boolean {
        // 检查缓存目录下是否存在该文件
        val file = getCacheFile(url)
        return file.exists()
    }

    interface PlayListener {
        fun onStart()
        fun onComplete()
        fun onError()
    }

    /**
     * 播放 SVGA 动画
     * @param name 动画文件名，带后缀
     * @param targetImageView SVGAImageView
     * @param listener 播放监听
     */
    @JvmOverloads
    fun play(name: String?, targetImageView: SVGAImageView, listener: PlayListener? = null) {
        // The callback is set before decoding so that finishing playback reaches onComplete. name
        // must be non-null, or the !! throws before decoding.
        targetImageView.setCallback(object : SVGACallback {
            override fun onFinished() {
                listener?.onComplete()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
        parser?.decodeFromAssets(name!!, object : SVGAParser.ParseCompletion {

            override fun onError() {
                targetImageView.visibility = View.GONE
                listener?.onError()
            }

            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                // onStart fires before the view is made visible and the animation starts.
                listener?.onStart()
                targetImageView.visibility = View.VISIBLE
                val mDrawable = SVGADrawable(svgaVideoEntity)
                targetImageView.setImageDrawable(mDrawable)
                targetImageView.startAnimation()
            }

        })
    }

    // ==========================================
    // 5. 预加载动画方法 (提前下载 svga 文件)
    // ==========================================
    fun preDownLoadFile(url: String?) {
        // Null, empty or already cached URLs return at once. A malformed URL throws inside the try
        // and is only printed.
        try {
            if (url == null || url == "") {
                return
            }
            // 如果已经下载过了,就直接跳过
            if (isCached(md5Hex(url))) {
                return
            }

            // 使用框架内置的下载器预先下载
            val fileDownloader = SVGAParser.FileDownloader()
            fileDownloader.resume(URL(url), {
            }, { e ->
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * 播放Online SVGA 动画
     * @param targetImageView SVGAImageView
     * @param listener 播放监听
     */
    fun playOnline(url: String?, targetImageView: SVGAImageView, listener: PlayListener?) {
        targetImageView.setCallback(object : SVGACallback {
            override fun onFinished() {
                listener?.onComplete()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
        // A null or malformed URL makes URL() throw here, so no listener method is called,
        // although the finish callback is already attached.
        try {
            parser?.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {

                override fun onError() {
                    targetImageView.visibility = View.GONE
                    listener?.onError()
                }

                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    listener?.onStart()
                    targetImageView.visibility = View.VISIBLE
                    val mDrawable = SVGADrawable(svgaVideoEntity)
                    targetImageView.setImageDrawable(mDrawable)
                    targetImageView.startAnimation()
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
