/*
 * Routed service that opens the pairing screens. A local list of records is filled by
 * refreshHePanList. goHePanResult looks up a record in that list, turns it into two contacts and a
 * relation flag, and starts the result activity with them. The result only opens once a refresh
 * has loaded the record.
 */
package oms.mmc.ziwei.hepan.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import oms.mmc.ziwei.hepan.api.HePanApi
import oms.mmc.ziwei.hepan.bean.HePanRecordModel
import oms.mmc.ziwei.hepan.common.HePanRelation
import oms.mmc.ziwei.hepan.ui.activity.HePanResultActivity
import oms.mmc.ziwei.hepan.ui.activity.HePanStartActivity
import oms.mmc.ziwei.service.hepan.HePanService

@Route(path = "/hepan/main")
class HePanServiceImpl : HePanService {

    /**
     * This cache is written only by the refreshHePanList callback. Before that callback runs,
     * every lookup in goHePanResult finds nothing.
     */
    private val records: ArrayList<HePanRecordModel> = ArrayList()

    override fun init(context: Context?) {
    }

    override fun refreshHePanList(context: Context) {
        // Each callback replaces the whole list, so records removed on the server are dropped
        // here.
        HePanApi.getHePanRecordList(context) { list ->
            records.clear()
            records.addAll(list)
        }
    }

    override fun goHePan(context: Context) {
        val intent = Intent(context, HePanStartActivity::class.java)
        context.startActivity(intent)
    }

    override fun goHePanResult(context: Context, recordId: String) {
        // This takes the first record with a matching id. If no record matches, nothing opens and
        // no error is reported.
        val listNewResult = records.find { it.id == recordId }
        listNewResult?.let {
            HePanRecordModel.generateZiWeiContactByHePanRecord(it) { you, other, relationFlag ->
                val relationName = HePanRelation.getRelationByRelationFlag(relationFlag).relationName
                val intent = Intent(context, HePanResultActivity::class.java)
                val bundle = Bundle()
                // These bundle keys must match the ones HePanResultFragment reads from its
                // arguments.
                bundle.putSerializable("contactYour", you)
                bundle.putSerializable("contactOther", other)
                bundle.putString("relation", relationName)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
