/*
 * Shows the pay modes as a single-choice list and reports which row the user picks. The adapter is
 * also the list's click listener. A click stores the position, redraws the rows so that only that
 * row is checked, and then tells the OnPosSelectedListener. Until the first click, position 0 is
 * treated as chosen.
 */
package oms.mmc.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Single-choice list of the pay modes; the first is chosen until the user picks another.
 */
public class PayModeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnPosSelectedListener {
        void onPosSelected(int pos);
    }

    private final Context context;
    private final List<MMCPayOnLineParams> modes;
    private OnPosSelectedListener listener;
    /**
     * This is a position in modes, not a pay mode id, and it starts at 0.
     */
    private int selected = 0;

    public PayModeAdapter(Context context, List<MMCPayOnLineParams> modes) {
        this.context = context;
        this.modes = modes;
    }

    public void setListener(OnPosSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of an error.
        return modes == null ? 0 : modes.size();
    }

    @Override
    public MMCPayOnLineParams getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. A new one is inflated from the platform's single-choice
        // layout, whose root is cast to CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(
                        android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(getItem(position).paymodeName);
        // The check is set on every bind, so a recycled row never keeps an old check mark.
        row.setChecked(position == selected);
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The new position is stored before notifyDataSetChanged, so the redraw checks the clicked
        // row and clears the previous one.
        selected = position;
        notifyDataSetChanged();
        if (listener != null) {
            // The listener is optional and is called only after the list has been updated.
            listener.onPosSelected(position);
        }
    }
}
