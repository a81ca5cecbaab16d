package oms.mmc.ziwei.ziweicore

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvavan.pay.PayActivity
import oms.mmc.util.DeviceUtils2
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.userprofile.R as UR
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The path a user takes to the chart screens (records, the 命盘 tab, its row buttons) and what a chart draws. */
object ChartKit {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A record of this device in the stand-in server's records store; the newest one listed becomes the default. */
    fun record(name: String, gender: String, birthday: String, knownHour: Boolean, services: String = ""): String {
        val id = "z" + UUID.randomUUID().toString().take(8)
        StandInServer.admin("POST", "records", """{"id":"$id","device_id":"${DeviceUtils2.getUUID(app)}","type":"contact",
            "name":"$name","gender":"$gender","birthday":"$birthday","calendar_type":"solar","default_hour":"${if (knownHour) "no" else "yes"}",
            "timezone":8,"created":${System.nanoTime()},"attributes":{"list":[]},"services":{"list":[$services]}}""")
        return id
    }

    /** MainActivity on its 命盘 tab, the records listed. */
    fun mingPanTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        settle()
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab3).performClick()
        settle(2500)
        return main
    }

    /** Taps a button (命盘, 命盘分析, 流年运势) of the record row with that name. */
    fun tapRow(main: Activity, name: String, button: Int) {
        var row: View = views(main.window.decorView).first { it.id == UR.id.vUserNameTv && (it as TextView).text == name }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(button).performClick()
        settle(300)
    }

    /** The activity the app started last (ARouter from the application, or startActivityForResult), brought up. */
    fun <T : Activity> started(cls: Class<T>, from: Activity? = null): T {
        val intent = if (from != null) shadowOf(from).nextStartedActivityForResult.intent else shadowOf(app).nextStartedActivity
        check(intent.component?.className == cls.name) { "started $intent, not ${cls.simpleName}" }
        return Robolectric.buildActivity(cls, intent).setup().visible().get().also { settle(2500) }
    }

    /** On the pay page the caller opened: pays with the first channel (Google Play). */
    fun payOnPayPage(caller: Activity) {
        val page = started(PayActivity::class.java, caller)
        page.findViewById<View>(com.talvavan.pay.R.id.pay_confirm_btn).performClick()
        settle(3000)
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun texts(root: View): List<String> = views(root).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** What a chart view draws: its texts per cell of a 4x4 grid, the focused cell and the 分析 button's area. */
    class Drawn(val cells: Map<Pair<Int, Int>, String>, val focus: Pair<Int, Int>?, val button: RectF?, val all: String) {
        /** The cell whose texts hold all of these. */
        fun cellWith(vararg parts: String) = cells.filterValues { t -> parts.all { it in t } }.keys.single()
    }

    fun drawn(view: View): Drawn {
        val cells = sortedMapOf<Pair<Int, Int>, String>(compareBy({ it.second }, { it.first }))
        var focus: Pair<Int, Int>? = null
        var button: RectF? = null
        var centre: RectF? = null
        val all = StringBuilder()
        // The grid follows the centre block's border (the 2x2 cells in the middle), the first border drawn.
        fun cellOf(x: Float, y: Float, c: Canvas): Pair<Int, Int> {
            val p = floatArrayOf(x, y).also { @Suppress("DEPRECATION") c.matrix.mapPoints(it) }
            val g = centre ?: RectF(view.width / 4f, view.height / 4f, view.width * 3 / 4f, view.height * 3 / 4f)
            return ((p[0] - g.left) * 2 / g.width() + 1).toInt() to ((p[1] - 1 - g.top) * 2 / g.height() + 1).toInt()
        }
        val canvas = object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                val cell = cellOf(x, y, this)
                cells[cell] = cells.getOrDefault(cell, "") + text
                all.append(text)
            }

            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                if (rx == 5f && paint.style == Paint.Style.STROKE && centre == null) {
                    centre = RectF(rect).also { @Suppress("DEPRECATION") matrix.mapRect(it) }
                }
                if (rx == 5f && paint.style == Paint.Style.FILL) focus = cellOf(rect.centerX(), rect.centerY(), this)
                super.drawRoundRect(rect, rx, ry, paint)
            }

            override fun drawPath(path: Path, paint: Paint) {
                button = RectF().also { path.computeBounds(it, true); @Suppress("DEPRECATION") matrix.mapRect(it) }
                super.drawPath(path, paint)
            }
        }
        view.draw(canvas)
        return Drawn(cells, focus, button, all.toString())
    }

    /** A finger's tap at (x, y) of the view. */
    fun tap(view: View, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        settle(300)
    }

    fun tapCell(view: View, col: Int, row: Int) = tap(view, view.width * (col + 0.5f) / 4, view.height * (row + 0.5f) / 4)
}
