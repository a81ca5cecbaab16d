/*
 * Opens a share flow through WebUtils in one of two ways. When an image is available, it hands
 * goSharePhoto that bitmap as a JPEG at quality 90. Otherwise it calls goShareView with only the
 * title, content and image URL. The three shareDialog overloads share this branching and differ
 * only in where the bitmap comes from: a rendered view, a ready bitmap or a file path.
 */
package oms.mmc.ziwei.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import oms.mmc.util.WebUtils

/**
 * 统一分享工具
 */
object ShareHelper {

    @JvmStatic
    private fun captureView(view: View): Bitmap {
        // Sized from the view's current width and height, so the view needs a laid-out size first.
        // RGB_565 has no alpha, so the canvas is filled with a light grey before the view draws
        // over it.
        val bm = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bm)
        canvas.drawColor(Color.parseColor("#F5F5F5"))
        view.draw(canvas)
        return bm
    }

    @JvmStatic
    fun shareDialog(
        context: Context?,
        title: String?,
        content: String?,
        imageUrl: String?,
        view: View? = null
    ) {
        if (view != null) {
            WebUtils.goSharePhoto(context, captureView(view), Bitmap.CompressFormat.JPEG, 90, title, content, imageUrl)
        } else {
            WebUtils.goShareView(context, title, content, imageUrl)
        }
    }

    @JvmStatic
    fun shareDialog(
        context: Context?,
        title: String?,
        content: String?,
        imageUrl: String?,
        bitmap: Bitmap? = null
    ) {
        if (bitmap != null) {
            WebUtils.goSharePhoto(context, bitmap, Bitmap.CompressFormat.JPEG, 90, title, content, imageUrl)
        } else {
            WebUtils.goShareView(context, title, content, imageUrl)
        }
    }

    @JvmStatic
    fun shareDialog(
        context: Context?,
        title: String?,
        content: String?,
        imageUrl: String?,
        imagePath: String? = null
    ) {
        // A path whose file decodes to a bitmap takes the photo route.
        val decoded = if (imagePath != null) BitmapFactory.decodeFile(imagePath) else null
        // A null path and a file that fails to decode both fall back to the text-only share.
        if (decoded != null) {
            WebUtils.goSharePhoto(context, decoded, Bitmap.CompressFormat.JPEG, 90, title, content, imageUrl)
        } else {
            WebUtils.goShareView(context, title, content, imageUrl)
        }
    }
}
