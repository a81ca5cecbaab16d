/*
 * Builds ad-page JSON for the store and checks the home tab against it. Page 45's grid blocks must
 * show and open their modules, and each block layout type must draw its title and items. A banner
 * slide must open its module, and pull to refresh must show the page as the server holds it after
 * a change. bcBlock writes one block, bcGridPage wraps a block as a page, and tapBcItem clicks an
 * item's picture; other tests reuse all three. Titles and modules go into the JSON unescaped, so
 * they must not contain quotes or backslashes.
 */
package oms.mmc.ziwei.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
import oms.mmc.ziwei.hepan.ui.activity.HePanStartActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.ui.fragment.HomeTabFragment
import oms.mmc.ziwei.mingpan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A block of [layoutType] as the server keeps it; each item is (title, module), module "off" for a disabled one. */
internal fun bcBlock(layoutType: Int, title: String, vararg items: Pair<String, String>) =
    """{"layoutType":$layoutType,"title":"$title","showTitle":true,"top":8,"bottom":8,"left":12,"right":12,"titleMargin":8,
    "width":336,"height":120,"blockVerticalMargin":8,"blockHorizontalMargin":8,"adList":[""" +
        items.joinToString(",") { (name, module) ->
            """{"img":"https://img.example/icon/$module-128x128.png","title":"$name","showTitle":true,"width":64,"height":64,
            "content":"$module","contentType":"model","trackPoint":"t_$module","enableClick":${module != "off"}}"""
        } + "]}"

/** Page [page] holding one grid of 3 columns (2 on the tools page) with [items]. */
internal fun bcGridPage(page: String, title: String, vararg items: Pair<String, String>) =
    """{"$page":[${bcBlock(if (page == "63") 2 else 3, title, *items)}]}"""

/** Taps the picture of the block item titled [title], as a user does. */
internal fun tapBcItem(root: View, title: String) {
    // The title's parent is the item, and its picture view takes the click; if the title is not on
    // screen, the call fails with a message naming it.
    val text = AppStart.textView(root, title) ?: error("$title is not on screen")
    (text.parent as View).findViewById<View>(R.id.vAdBlockContentImage).performClick()
}

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Test
    fun homeShowsTheBlocksOfPage45AndABlockOpensItsScreen() =
        AppStart.withStore("adPages", bcGridPage("45", "热门测算", "紫微课堂" to "ziwei_classroom", "关系合盘" to "hepan")) {
            val main = AppStart.main().get()
            settle()
            assertTrue(Screen.visibleTexts(main).containsAll(listOf("热门测算", "紫微课堂", "关系合盘")))
            // Sets the baseline, so the next started() lists only the launch caused by the tap.
            AppStart.started()
            tapBcItem(main.window.decorView, "紫微课堂")
            assertEquals(listOf(CourseListActivity::class.java.name), AppStart.started())
        }

    @Test
    @Config(qualifiers = "w360dp-h1800dp")
    fun everyBlockLayoutDrawsItsItemsAndABannerSlideOpensItsModule() {
        // The tall screen from the Config lets all five blocks be laid out at once; they cover
        // layout types 1, 2, 5, 6 and 4, and type 4 is the banner with two slides.
        val page = listOf(
            bcBlock(1, "竖排标题", "竖排条目" to "month_yunshi"), bcBlock(2, "两列标题", "两列条目" to "daily_yunshi"),
            bcBlock(5, "横排标题", "横排条目" to "huangdaxian"), bcBlock(6, "四列标题", "四列条目" to "ziwei_classroom"),
            bcBlock(4, "轮播标题", "合盘" to "hepan", "课堂" to "ziwei_classroom"),
        )
        AppStart.withStore("adPages", """{"45":[${page.joinToString(",")}]}""") {
            val main = AppStart.main().get()
            settle()
            val texts = Screen.visibleTexts(main)
            listOf("竖排标题", "竖排条目", "两列标题", "两列条目", "横排标题", "横排条目", "四列标题", "四列条目", "轮播标题")
                .forEach { assertTrue("$it not in $texts", it in texts) }
            val banner = main.findViewById<Banner<*, *>>(R.id.vAdBanner)
            // realCount counts only the banner's real slides, here the two items of the type 4
            // block.
            assertEquals(2, banner.realCount)
            AppStart.started()
            val slides = banner.viewPager2.getChildAt(0) as RecyclerView
            // The slide at currentItem must be the hepan item, so its click starts
            // HePanStartActivity.
            slides.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
            assertEquals(listOf(HePanStartActivity::class.java.name), AppStart.started())
        }
    }

    @Test
    fun pullToRefreshShowsThePageAsTheServerNowHasIt() =
        AppStart.withStore("adPages", bcGridPage("45", "旧的推荐", "紫微课堂" to "ziwei_classroom")) {
            val main = AppStart.main().get()
            settle()
            // Replaces page 45 on the server after the first load, so only a refresh can bring
            // 新的推荐 onto the screen.
            StandInServer.admin("POST", "adPages", bcGridPage("45", "新的推荐", "关系合盘" to "hepan"))
            val home = main.supportFragmentManager.fragments.first { it is HomeTabFragment }
            home.requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefresh).autoRefresh()
            // autoRefresh starts the pull without a gesture, and idling two seconds runs what the
            // refresh posted before settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            settle()
            val texts = Screen.visibleTexts(main)
            assertTrue(texts.toString(), texts.contains("新的推荐"))
            // The old title must be gone, so the refresh replaces the blocks rather than adding to
            // them.
            assertFalse(texts.contains("旧的推荐"))
        }
}
