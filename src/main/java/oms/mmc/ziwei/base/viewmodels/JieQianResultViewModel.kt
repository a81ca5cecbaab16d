/*
 * Shows the result of a drawn lot chosen by guaIndex. The lot's data, from cache and then from the
 * network, fills the qianName and qianShiCi LiveData and sets the audio URL. Spoken-verse playback
 * uses a VoicePlayer from initMediaPlayManager, and player callbacks drive the loading, playing
 * and tip LiveData. The price comes from a Google Play in-app SKU query. A successful purchase
 * stores a preference flag keyed by the product id and guaIndex.
 */
package oms.mmc.ziwei.base.viewmodels

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonObject
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.lzy.okgo.model.Response
import com.velviria.audioplayer.ijkplayer.LiveMediaPlayer
import com.velviria.audioplayer.ijkplayer.code.VoicePlayer
import com.velviria.audioplayer.ijkplayer.param.MediaPlayInfo
import oms.mmc.fast.base.ext.safeLet
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.api.JieQianApi
import oms.mmc.ziwei.base.bean.JieQianDataBean
import oms.mmc.ziwei.base.common.EncryptedJsonCallback
import oms.mmc.ziwei.base.common.audioMillSecondsDurationFormat
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.PreferenceUtils
import oms.mmc.ziwei.base.utils.PriceUtils

/**
 * @类说明： 解签 结果 VM
 */
class JieQianResultViewModel : BaseViewModel(), LiveMediaPlayer.PlayerListener {

    /**
     * Both getJieQianResult and payQianDetail read this when they are called, so set it first.
     */
    var guaIndex: Int = 0
    val qianName = MutableLiveData<String>()
    val qianShiCi = MutableLiveData<String>()

    val audioLength = MutableLiveData<String>()
    val isAudioLoading = MutableLiveData<Boolean>()
    val isAudioPlaying = MutableLiveData<Boolean>()
    val isNeedShowPlayTip = MutableLiveData<Boolean>()

    private var mediaPlayManager: VoicePlayer? = null
    private var audioUrl: String? = null
    /**
     * This is the click toggle state only, kept apart from isAudioPlaying, which the player
     * callbacks set.
     */
    private var isPlaying = false

    /**
     * These starting values show the play tip with both indicators off until the first player
     * callback arrives.
     */
    init {
        isAudioPlaying.value = false
        isAudioLoading.value = false
        isNeedShowPlayTip.value = true
    }

    fun getGmPrice(getPriceCallback: (price: String) -> Unit) {
        val skuIds = mutableListOf<String>()
        skuIds.add("huangdaxian_lingqian")

        // The cast throws if getActivity() returns null, so call this only while an activity is
        // attached.
        GmPayManager.getInstance().queryInAppSkuDetails(getActivity() as Activity, skuIds) { result, skuDetailList ->
            onPriceQueried(getPriceCallback, result, skuDetailList)
        }
    }

    fun getJieQianResult(callback: (dataBean: JieQianDataBean) -> Unit) {
        JieQianApi.getJiqQianInfo(guaIndex, object : EncryptedJsonCallback<JieQianDataBean>() {

            // Cached responses go through onSuccess, so the LiveData updates and the callback can
            // run twice: once for the cache and once for the network.
            override fun onCacheSuccess(response: Response<JieQianDataBean>?) {
                super.onCacheSuccess(response)
                onSuccess(response)
            }

            override fun onSuccess(response: Response<JieQianDataBean>?) {
                // A null response or body skips everything, including the callback.
                response?.body()?.let { dataBean ->
                    qianName.value = dataBean.subTitle
                    qianShiCi.value = joinLines(dataBean.qianCi)

                    audioUrl = dataBean.audio
                    callback(dataBean)
                }
            }
        })

    }

    private fun onPriceQueried(getPriceCallback: (price: String) -> Unit, result: BillingResult, skuDetailList: List<SkuDetails?>?) {
        // Only entries with the matching sku are reported, so with none the callback never fires.
        // The code is joined directly to the Float's text, so code USD and value 0.99 give
        // "USD0.99".
        skuDetailList?.forEach { skuDetails ->
            if (skuDetails != null && skuDetails.sku == "huangdaxian_lingqian") {
                val localePrice: Float = PriceUtils.getPrice(skuDetails.priceAmountMicros)
                getPriceCallback.invoke(skuDetails.priceCurrencyCode + localePrice)
            }
        }
    }

