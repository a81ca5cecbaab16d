package oms.mmc.gmad.utils

import android.content.Context

object ClickRecordUtils {

    /**
     * get the last time's click ad type
     */
    fun getLastClickType(context: Context): Int {
        // Returns -1 when no click type has been saved yet. The file and key must match
        // saveLastClickType.
        return context.getSharedPreferences("gmad_sp_info", Context.MODE_PRIVATE)
            .getInt("key_last_click_ad_type", -1)
    }


    /**
     * save the current click ad type
     */
    fun saveLastClickType(context: Context, type: Int) {
        // apply() writes to disk in the background, but getLastClickType sees the new value at
        // once.
        context.getSharedPreferences("gmad_sp_info", Context.MODE_PRIVATE)
            .edit()
            .putInt("key_last_click_ad_type", type)
            .apply()
    }


}
