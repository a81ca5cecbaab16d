/*
 * Overrides DefaultActionHandler routing: inner URLs open in WebBrowserActivity titled with the
 * app name, and module requests from an Activity go to openMoudle, which skips empty names, opens
 * a dialog for fs_weixin_dialog, drops open_pay_vip and passes every other name with its param to
 * ActionDispatcher.
 */
package oms.mmc.ziwei.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.velviria.core.action.handler.DefaultActionHandler;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.common.ActionDispatcher;

public class ModuleRouter extends DefaultActionHandler {


    @Override
    public void openInnerUrl(Context context, String url) {
        WebBrowserActivity.goBrowser(context, url, context.getString(R.string.app_name));
    }

    @Override
    public void openInnerMoudle(Context context, String module) {
        // Contexts that are not activities fall back to the base handler.
        if (context instanceof Activity) {
            openMoudle((Activity) context, module, null);
        } else {
            super.openInnerMoudle(context, module);
        }
    }

    @Override
    public void openMarket(Context context, String pkg) {
        super.openMarket(context, pkg);
    }

    public static void openMoudle(Activity activity, String moudleName, String param) {
        if (!TextUtils.isEmpty(moudleName)) {
            switch (moudleName) {
                case "fs_weixin_dialog":
                    // The cast throws for an Activity that is not a FragmentActivity; that
                    // exception is caught and printed.
                    try {
                        ActionDispatcher.getInstance().openDialog((FragmentActivity) activity, moudleName, "复制微信");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "open_pay_vip":
                    break;
                default:
                    ActionDispatcher.getInstance().openModule(activity, moudleName, param);
                    break;
            }
        }
    }
}
