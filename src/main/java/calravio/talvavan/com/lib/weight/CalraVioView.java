/*
 * A RecyclerView that sets up its own vertical layout and adapter when constructed. setData asks
 * CalraVioManager for the list of one location and replaces the adapter's content with the result.
 */
package calravio.talvavan.com.lib.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calravio.talvavan.com.lib.CalraVioManager;
import calravio.talvavan.com.lib.adapter.CalraVioAdapter;
import calravio.talvavan.com.lib.callback.CalraVioListCallback;
import calravio.talvavan.com.lib.model.CalraVioEntity;

import java.util.ArrayList;
import java.util.List;

public class CalraVioView extends RecyclerView {
    private List<CalraVioEntity> entities = new ArrayList<>();
    private CalraVioAdapter adapter;

    public CalraVioView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CalraVioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        // The context must be an Activity, because it is cast to one here; any other context
        // throws ClassCastException.
        adapter = new CalraVioAdapter((Activity) context, entities, CalraVioManager.getInstance().getClickItemInterface());
        adapter.openLoadAnimation(); // 开启动画
        setAdapter(adapter);
    }

    public void setData(final Activity activity,String location) {
        // Each call starts a new request; its result replaces the whole list.
        CalraVioManager.getInstance().getList(activity, location, new CalraVioListCallback() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(List<CalraVioEntity> datas) {
                adapter.setNewData(datas);
            }
        });
    }
}
