// Stand-in for the maker's BC-dialog library (oms.mmc.bcdialog.manager): fetches the server-configured pop-ups and makes them a dialog queue.
package oms.mmc.bcdialog.manager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.cache.CacheMode;

import kotlin.Unit;

import oms.mmc.bcdialog.config.BCDialogConfig;
import oms.mmc.bcdialog.listener.BCDialogListener;
import oms.mmc.bcpage.config.AdBlockConfig;
import oms.mmc.fast.base.image.ImageLoaderManager;
import oms.mmc.fast.base.loader.ImageLoader;
import oms.mmc.fastdialog.check.BaseMultiDialogManager;
import oms.mmc.repository.dto.model.BCData;
import oms.mmc.repository.request.ModalRepository;

public final class BCDialogManager {

    public interface OnDialogCheckListListener {
        void onDialogCheckList(BaseMultiDialogManager.Builder builder);
    }

    private BCDialogManager() {
    }

    /**
     * Loads the pop-ups of the config's timing and hands them on as a queue builder, one picture
     * dialog per pop-up (the builder may be empty).
     */
    public static void getDialogCheckList(FragmentActivity activity, BCDialogConfig config,
                                          OnDialogCheckListListener callback) {
        String token = config.getAccessToken() != null ? config.getAccessToken().invoke() : null;
        ModalRepository.getBCData(AdBlockConfig.IS_TEST, "", config.getTiming(), token, false,
                CacheMode.IF_NONE_CACHE_REQUEST, model -> {
                    BaseMultiDialogManager.Builder builder = new BaseMultiDialogManager.Builder();
                    if (model != null) {
                        for (BCData data : model.getData()) {
                            builder.addDialogCheck((host, next) -> showDialog(host, data, config.getListener(), next));
                        }
                    }
                    callback.onDialogCheckList(builder);
                    return Unit.INSTANCE;
                });
    }

    /** The pop-up's picture with a close mark under it; a tap on the picture opens it. */
    private static void showDialog(FragmentActivity activity, BCData data, BCDialogListener listener,
                                   Runnable next) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = Math.round(280 * activity.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        content.addView(image, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        content.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageLoader loader = ImageLoaderManager.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImageOrGif(activity, data.getImg(), image);
        }
        image.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(data);
            }
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDismiss(data);
            }
        });
        dialog.setOnDismissListener(d -> next.run());
        dialog.show();
        if (listener != null) {
            listener.onShow(data);
        }
    }
}
