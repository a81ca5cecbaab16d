/*
 * Wraps an AlertDialog with a transparent window and an inflated loading layout, built and shown
 * in one call through showLoading.
 */
package oms.mmc.gmad.video

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import oms.mmc.gmad.R

class LoadingDialog(context: Context) : AlertDialog(context) {
    companion object {
        fun showLoading(context: Context, dismissCallback: () -> Unit): LoadingDialog {
            val ld = LoadingDialog(context)
            ld.setView(LayoutInflater.from(context).inflate(R.layout.gmlib_loading_dialog, null))
            ld.setCanceledOnTouchOutside(true)
            // Runs dismissCallback on every dismissal, both a touch outside and a dismiss() from
            // code.
            ld.setOnDismissListener {
                dismissCallback()
            }
            ld.show()
            return ld
        }
    }

    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
