// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): the list adapter; each
// entry shows its materials one under another (AdLayout), a tap goes to the click interface.
package calravio.talvavan.com.lib.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import calravio.talvavan.com.lib.callback.ClickItemInterface;
import calravio.talvavan.com.lib.model.CalraVioEntity;
import calravio.talvavan.com.lib.weight.AdLayout;

import java.util.ArrayList;
import java.util.List;

public class CalraVioAdapter extends RecyclerView.Adapter<CalraVioAdapter.Holder> {
    private final Activity activity;
    private final ClickItemInterface clickItemInterface;
    private List<CalraVioEntity> data;
    private boolean animate;
    private int lastAnimated = -1;

    public CalraVioAdapter(Activity activity, List<CalraVioEntity> data, ClickItemInterface clickItemInterface) {
        this.activity = activity;
        this.data = data == null ? new ArrayList<>() : data;
        this.clickItemInterface = clickItemInterface;
    }

    /** Items fade in the first time they are shown. */
    public void openLoadAnimation() {
        animate = true;
    }

    public void setNewData(List<CalraVioEntity> data) {
        this.data = data == null ? new ArrayList<>() : data;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        layout.removeAllViews();
        for (final CalraVioEntity.MaterialBean material : data.get(position).getMaterial()) {
            AdLayout adLayout = new AdLayout(activity, null);
            adLayout.setData(activity, material);
            adLayout.setOnClickListener(v -> {
                if (clickItemInterface != null) {
                    clickItemInterface.click(activity, material);
                }
            });
            layout.addView(adLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (animate && position > lastAnimated) {
            lastAnimated = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
