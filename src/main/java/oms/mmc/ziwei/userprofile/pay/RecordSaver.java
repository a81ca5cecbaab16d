/*
 * Saves a record by handing the context, the model and the server flag to RecordKeeper.saveRecord
 * under the fixed tag "ziwei".
 */
package oms.mmc.ziwei.userprofile.pay;

import android.content.Context;

import com.talvavan.pay.RecordKeeper;
import com.talvavan.pay.model.RecordModel;

public class RecordSaver {
    public static void saveRecord(Context context, RecordModel recordModel, boolean saveToServer) {
        RecordKeeper.saveRecord(context, recordModel, "ziwei",saveToServer);
    }
}
