/*
 * Keeps one rewarded ad ready for the activity and coordinates loading, retrying and showing
 * through shared flags. A call to showRewardAd either plays the stored ad or records the request
 * in showWhenLoaded and opens a LoadingDialog, so the load callback can play the ad as soon as it
 * arrives. Failed loads go through retryLoad, which reports to loadFailCallback only when a show
 * is waiting and no retries remain. After the user closes the ad, getRewardCallback learns whether
 * a reward was earned, the flags are reset and the next load starts.
 */
package oms.mmc.gmad.video

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import oms.mmc.gmad.event.FireBaseEventUpload
import oms.mmc.gmad.utils.GMLog

/**
 * Loads a rewarded video ad when the lifecycle owner is created and shows it on request,
 * loading a new one after each dismissal.
 */
class GoogleVideoLifeCallback(private val activity: Activity, private val videoUnitId: String) :
    LifecycleObserver {
    private val logTag = "GoogleVideoLifeCallback"
    private var rewardAd: RewardedAd? = null
    /**
     * Invoked once per closed ad with true only if onUserEarnedReward fired while that ad was
     * playing.
     */
    var getRewardCallback: ((Boolean) -> Unit)? = null

    var loadFailCallback: ((String) -> Unit)? = null
    var stillLoadingCallback: (() -> Unit)? = null

    private var isLoadRewardAdSuccess = false
    /**
     * Set when a show is asked for before an ad is ready; it is consumed by onRewardAdLoaded and
     * cleared when retries run out or the user dismisses the loading dialog.
     */
    private var showWhenLoaded = false
    private var isVideoShowing = false
    private var rewardEarned = false

    private var retryCount = 0
    private val maxRetryCount = 3
    /**
     * Once set, the next showRewardAd call starts a fresh load chain with retryCount back at zero,
     * because no load is in flight any more.
     */
    private var isRetryExhausted = false

    private var loadingDialog: LoadingDialog? = null

    private fun preloadRewardAd() {
        rewardAd = loadRewardAd()
        FireBaseEventUpload.uploadEvent(activity, "videoAd_request_ad")
    }

    /**
     * RewardedAd.load is asynchronous, so the value returned here is whatever rewardAd held at
     * call time; the loaded ad is stored later by onAdLoaded.
     */
    private fun loadRewardAd(): RewardedAd? {
        RewardedAd.load(
            activity,
            videoUnitId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    isLoadRewardAdSuccess = false
                    retryLoad()
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    rewardAd = rewardedAd
                    onRewardAdLoaded()
                }
            })
        return rewardAd
    }
    private fun onRewardAdLoaded() {
        isLoadRewardAdSuccess = true
        // A pending show runs here, and showRewardAd closes the loading dialog once the ad starts.
        if (showWhenLoaded) {
            showRewardAd()
            showWhenLoaded = false
        }
    }

    private fun resetState() {
        isVideoShowing = false
        isLoadRewardAdSuccess = false
        showWhenLoaded = false
        rewardEarned = false
        retryCount = 0
    }

    private fun retryLoad() {
        // Retries run while retryCount is 0 through 2, so a chain of failures triggers up to
        // maxRetryCount (3) extra loads.
        if (retryCount >= maxRetryCount) {
            isRetryExhausted = true
            if (showWhenLoaded) {
                showWhenLoaded = false
                loadingDialog?.dismiss()
                loadFailCallback?.invoke("Rewarded ad failed to load")
            }
            return
        }

        rewardAd = loadRewardAd()
        retryCount++
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        preloadRewardAd()
    }

    fun showRewardAd() {
        FireBaseEventUpload.uploadEvent(activity, "videoAd_request_show")
        if (rewardAd != null) {
            rewardAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // Dropping the consumed ad makes a later showRewardAd wait for the reload
                    // rather than reuse this one.
                    rewardAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    loadFailCallback?.invoke(adError!!.message)
                }

                override fun onAdDismissedFullScreenContent() {
                    // The reward result must be reported before resetState clears rewardEarned.
                    getRewardCallback?.invoke(rewardEarned)
                    resetState()
                    rewardAd = loadRewardAd()
                }

                override fun onAdImpression() {
                }
            }
            rewardAd?.let { rewardedAd ->
                rewardedAd.show(
                    activity,
                    object : OnUserEarnedRewardListener {
                        override fun onUserEarnedReward(rewardItem: RewardItem) {

                            rewardEarned = true
                        }
                    }
                )
            }
            isVideoShowing = true
            loadingDialog?.dismiss()
        } else {
            showWhenLoaded = true
            stillLoadingCallback?.invoke()
            // The dismiss callback also fires when showRewardAd closes the dialog after starting
            // the ad; isVideoShowing is then true, so only a user cancel clears the pending show
            // and stops a late load from popping up the ad.
            loadingDialog = LoadingDialog.showLoading(activity) {
                if (!isVideoShowing && showWhenLoaded) {
                    showWhenLoaded = false
                }
            }
            if (isRetryExhausted) {
                isRetryExhausted = false
                retryCount = 0
                rewardAd = loadRewardAd()
            }
            GMLog.i("The rewarded ad wasn't loaded yet.")
        }
    }
}
