/*
 * Loads an AdMob rewarded ad for the unit id passed in its intent and shows it as soon as it
 * loads. Control passes from onCreate to the load callback, which hides the progress bar and shows
 * the ad, and then to the full-screen callbacks, which close the activity if showing fails or if
 * the ad is dismissed without a reward. The reward listener sets isRewarded and finishes with
 * RESULT_OK after a short delay, so a caller that started this for a result can tell a reward from
 * a plain close. The companion builds the launch intent from an activity or from a fragment.
 */
package oms.mmc.gmad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class WatchGoogleVideoActivity : Activity() {
    /** 激励广告  */
    private var rewardedAd: RewardedAd? = null

    /** 当前显示的广告id  */
    private var videoUnitId = "ca-app-pub-3940256099942544/5224354917"
    /**
     * Created while the activity is constructed on the main thread, so the delayed finish posted
     * through it runs on the UI thread.
     */
    private val handler = Handler()
    private val TAG = "WatchGoogleVideoActivity"
    /** 是否已获取奖励 */
    private var isRewarded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gmlib_activity_watch_reward_video)

        // 获取广告id
        if (intent.hasExtra(KEY_VIDEO_UNIT_ID)) {
            // toString() makes the value non-null, so a null extra becomes the text "null" and is
            // used as the unit id.
            videoUnitId = intent.getStringExtra(KEY_VIDEO_UNIT_ID).toString()
        }

        // 加载广告
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            this, videoUnitId, adRequest,
            object : RewardedAdLoadCallback() {
                // The spinner is hidden and the failure text stays on screen; the activity does
                // not finish by itself, so it stays open until the user leaves.
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    val progressBar = findViewById<ProgressBar>(R.id.WatchVideo_progressBar)
                    progressBar.visibility = View.GONE
                    val tvLoadTip = findViewById<TextView>(R.id.WatchVideo_tvLoadTip)
                    tvLoadTip.text = resources.getString(R.string.video_load_fail)
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    val progressBar = findViewById<ProgressBar>(R.id.WatchVideo_progressBar)
                    progressBar.visibility = View.GONE
                    val tvLoadTip = findViewById<TextView>(R.id.WatchVideo_tvLoadTip)
                    tvLoadTip.visibility = View.GONE
                    rewardedAd = ad
                    rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        // When a reward was earned, closing is left to the delayed
                        // finishWithResult so that RESULT_OK is set first; otherwise the activity
                        // closes at once.
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            // Don't set the ad reference to null to avoid showing the ad a second time.
                            if (!isRewarded) {
                                finish()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                            // Called when ad fails to show.
                            finish()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            rewardedAd = null
                        }

                        override fun onAdImpression() {
                            // Called when an impression is recorded for an ad.
                        }
                    }
                    // Example: the reward fires at the end of playback and sets isRewarded, and
                    // then the user closes the ad. Dismissal sees true and does nothing, and 500
                    // ms after the reward, finishWithResult returns RESULT_OK.
                    if (rewardedAd != null) {
                        // The reward callback is the only path to RESULT_OK. If the ad is
                        // dismissed before a reward is earned, the activity closes without a result.
                        rewardedAd?.show(this@WatchGoogleVideoActivity) { rewardItem ->
                            isRewarded = true
                            // 用户获取奖励后延迟关闭
                            handler.postDelayed({ finishWithResult() }, 500)
                        }
                    }
                }
            })
    }

    /**
     * setResult has to come before finish, or the caller's onActivityResult would not receive
     * RESULT_OK.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * 启动参数，广告id
         */
        const val KEY_VIDEO_UNIT_ID = "videoUnitId"

        /**
         * 启动参数，是否完播才能获取奖励
         */
        const val KEY_IS_COMPLETE_REWARD = "isCompleteReward"
        /**
         * Start the returned intent for a result to learn whether a reward was earned.
         */
        fun getIntent(
            activity: Activity,
            videoUnitId: String,
            isCompleteReward: Boolean = true,
            isAutoClose: Boolean = false
        ): Intent {
            val intent = Intent(activity, WatchGoogleVideoActivity::class.java)
            intent.putExtra(KEY_VIDEO_UNIT_ID, videoUnitId)
            intent.putExtra(KEY_IS_COMPLETE_REWARD, isCompleteReward)
            intent.putExtra("isAutoClose", isAutoClose)
            return intent
        }

        fun getIntent(
            fragment: Fragment,
            videoUnitId: String,
            isCompleteReward: Boolean = true,
            isAutoClose: Boolean = false
        ): Intent {
            // fragment.context is null while the fragment is not attached to a host, so call this
            // only once it is attached.
            val intent = Intent(
                fragment.context,
                WatchGoogleVideoActivity::class.java
            )
            intent.putExtra(KEY_VIDEO_UNIT_ID, videoUnitId)
            intent.putExtra(KEY_IS_COMPLETE_REWARD, isCompleteReward)
            intent.putExtra("isAutoClose", isAutoClose)
            return intent
        }
    }
}
