// Stand-in for the maker's fast-list library (oms.mmc.fastlist.view): a paged list with a top bar, pull-to-refresh and load-more.
package oms.mmc.fastlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fast.multitype.RAdapter;
import oms.mmc.fastlist.R;
import oms.mmc.fastlist.config.FastListConfig;

/**
 * Built by {@link #initView(FastListConfig)} from the config's layout (or the library's
 * {@code fast_list_view}), which holds vTopBarView, vStatusView, vSmartRefresh and vRecyclerView.
 * Pages count from 1: a refresh loads page 1 and replaces the items, load-more appends the next page.
 */
public class FastListView extends FrameLayout {

    private static final int FIRST_PAGE = 1;

    private FastListConfig config;
    private TopBarView vTopBarView;
    private StatusView vStatusView;
    private SmartRefreshLayout vSmartRefresh;
    private RecyclerView vRecyclerView;
    private final List<Object> items = new ArrayList<>();
    private final RAdapter adapter = new RAdapter(items);
    private int currentPage = FIRST_PAGE;

    public FastListView(Context context) {
        super(context);
    }

    public FastListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FastListConfig config) {
        this.config = config;
        removeAllViews();
        int layoutId = config.getLayoutId() != 0 ? config.getLayoutId() : R.layout.fast_list_view;
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        vTopBarView = findViewById(R.id.vTopBarView);
        vStatusView = findViewById(R.id.vStatusView);
        vSmartRefresh = findViewById(R.id.vSmartRefresh);
        vRecyclerView = findViewById(R.id.vRecyclerView);

        if (vTopBarView != null) {
            setUpTopBar(vTopBarView, config);
        }
        if (vStatusView != null) {
            vStatusView.setOnClickListener(v -> {
                if (vStatusView.getStatus() == StatusView.STATUS_ERROR) {
                    onRequest();
                }
            });
        }

        if (config.getItemRegisterListener() != null) {
            config.getItemRegisterListener().onItemRegister(adapter);
        }
        if (vRecyclerView.getLayoutManager() == null) {
            vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        vRecyclerView.setAdapter(adapter);

        vSmartRefresh.setRefreshHeader(config.getRefreshHeader());
        if (config.getEnableLoadMore()) {
            vSmartRefresh.setRefreshFooter(config.getRefreshFooter());
        }
        vSmartRefresh.setEnableRefresh(config.getEnableRefresh());
        vSmartRefresh.setEnableLoadMore(config.getEnableLoadMore());
        vSmartRefresh.setOnRefreshListener(refreshLayout -> loadData());
        vSmartRefresh.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    private static void setUpTopBar(TopBarView topBar, FastListConfig config) {
        if (config.isHideTopBar()) {
            topBar.setVisibility(GONE);
            return;
        }
        if (config.getTitle() != null && config.isTitleVisible()) {
            topBar.setTitle(config.getTitle());
        }
        if (config.getTitleColor() != 0) {
            topBar.setTitleColor(config.getTitleColor());
        }
        if (config.getTitleSize() > 0) {
            topBar.setTitleSize(config.getTitleSize());
        }
        if (config.getBgResId() != 0) {
            topBar.setBackgroundResource(config.getBgResId());
        }
    }

    /** The first request of the page: shows the loading state, then loads page 1. */
    public void onRequest() {
        if (vStatusView != null) {
            vStatusView.setStatus(StatusView.STATUS_LOADING);
        }
        loadData();
    }

    /** Loads page 1 again. */
    public void loadData() {
        currentPage = FIRST_PAGE;
        request();
    }

    /** Loads the next page. */
    public void loadMore() {
        currentPage++;
        request();
    }

    private void request() {
        if (config != null && config.getOnLoadDataListener() != null) {
            config.getOnLoadDataListener().onLoadData(vSmartRefresh, currentPage);
        }
    }

    /**
     * Shows one loaded page: page 1 replaces the items, a later page is appended. Fewer items than
     * {@code pageSize} means there are no more pages.
     */
    public void handleData(List<?> data, int pageSize) {
        if (currentPage == FIRST_PAGE) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (currentPage == FIRST_PAGE) {
            vSmartRefresh.finishRefresh();
            vSmartRefresh.setNoMoreData(false);
        }
        if (data == null || data.size() < pageSize) {
            vSmartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            vSmartRefresh.finishLoadMore();
        }
        if (vStatusView != null) {
            vStatusView.setStatus(items.isEmpty() ? StatusView.STATUS_EMPTY : StatusView.STATUS_SUCCESS);
        }
    }

    /** The page failed to load: the items stay, the error state shows when there are none. */
    public void handleError() {
        vSmartRefresh.finishRefresh(false);
        vSmartRefresh.finishLoadMore(false);
        if (currentPage > FIRST_PAGE) {
            currentPage--;
        }
        if (vStatusView != null) {
            vStatusView.setStatus(items.isEmpty() ? StatusView.STATUS_ERROR : StatusView.STATUS_SUCCESS);
        }
    }

    /** Shows {@code data} in place of the items; null keeps the items and redraws them. */
    public void notifyDataSetChanged(List<?> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isFirstPage() {
        return currentPage == FIRST_PAGE;
    }

    public List<Object> getItems() {
        return items;
    }

    public TopBarView getVTopBarView() {
        return vTopBarView;
    }

    public RecyclerView getVRecyclerView() {
        return vRecyclerView;
    }
}
