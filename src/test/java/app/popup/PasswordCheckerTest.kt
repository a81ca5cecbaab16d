/*
 * Starts the app with a share key on the clipboard and checks the picture dialog it leads to. A
 * key held in the shareKeys store gives one dialog whose content is an ImageView. The clipboard is
 * then emptied, and a tap on the picture starts CourseListActivity and closes the dialog. A key
 * the server does not know gives no such dialog and stays on the clipboard.
 */
package app.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.view.ViewGroup
import android.widget.ImageView
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PasswordCheckerTest {
    private val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)

    /**
     * Share-key dialogs are told apart by shape: the first child of their content frame is an
     * ImageView.
     */
    private fun keyDialogs() =
        AppStart.dialogs().filter { it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is ImageView }

    @Test
    fun aShareKeyOnTheClipboardShowsItsPictureWhoseTapOpensTheModule() = AppStart.withStore(
        "shareKeys",
        """[{"key":"${'$'}Ab3dE5fG7hJ9${'$'}","image":"https://img.example/share/test-600x800.png","action":"module","actioncontent":"ziwei_classroom"}]""",
    ) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", "打开看看 \$Ab3dE5fG7hJ9\$ 紫微"))
        AppStart.main()
        settle(3000)
        val dialog = keyDialogs().single()
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Read once before the tap, so the list checked after the tap holds only what the tap
        // started.
        AppStart.started()
        (dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).performClick()
        assertEquals(listOf(CourseListActivity::class.java.name), AppStart.started())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aKeyTheServerDoesNotKnowShowsNothingAndStaysOnTheClipboard() {
        clipboard.setPrimaryClip(ClipData.newPlainText("", "\$Zz9Zz9Zz9Zz9\$"))
        AppStart.main()
        settle(3000)
        assertTrue(keyDialogs().isEmpty())
        assertEquals("\$Zz9Zz9Zz9Zz9\$", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
