/*
 * Drives the app's web pages under Robolectric. A launch intent or ActionDispatcher.openUrl opens
 * WebBrowserActivity, and its WebView is checked for the loaded address, settings and JavaScript
 * bridges, the progress bar, the no-network layout with reload, and the back button. A launch
 * intent with an action url instead opens the framework's WebBrowserActivity, which holds a
 * WebBrowserFragment, and the test follows that fragment's bridge calls to the activities they
 * start. started pops intents from the application's queue of started activities, so every test
 * must trigger a start before it asks for a page.
 */
package oms.mmc.ziwei.base.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.ProgressBar
import com.talvavan.pay.PayActivity
import com.velviria.talvavan.login.ui.LoginDisplayActivity
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.MMCJsCallJavaV2
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.ui.view.ScrollTouchWebView
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebBrowserActivityTest {
    private val url = "https://activity.app.example/ziwei/page?from=app"

    /**
     * Takes the next intent the application started, checks that it targets cls, and builds that
     * activity from the same intent so that its extras reach it. It fails if nothing was started.
     */
    private fun <T : Activity> started(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    private fun webView(root: View): WebView = find(root)!!

    /**
     * Depth-first search that checks a view before its children, and the children in index order.
     * It returns the first WebView found, or null when the tree holds none; webView turns that
     * null into a failure.
     */
    private fun find(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun page(): WebBrowserActivity {
        ActionDispatcher.getInstance().openUrl(RuntimeEnvironment.getApplication(), url)
        return started(WebBrowserActivity::class.java)
    }

    @Test
    fun aWebAddressInTheLaunchIntentOpensTheWebPageWithItsBridges() {
        // moduleName carries the address and isWeb marks it as a web page. MainActivity is
        // expected to pass both on to WebBrowserActivity.
        val start = AppStart.splashIntent().putExtra("moduleName", url).putExtra("isWeb", true)
        Robolectric.buildActivity(MainActivity::class.java, start).setup()
        val web = webView(started(WebBrowserActivity::class.java).window.decorView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // A textZoom of 100 means the system font size does not scale the page text.
        assertTrue(web is ScrollTouchWebView && web.settings.textZoom == 100)
        assertTrue(web.settings.userAgentString.contains("appSpell/紫微斗数"))
        // This compares the exact class rather than using is, so a subclass registered under
        // lingjiWebApp would fail.
        assertEquals(MMCJsCallJava::class.java, shadowOf(web).getJavascriptInterface("lingjiWebApp").javaClass)
        assertTrue(shadowOf(web).getJavascriptInterface("MMCWKEventClient") is MMCJsCallJavaV2)
    }

    @Test
    fun progressTheNoNetworkLayoutAndReload() {
        val page = page()
        val web = webView(page.window.decorView)
        val bar = page.findViewById<ProgressBar>(R.id.web_progressbar)
        val reload = page.findViewById<View>(R.id.web_reload_layout)
        // The chrome client is driven directly. Below 100 the bar shows and holds the value; at
        // 100 it is hidden.
        shadowOf(web).webChromeClient.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE to 40, bar.visibility to bar.progress)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, bar.visibility)

        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, url, null)
        // An error reported between page start and page finish makes onPageFinished hide the
        // WebView and show the reload layout in its place.
        @Suppress("DEPRECATION") client.onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", url)
        client.onPageFinished(web, url)
        assertEquals(View.GONE to View.VISIBLE, web.visibility to reload.visibility)
        assertTrue(AppStart.textView(page.window.decorView, "加载失败，点击重试") != null)

        // The click records exactly one reload. A clean start and finish pair then swaps the two
        // views back, and the finish loads the MMCReady call as the last URL.
        reload.performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)
        client.onPageStarted(web, url, null)
        client.onPageFinished(web, url)
        assertEquals(View.VISIBLE to View.GONE, web.visibility to reload.visibility)
        assertEquals("javascript:MMCReady()", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theTopBarBackStepsBackThroughThePagesHistoryThenCloses() {
        val page = page()
        val web = webView(page.window.decorView)
        // While history is available, the top bar's left button goes back inside the page instead
        // of finishing the activity.
        shadowOf(web).setCanGoBack(true)
        page.topBarView.leftButton.performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)

        // The second click comes one simulated second after the first. With no history left, that
        // click finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(web).setCanGoBack(false)
        page.topBarView.leftButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun anActionUrlOfTheLaunchIntentOpensTheFrameworksWebPageWithTheAppsBridge() {
        // An action of url with actioncontent sends the address to the framework's browser rather
        // than to the app's own WebBrowserActivity.
        val start = AppStart.splashIntent().putExtra("action", "url").putExtra("actioncontent", url)
        Robolectric.buildActivity(MainActivity::class.java, start).setup()
        val page = started(oms.mmc.app.WebBrowserActivity::class.java)
        // single() fails unless exactly one fragment is attached.
        val fragment = page.supportFragmentManager.fragments.single()
        assertTrue(fragment is oms.mmc.app.fragment.WebBrowserFragment)
        val web = webView(fragment.requireView())
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("lingjiWebApp") is MMCJsCallJava)
        assertTrue(shadowOf(web).getJavascriptInterface("MMCWKEventClient") is MMCJsCallJavaV2)
        // a page whose certificate fails is refused, with no choice to go on
        val ssl = Shadow.newInstanceOf(SslErrorHandler::class.java)
        shadowOf(web).webViewClient.onReceivedSslError(web, ssl, null)
        assertTrue(shadowOf(ssl).wasCancelCalled() && !shadowOf(ssl).wasProceedCalled())

        // This call drains the queue of started activities, so the list read at the end holds only
        // what the three bridge calls start.
        AppStart.started()
        val js = shadowOf(web).getJavascriptInterface("lingjiWebApp") as MMCJsCallJava
        // The goto with controller ziwei_classroom should open the course list, MMCLogin should
        // open login, and startPay2 should open the pay page. The main looper is idled first so
        // that any work these calls posted runs before the starts are read.
        js.MMCGoto("""{"gotoType":1,"controller":"ziwei_classroom","gotoParams":"{\"data\":\"\"}"}""")
        js.MMCLogin("onLogin")
        js.startPay2("o-web-1", "hehun")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CourseListActivity::class.java.name, LoginDisplayActivity::class.java.name, PayActivity::class.java.name),
            AppStart.started())
    }
}
