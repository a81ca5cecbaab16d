/*
 * Reads the remote "home_skin_config" value through OnlineData and parses it with Gson into
 * HomeSkinConfigBean. Each setup call then applies one field: an image URL into an ImageView, or a
 * color onto a view background or the status bar. Every setup method starts its own fetch and
 * parse. Each one does nothing when parsing yields null or its field is empty.
 */
package oms.mmc.ziwei.main.utils

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import mmc.image.ImageLoader
import oms.mmc.online.OnlineData

/**
 * 主页皮肤
 */
class HomeSkinManager private constructor() {

    /**
     * Created eagerly with the companion; the constructor is private, so this is the only
     * instance.
     */
    companion object {
        @JvmStatic
        val instance: HomeSkinManager = HomeSkinManager()
    }

    // Fetches the online skin config; the callback gets null when it cannot be parsed
    private fun loadSkinConfig(callback: (HomeSkinConfigBean?) -> Unit) {
        // The fallback JSON has the same four keys that the bean maps.
        OnlineData.getInstance().getKey("home_skin_config", "{\"recommend_img\":\"\",\"fortune_img\":\"\",\"me_img\":\"\",\"main_color\":\"\"}") { data ->
            var bean: HomeSkinConfigBean? = null
            try {
                // Parse errors are swallowed and leave bean null. Gson sets fields reflectively,
                // so a key missing from the JSON leaves a non-null String property null; the
                // TextUtils.isEmpty checks in the callers treat that as empty.
                bean = Gson().fromJson(data, HomeSkinConfigBean::class.java)
            } catch (e: Exception) {
            }
            callback(bean)
        }
    }

    fun setupHomeRecommendSkinUrl(activity: Activity?, view: ImageView?) {
        loadSkinConfig { bean ->
            if (bean == null) return@loadSkinConfig
            val url = bean.recommendImg
            if (TextUtils.isEmpty(url)) return@loadSkinConfig
            ImageLoader.getInstance()
                .loadUrlImage(activity, url, view, 0)
        }
    }

    fun setupHomeFortuneSkinUrl(activity: Activity?, view: ImageView?) {
        loadSkinConfig { bean ->
            if (bean == null) return@loadSkinConfig
            val url = bean.fortuneImg
            if (TextUtils.isEmpty(url)) return@loadSkinConfig
            ImageLoader.getInstance()
                .loadUrlImage(activity, url, view, 0)
        }
    }

    fun setupHomeMeSkinUrl(activity: Activity?, view: ImageView?) {
        loadSkinConfig { bean ->
            if (bean == null) return@loadSkinConfig
            val url = bean.meImg
            if (TextUtils.isEmpty(url)) return@loadSkinConfig
            ImageLoader.getInstance()
                .loadUrlImage(activity, url, view, 0)
        }
    }

    fun setupHomeTopBarColor(group: ViewGroup?) {
        loadSkinConfig { bean ->
            if (bean == null) return@loadSkinConfig
            val rgb = bean.mainColor
            if (TextUtils.isEmpty(rgb)) return@loadSkinConfig
            // Accepts forms such as "#RRGGBB" or "#AARRGGBB". A value it cannot read, such as one
            // without the leading '#', throws IllegalArgumentException, which is not caught here.
            val color = Color.parseColor(rgb)
            group?.setBackgroundColor(color)
        }
    }

    fun setupStatusBarColor(activity: Activity?) {
        loadSkinConfig { bean ->
            if (bean == null) return@loadSkinConfig
            val rgb = bean.mainColor
            if (TextUtils.isEmpty(rgb)) return@loadSkinConfig
            val color = Color.parseColor(rgb)
            activity?.window?.statusBarColor = color
        }
    }

    /**
     * SerializedName maps each property to its snake_case JSON key.
     */
    data class HomeSkinConfigBean(
        @SerializedName("recommend_img")
        var recommendImg: String,
        @SerializedName("fortune_img")
        var fortuneImg: String,
        @SerializedName("me_img")
        var meImg: String,
        @SerializedName("main_color")
        var mainColor: String

    ) : Serializable
}
