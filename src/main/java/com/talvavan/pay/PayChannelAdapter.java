/*
 * Builds each row in code and reuses convertView when given. It keeps the selected channel index.
 * When the adapter is registered as the ListView's item click listener, a click removes the header
 * count from the position, updates the selection, redraws all rows and tells the callback.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvavan.pay.model.PayChannelModel;

import java.util.List;

/**
 * The pay channel list: one row per channel with a radio mark on the selected one (the first at
 * the start). Positions passed to the callback are indexes into the channel list, header rows of
 * the ListView not counted.
 */
public class PayChannelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Activity activity;
    private final List<PayChannelModel> channels;
    /**
     * An index into channels, not a ListView position; it starts at 0 even when the list is empty.
     */
    private int selected = 0;
    private PosSelectCallback posSelectCallback;

    public interface PosSelectCallback {
        void onPosSelected(int pos);
    }

    public PayChannelAdapter(Activity activity, List<PayChannelModel> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    public void setPosSelectCallback(PosSelectCallback callback) {
        posSelectCallback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public PayChannelModel getItem(int position) {
        // No bounds check: position must be below getCount.
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes convertView is a row built here; every row keeps the same child order,
        // 0 the name and 1 the radio mark.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    activity.getResources().getDisplayMetrics());
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(activity);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            RadioButton mark = new RadioButton(activity);
            // The row takes the click, not the radio button.
            mark.setClickable(false);
            mark.setFocusable(false);
            row.addView(mark);
        }
        ((TextView) row.getChildAt(0)).setText(getItem(position).getName());
        ((RadioButton) row.getChildAt(1)).setChecked(position == selected);
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one header, a click on ListView position 3 selects channel 2; a click on the header
        // itself gives -1 and is ignored, as is any position past the last channel.
        int pos = position;
        if (parent instanceof ListView) {
            pos -= ((ListView) parent).getHeaderViewsCount();
        }
        if (pos < 0 || pos >= getCount()) {
            return;
        }
        selected = pos;
        // Redrawing every row clears the mark from the previously selected one.
        notifyDataSetChanged();
        // A click on the row already selected still calls back.
        if (posSelectCallback != null) {
            posSelectCallback.onPosSelected(pos);
        }
    }
}