    /**
     * 买单篇详解
     */
    fun payQianDetail(activity: Activity) {
        // The product carries guaIndex as the qian_id string parameter.
        val productJson = PayParams.Products().apply {
            id = "102860001"

            parameters = JsonObject().apply {
                addProperty("qian_id", guaIndex.toString())
            }
        }

        val payParams = PayParams.genPayParams(activity, "10286", "huangdaxian",
                "user", RecordModel(), listOf(productJson))
        PayHelper.goPay(activity, payParams, false, object : GooglePayListener {
            override fun onFail(error: String?) {
            }

            override fun onSuccess(content: String?, purchaseModel: Purchase?, product: SkuDetails?) {
                // The key joins the product id and guaIndex, so guaIndex 7 is stored under
                // "102860001_7".
                if (product?.sku == "huangdaxian_lingqian") {
                    PreferenceUtils.saveData("102860001_$guaIndex", true)
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 处理 音频 点击
     */
    fun handleClickAudio() {
        // Each click flips between pause and play, and the flag changes even when play or pause
        // has nothing to act on.
        if (isPlaying) {
            pauseAudio()
            isPlaying = false
        } else {
            playAudio()
            // Loading shows at once, and updateMediaPlayInfo clears it when the player reports
            // prepared or play end.
            isAudioLoading.value = true
            isPlaying = true
        }
    }

    /**
     * 初始化播放器
     */
    fun initMediaPlayManager() {
        getActivity()?.let {
            // Registering this object as the listener sends updateMediaPlayInfo here. With no
            // activity, nothing is set and play and pause do nothing.
            mediaPlayManager = LiveMediaPlayer.get().getMediaPlayerManager(it)
            LiveMediaPlayer.get().setListener(this)
        }
    }

    /**
     * 释放播放器
     */
    override fun onCleared() {
        super.onCleared()
        // Stopping happens only when both a player and an audio URL exist.
        safeLet(mediaPlayManager, audioUrl) { mediaPlayManager, audioUrl ->
            mediaPlayManager.stopVoice()
        }
    }

    /**
     * 播放签文的语音
     */
    private fun playAudio() {
        // This does nothing until initMediaPlayManager has run and a result has supplied audioUrl.
        safeLet(mediaPlayManager, audioUrl) { mediaPlayManager, audioUrl ->
            mediaPlayManager.playVoice(audioUrl)
        }
    }

    /**
     * 暂停签文的语音
     */
    private fun pauseAudio() {
        safeLet(mediaPlayManager, audioUrl) { mediaPlayManager, audioUrl ->
            mediaPlayManager.pauseVoice()
        }
    }

    /**
     * 播放器的进度回调，这里不需要
     */
    override fun onProgressUpdate(length: Int, current: Long, duration: Long) {
    }

    /**
     * 播放器的播放下一个成功回调，这里不需要
     */
    override fun playNextSuccess() {
    }

    /**
     * 播放器的播放状态更新回调
     */
    override fun updateMediaPlayInfo(mediaPlayInfo: MediaPlayInfo, isPlayEnd: Boolean) {
        isAudioPlaying.value = isPlayEnd

        if (isPlayEnd) {
            isAudioLoading.value = false
        }

        // A prepared player ends loading and fills audioLength from its formatted duration, or an
        // empty string if there is no player.
        if (mediaPlayInfo.isPrepared) {
            isAudioLoading.value = false

            audioLength.value = mediaPlayManager?.duration?.let { audioMillSecondsDurationFormat(it) } ?: ""
        } else if (mediaPlayInfo.isCompletion) {
            isAudioPlaying.value = false
        }

        // The tip shows only when neither loading nor playing, for example after completion, when
        // both are false.
        isNeedShowPlayTip.value = !(isAudioLoading.value == true || isAudioPlaying.value == true)
    }

    /**
     * Items are joined by newlines with none at the end, so ["a","b"] gives "a\nb" and an empty
     * list gives "".
     */
    private fun joinLines(stringList: List<String>): String {
        val sb = StringBuilder()

        stringList.forEachIndexed { index, s ->
            sb.append(s)
            if (index != stringList.size - 1) {
                sb.append("\n")
            }
        }
        return sb.toString()
    }
}
