// Stand-in for the maker's date-time picker popup (oms.mmc.widget.LunarDateTimePopup): an Android
// PopupWindow (callers show it with showAtLocation) holding a LunarDateTimeView with cancel / OK
// buttons; OK reports the pick to the listener and closes.
package oms.mmc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nlf.calendar.Solar;

public class LunarDateTimePopup extends PopupWindow {

    private final LunarDateTimeView dateTimeView;
    private LunarDateTimeView.OnDateTimeSetListener dateTimeSetListener;
    private LunarDateTimeView.OnDateSetListener dateSetListener;

    public LunarDateTimePopup(Context context, LunarDateTimeView.OnDateTimeSetListener listener) {
        this(context);
        this.dateTimeSetListener = listener;
    }

    public LunarDateTimePopup(Context context, LunarDateTimeView.OnDateSetListener listener) {
        this(context);
        this.dateSetListener = listener;
    }

    private LunarDateTimePopup(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        dateTimeView = new LunarDateTimeView(context);
        root.addView(dateTimeView);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                report();
            }
        });
    }

    private void report() {
        Solar solar = dateTimeView.getSolar();
        int type = dateTimeView.getType();
        int hour = dateTimeView.getHour();
        String text = dateTimeView.getDateText();
        if (dateTimeSetListener != null) {
            dateTimeSetListener.onDateTimeSet(dateTimeView, type, solar.getYear(), solar.getMonth(),
                    solar.getDay(), hour, text, dateTimeView.isAccurate());
        }
        if (dateSetListener != null) {
            dateSetListener.onDateSet(dateTimeView, type, solar.getYear(), solar.getMonth(),
                    solar.getDay(), hour, text);
        }
    }

    /** Whether the exact-hour box starts checked. */
    public void setAccurateHour(boolean accurate) {
        dateTimeView.setAccurateHour(accurate);
    }
}
