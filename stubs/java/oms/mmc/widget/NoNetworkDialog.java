// Stand-in for the maker's oms.mmc.widget.NoNetworkDialog: a Dialog saying there is no network,
// with a button to the system's network settings.
package oms.mmc.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoNetworkDialog extends Dialog {

    public NoNetworkDialog(Context context, int themeResId) {
        super(context, themeResId);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText("网络不可用，请检查网络设置");
        root.addView(message);

        Button settings = new Button(context);
        settings.setText("设置网络");
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        root.addView(settings);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }
}
