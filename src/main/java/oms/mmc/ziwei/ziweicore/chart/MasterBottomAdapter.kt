/*
 * Binds a String item holding a JSON object into the master row: it parses the icon URL and master
 * name, loads the icon through ImageLoader and fills in the name. Both text links call back with
 * the same index, 12, so the host cannot tell them apart by index.
 */
package oms.mmc.ziwei.ziweicore.chart

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView

import mmc.image.ImageLoader
import oms.mmc.fast.multitype.RItemViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.ziwei.ziweicore.R

import org.json.JSONObject

class MasterBottomAdapter(private val activity: Activity, val clickCallBack: (index:Int) -> Unit):RItemViewBinder<String>() {
    private fun onYiShengZongJieClick(view: View) {
        clickCallBack.invoke(12)
    }

    private fun onKaiYunBanFaClick(view: View) {
        clickCallBack.invoke(12)
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_mingpan_master_bottom
    }

    override fun onBindViewHolder(holder: RViewHolder, item: String) {
        val vYiShengZongJieTv = holder.getView<TextView>(R.id.vYiShengZongJieTv)
        val vKaiYunBanFaTv = holder.getView<TextView>(R.id.vKaiYunBanFaTv)
        // Listeners are set again on every bind, so a recycled holder does not keep a handler from
        // an earlier item.
        vYiShengZongJieTv.setOnClickListener { view -> onYiShengZongJieClick(view) }
        vKaiYunBanFaTv.setOnClickListener { view -> onKaiYunBanFaClick(view) }

        // JSONObject throws if the item is not valid JSON, which stops this bind before the icon
        // and name are set.
        val json = JSONObject(item)
        val url = json.optString("icon")
        val masterName = json.optString("master_name")

        val vTeacherIconIv = holder.getView<AppCompatImageView>(R.id.vTeacherIconIv)
        ImageLoader.getInstance().loadUrlImage(activity, url, vTeacherIconIv, 0)

        val nameTv = holder.getView<TextView>(R.id.vTeacherNameTv)
        nameTv.text = masterName

    }
}
