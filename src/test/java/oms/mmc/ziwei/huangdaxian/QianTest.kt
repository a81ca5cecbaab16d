/*
 * Drives the Huang Daxian lot feature under Robolectric: drawing a lot from the tools tab, the
 * reading page and its locked audio, the pay flow, and the home page's daily lot card and floating
 * entry. The helpers chain the screens. open checks where an intent points before building that
 * activity, and tap moves the main looper a second ahead of each click. payPage goes from the
 * audio tap through the lock dialog to the pay page, and pay hands the pay page's result back to
 * the reading. Expected texts come from reading, which parses the lot JSON at
 * JieQianUrls.JIE_QIAN_URL, so the assertions follow whatever that endpoint returns.
 */
package oms.mmc.ziwei.huangdaxian

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talvavan.pay.PayActivity
import com.velviria.audioplayer.ijkplayer.LiveMediaPlayer
import oms.mmc.ziwei.base.api.JieQianUrls
import oms.mmc.ziwei.base.bean.JieQianDataBean
import oms.mmc.ziwei.base.utils.PreferenceUtils
import oms.mmc.ziwei.base.utils.UnlockChecker
import oms.mmc.ziwei.base.viewmodels.JieQianResultViewModel
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.huangdaxian.numeral.ChineseNumerals
import oms.mmc.ziwei.huangdaxian.ui.activity.JieQianResultActivity
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.mingpan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import standin.billing.BillingStandIn
import java.net.URL
import java.time.Duration

/** Huang Daxian lots (灵签): the draw from the 工具 tab, the reading, its audio and the home page's lot of the day. */
@RunWith(RobolectricTestRunner::class)
class QianTest {
    /**
     * A null intent or one aimed at another class makes className differ from type.name, so the
     * test fails here before any activity is built; only then is the activity set up, made visible
     * and given settle(2000).
     */
    private fun <T : Activity> open(intent: Intent?, type: Class<T>): ActivityController<T> {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().visible().also { settle(2000) }
    }

