/*
 * Fetches the popup dialogs for the home-screen timing key and turns their clicks, dismissals and
 * shows into analytics events and module navigation. showDialogFunc1 builds a BCDialogConfig and
 * asks BCDialogManager for its dialog checks. It passes them to createDialogCheck under the name
 * "launchDialogWithoutFirst" by copying them into a fresh builder. continueDialogCheck resumes the
 * checks queued as "commonDialogList". PopupEventListener reports events keyed by each dialog's
 * trackPoint, and openAdModule decides whether a page click opens the whole block or one content
 * item.
 */
package oms.mmc.ziwei.main.ui.dialog

import androidx.fragment.app.FragmentActivity
import app.analytics.event.report.core.EventTracker
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.bcdialog.config.BCDialogConfig
import oms.mmc.bcdialog.listener.BCDialogListener
import oms.mmc.bcdialog.manager.BCDialogManager
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.repository.dto.model.BCData
import oms.mmc.ziwei.base.analytics.ClickSourceTracker
import oms.mmc.ziwei.base.analytics.MeasureEvents
import oms.mmc.ziwei.base.common.ActionDispatcher

class DialogCheckManager private constructor() : oms.mmc.fastdialog.check.BaseMultiDialogManager() {
    companion object {
        @JvmField
        val instance: DialogCheckManager = DialogCheckManager()
    }

    // Builds a new builder holding the same dialog checks as the given one
    private fun copyDialogChecks(activity: FragmentActivity, builder: oms.mmc.fastdialog.check.BaseMultiDialogManager.Builder?): oms.mmc.fastdialog.check.BaseMultiDialogManager.Builder {
        val mmcMultiDialogManagerBuilder = oms.mmc.fastdialog.check.BaseMultiDialogManager.Builder()
        // A null builder or a null list gives an empty builder rather than failing.
        builder?.list?.forEach {
            mmcMultiDialogManagerBuilder.addDialogCheck(it)
        }
        return mmcMultiDialogManagerBuilder
    }

    fun continueDialogCheck(activity: FragmentActivity) {
        oms.mmc.fastdialog.check.BaseMultiDialogManager.continueCheckShow(activity, "commonDialogList")
    }

    fun showDialogFunc1(activity: FragmentActivity) {
        val dialogConfig = BCDialogConfig().apply {
            timing = "ziweimingpan_gm_home"
            // The token is read inside a lambda, so it is fetched when the dialog request runs,
            // not when the config is built.
            accessToken = { LoginManager.getMsgHandler().getToken() }
            listener = PopupEventListener(activity)
            bcPageListener = { block, pos, content ->
                openAdModule(activity, block, pos, content)
            }
        }

        BCDialogManager.getDialogCheckList(activity, dialogConfig, { builder ->
            createDialogCheck(
                activity,
                "launchDialogWithoutFirst"
            ) {
                // The copy is made only when createDialogCheck invokes this lambda.
                copyDialogChecks(activity, builder)
            }
        })
    }

    private fun openAdModule(
        activity: FragmentActivity,
        block: AdBlockModel?,
        pos: Int,
        content: AdContentModel?
    ) {
        // A pos of -1 means the block itself was clicked, so the block is opened. Any other pos,
        // such as 0, opens the clicked content item.
        if (pos == -1) {
            ActionDispatcher.getInstance().openModule(activity, block)
        } else {
            ActionDispatcher.getInstance().openModule(activity, content)
        }
    }

    private class PopupEventListener(private val activity: FragmentActivity) : BCDialogListener() {

        override fun onClick(data: BCData) {
            // The events fire only when trackPoint is non-null and non-empty. Navigation below
            // still happens without them.
            data.trackPoint?.takeIf { it.isNotEmpty() }?.let {
                EventTracker.onEvent("home_dialog_clickFunction|首页弹窗-点击跳转功能", it)
                // The same event is sent again with the trackPoint as the third argument and an
                // underscore in front, so "abc" becomes "_abc".
                EventTracker.onEvent("home_dialog_clickFunction|首页弹窗-点击跳转功能", null, "_$it")
                // The type code checks internal URL first, then model. Data that is both gets "5",
                // and data that is neither gets "9".
                MeasureEvents.popupsClick(
                    data.content,
                    if (data.isInternalUrl()) {
                        "5"
                    } else if (data.isModel()) {
                        "2"
                    } else {
                        "9"
                    }
                )
            }

            // The click source is recorded on every click, tracked or not, before the module
            // opens.
            ClickSourceTracker.instance.addOrderClickSourcePath("popups_click")
            ActionDispatcher.getInstance().openModule(activity, data)
        }

        override fun onDismiss(data: BCData) {
            data.trackPoint?.takeIf { it.isNotEmpty() }?.let {
                EventTracker.onEvent("home_dialog_close|首页弹窗-点击关闭", it)
                EventTracker.onEvent("home_dialog_close|首页弹窗-点击关闭", null, "_$it")
            }
        }

        override fun onShow(data: BCData) {
            data.trackPoint?.takeIf { it.isNotEmpty() }?.let {
                EventTracker.onEvent("home_dialog_show|首页弹窗-展示", it)
                EventTracker.onEvent("home_dialog_show|首页弹窗-展示", null, "_$it")
            }
        }
    }
}
