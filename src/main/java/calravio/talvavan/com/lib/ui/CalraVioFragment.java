/*
 * Shows one tab's list of entries, with pull-to-refresh and a draggable floating entry.
 * onCreateView inflates rootView, then initViews sets up the list and refresh header, then
 * loadData asks CalraVioManager for the tabType list. The list callback stops the refresh
 * animation, replaces the adapter data and rebuilds the floating entry from the manager's separate
 * data. Pull-to-refresh removes this tab's key from b_2 and calls loadData again. rootView,
 * refreshLayout and adapter must be set before any callback runs, because every callback uses
 * them.
 */
package calravio.talvavan.com.lib.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calravio.talvavan.com.lib.CalraVioManager;
import calravio.talvavan.com.lib.R;
import calravio.talvavan.com.lib.adapter.CalraVioAdapter;
import calravio.talvavan.com.lib.callback.CalraVioListCallback;
import calravio.talvavan.com.lib.util.DragHelper;
import calravio.talvavan.com.lib.model.CalraVioEntity;
import calravio.talvavan.com.lib.weight.CanDragLayout;
import calravio.talvavan.com.lib.weight.DividerItemDecoration;

import com.lzy.okgo.e.b_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.util.WebUtils;

/**
 * Fragment listing the entries of one tab, with pull-to-refresh and an optional draggable floating
 * entry. tabType starts as "calravio-tab" and the "location" argument overrides it.
 */
public class CalraVioFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CalraVioAdapter adapter;
    /**
     * The adapter starts with this empty list; later results are passed in through setNewData
     * rather than added here.
     */
    private List<CalraVioEntity> entities = new ArrayList<>();
    private String tabType = "calravio-tab";
    private View rootView;

    /**
     * Both callbacks return early when WebUtils.isFinishing reports the activity, because a reply
     * can arrive after the screen has closed and its views should not be touched then.
     */
    private void loadData() {
        CalraVioManager.getInstance().getList(getLifecycleActivity(), tabType, new CalraVioListCallback() {
            @Override
            public void onFail(String msg) {
                if (WebUtils.isFinishing(getLifecycleActivity()))
                    return;
                // false ends the refresh animation as failed; the list keeps whatever it showed
                // before.
                refreshLayout.finishRefresh(false);
                Toast.makeText(getLifecycleActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<CalraVioEntity> datas) {
                if (WebUtils.isFinishing(getLifecycleActivity()))
                    return;
                refreshLayout.finishRefresh(true);
                adapter.setNewData(datas);
                // The floating entry is refreshed only after a successful load, using the
                // manager's data and not the returned list.
                showXuanFuView(CalraVioManager.getInstance().getXuanFuData());
            }
        });
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        Bundle bundle = getArguments();
        // The argument is applied first because the divider check and the refresh key below both
        // read tabType.
        if (bundle != null && bundle.getString("location") != null) {
            tabType = bundle.getString("location");
        }
        //创建SmartRefreshLayout刷新拉出的头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//设置颜色
                return new ClassicsHeader(context);
            }
        });
        recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // Only "more-tab" gets the divider; all other tabs show items without it.
        if (tabType.equals("more-tab")) {
            //添加分隔线
            recyclerView.addItemDecoration(new DividerItemDecoration(getLifecycleActivity(), 1, 40, R.color.lineView));
        }
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The key is the prefix plus the tab, e.g. tabType "more-tab" gives
                // "CALRAVIO_CACHE_KEYmore-tab", so only this tab's entry is removed before
                // reloading.
                b_2.getInstance().remove("CALRAVIO_CACHE_KEY" + tabType);
                loadData();
            }
        });
        // Item clicks go to the manager's click handler, the same one the floating entry uses.
        adapter = new CalraVioAdapter(getLifecycleActivity(), entities, CalraVioManager.getInstance().getClickItemInterface());
        adapter.openLoadAnimation(); // 开启动画
        recyclerView.setAdapter(adapter);
    }

    /**
     * 悬浮窗-特殊入口显示
     */
    private void showXuanFuView(final CalraVioEntity entity) {
        // The layout must contain canDragLayout and iv_xuanfu; rootView is searched on each call.
        CanDragLayout canDragLayout = rootView.findViewById(R.id.canDragLayout);
        // Shown only on "calravio-tab" when at least one material exists; a null entity or an empty
        // list hides it.
        if (entity != null && entity.getMaterial().size() > 0 && tabType.equals("calravio-tab")) {
            canDragLayout.setOnDragLayoutClickListener(new CanDragLayout.OnDragLayoutClickListener() {
                @Override
                public void onClick() {
                    // A click always opens the first material, the same one whose image is shown.
                    CalraVioManager.getInstance().getClickItemInterface().click(getLifecycleActivity(), entity.getMaterial().get(0));
                }
            });
            canDragLayout.setVisibility(View.VISIBLE);
            ImageView iv_xuanfu = rootView.findViewById(R.id.iv_xuanfu);
            // The image is made draggable inside the container before its picture is loaded.
            DragHelper.drag(iv_xuanfu);
            ImageLoader.getInstance().loadUrlImage(getLifecycleActivity(), entity.getMaterial().get(0).getImg_url(), iv_xuanfu, 0);
        } else {
            canDragLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity's inflater is used instead of the passed one; attachToRoot is false because
        // the fragment returns the view itself.
        rootView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.lingji_ce_suan_fragment, container, false);
        // Any exception from setup or the first load is caught and ignored, and rootView is still
        // returned.
        try {
            initViews();
            loadData();
        } catch (Exception e) {

        }
        return rootView;
    }
}