    private fun tap(view: View) {
        // Moves the main looper clock one second forward and runs what falls due before clicking,
        // so pending posts have run and any two taps are at least a second apart on that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The reading of lot [n] as the stand-in server gives it to the app. */
    private fun reading(n: Int) = Gson().fromJson(URL(JieQianUrls.JIE_QIAN_URL + "?gua=$n").readText(), JieQianDataBean::class.java)

    /** The reading's lock: its audio opens the pay dialog, whose button opens the pay page. */
    private fun payPage(reading: Activity): PayActivity {
        // The latest dialog from before the tap is kept so that assertNotSame proves the audio tap
        // opened a new dialog, rather than an older one still being the latest.
        val before = ShadowDialog.getLatestDialog()
        tap(reading.findViewById(R.id.QianResult_clAudioLayout))
        settle(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotSame(before, dialog)
        assertEquals("USD0.99 解锁签文", (dialog.findViewById<TextView>(R.id.QianDialog_tvConfirm)).text.toString())
        tap(dialog.findViewById(R.id.QianDialog_tvConfirm))
        // The reading starts the pay page for a result; open checks that it is PayActivity, and
        // the returned instance is the one whose result pay later reads.
        return open(shadowOf(reading).nextStartedActivityForResult.intent, PayActivity::class.java).get()
    }

    private fun pay(reading: Activity, pay: PayActivity) {
        tap(pay.findViewById(R.id.pay_confirm_btn))
        settle(2000)
        // Robolectric does not pass a result between activities built on their own, so the pay
        // page's result code and data are delivered to the reading by hand, matched through the
        // intent it was started with.
        shadowOf(reading).receiveResult(pay.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
    }

    @Test
    fun drawGivesALotFrom1To100AndItsReadingStaysLockedWhileUnpaid() {
        val main = AppStart.main().get()
        main.findViewById<RadioButton>(R.id.vBCNavigationTab4).performClick()
        settle()
        var item: View = AppStart.textView(main.window.decorView, "黄大仙灵签")!!
        // Climbs from the title until a parent holds the item's picture, because the picture and
        // not the title takes the tap.
        while (item.findViewById<View>(R.id.vAdBlockContentImage) == null) item = item.parent as View
        tap(item.findViewById(R.id.vAdBlockContentImage))
        val draw = open(shadowOf(main).nextStartedActivity, YaoQianMainActivity::class.java).get()
        // The first tap draws a lot and the button turns into 解签; the second tap starts the
        // reading and finishes the draw page.
        tap(draw.findViewById(R.id.vYaoQianBtn))
        assertEquals("解签", text(draw, R.id.vYaoQianBtn))
        tap(draw.findViewById(R.id.vYaoQianBtn))
        val intent = shadowOf(draw).nextStartedActivity
        // A missing extra reads as 0, which the 1..100 check rejects.
        val n = intent.getIntExtra("qianIndex", 0)
        assertTrue(n in 1..100)
        // The draw page writes the number in Chinese numerals, possibly over several lines, so
        // newlines are dropped before comparing; for n = 23 the label must read 第二十三签.
        assertEquals("第${ChineseNumerals.num2Character(n)}签", text(draw, R.id.vQianIndexNameTv).replace("\n", ""))
        assertTrue(draw.isFinishing)

        val reading = open(intent, JieQianResultActivity::class.java).get()
        val expected = reading(n)
        // The reading page writes the same lot with Arabic digits instead, e.g. 第23签, then the
        // lot's subtitle and its verse lines joined by newlines.
        assertEquals("第${n}签", text(reading, R.id.QianResult_tvQianIndexName))
        assertEquals(expected.subTitle, text(reading, R.id.QianResult_tvQianName))
        assertEquals(expected.qianCi.joinToString("\n"), text(reading, R.id.QianResult_tvQianContent))

        // No purchase is queued with BillingStandIn, so paying leaves the lot locked: its key
        // 102860001_n stays false, the audio tap still opens the lock dialog, and no audio length
        // is shown.
        pay(reading, payPage(reading))
        assertFalse(PreferenceUtils.getData("102860001_$n", false))
        payPage(reading)
        assertEquals("", text(reading, R.id.QianResult_tvAudioLength))
    }

    @Test
    fun lotNumbersReadAsChineseNumerals() {
        // Covers a single digit, a round ten, a compound number, the largest two-digit number and
        // 100; for example, 23 reads 二十三.
        assertEquals(listOf("一", "二十", "二十三", "九十九", "一百"), listOf(1, 20, 23, 99, 100).map { ChineseNumerals.num2Character(it) })
    }

    @Test
    fun homeShowsOneLotADayAndItsFloatOpensThatLot() {
        val main = AppStart.main().get()
        settle()
        // Scrolls so that the daily lot card at position 1 is bound and can be found by id.
        main.findViewById<RecyclerView>(R.id.vRecyclerView).scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val card = main.findViewById<View>(R.id.qian_view)
        val titleView = card.findViewById<TextView>(R.id.QianResult_tvQianIndexName)
        // The title can still be empty right after binding, so the test checks up to 20 times,
        // with settle(250) between checks, until it is filled.
        repeat(20) { if (titleView.text.isNullOrEmpty()) settle(250) }
        val title = titleView.text.toString()
        // Takes the digits between 第 and 签. A title such as 第23签：… gives n = 23, and the whole
        // title must then equal that lot's subtitle after the prefix.
        val n = Regex("第(\\d+)签：(.+)").matchEntire(title)!!.groupValues[1].toInt()
        assertEquals("第${n}签：${reading(n).subTitle}", title)
        // rebinding the card (a refresh) keeps one observer on the lot's name, not one per bind
        repeat(2) { main.findViewById<RecyclerView>(R.id.vRecyclerView).adapter!!.notifyDataSetChanged(); settle(250) }
        // Reads LiveData's private observer map by reflection. Its size counts the observers on
        // the view model's qianName, so two extra rebinds must leave it at 1.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        assertEquals(1, (observers.get(ViewModelProvider(main)[JieQianResultViewModel::class.java].qianName) as SafeIterableMap<*, *>).size())
        // The float is tapped twice, and each tap must open the reading for the same lot n that
        // the card shows.
        repeat(2) {
            tap((main.findViewById<ViewGroup>(R.id.vBCDragView)).getChildAt(0))
            val daily = shadowOf(main).nextStartedActivity
            assertEquals(JieQianResultActivity::class.java.name, daily.component!!.className)
            assertEquals(n, daily.getIntExtra("qianIndex", 0))
        }
        val before = ShadowDialog.getLatestDialog()
        // The card's detail link is locked the same way as the reading's audio: it must open a new
        // USD0.99 unlock dialog.
        tap(card.findViewById(R.id.QianResult_tvGoDetail))
        settle(300)
        assertNotSame(before, ShadowDialog.getLatestDialog())
        assertEquals("USD0.99 解锁签文", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.QianDialog_tvConfirm).text.toString())
    }

    @Test
    fun boughtLotPlaysItsAudioStopsOnLeavingAndStaysBoughtAfterTheNextStart() {
        // Every media source reports a 5000 ms duration and a 100 ms preparation delay, which give
        // the 00' 05'' label and the duration of 5000 checked below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 100) }
        val main = AppStart.main().get()
        tap((main.findViewById<ViewGroup>(R.id.vBCDragView)).getChildAt(0))
        val page = open(shadowOf(main).nextStartedActivity, JieQianResultActivity::class.java)
        val reading = page.get()
        val n = reading.intent.getIntExtra("qianIndex", 0)
        val pay = payPage(reading)
        // The purchase is queued before paying, so the pay page completes it and the lot's key
        // 102860001_n turns true.
        BillingStandIn.setNextPurchaseForTests("huangdaxian_lingqian")
        pay(reading, pay)
        assertTrue(PreferenceUtils.getData("102860001_$n", false))

        // The player manager is taken before playing so that its duration can still be read after
        // the page is destroyed.
        val player = LiveMediaPlayer.get().getMediaPlayerManager(reading)
        val playing = reading.findViewById<View>(R.id.QianResult_ivAudioPlayingAnimation)
        // Once the lot is bought, the audio tap plays instead of opening the lock dialog; the idle
        // and settle calls let the 100 ms preparation finish before the checks.
        tap(reading.findViewById(R.id.QianResult_clAudioLayout))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        settle(500)
        assertEquals(View.VISIBLE, playing.visibility)
        assertEquals("00' 05''", text(reading, R.id.QianResult_tvAudioLength))
        assertEquals(5000L, player.duration)
        // A second tap on the same layout stops playback, and the playing animation is hidden.
        tap(reading.findViewById(R.id.QianResult_clAudioLayout))
        settle(300)
        assertEquals(View.GONE, playing.visibility)
        page.pause().stop().destroy()
        // After the page is destroyed the player must report a duration of 0, so leaving the page
        // releases the audio.
        assertEquals(0L, player.duration)

        // Clears the cached unlock state and starts the app again; the key must still be true
        // afterwards, so a restart does not drop the purchase.
        UnlockChecker.clearUnlockStatus()
        AppStart.main()
        settle()
        assertTrue(PreferenceUtils.getData("102860001_$n", false))
    }
}
