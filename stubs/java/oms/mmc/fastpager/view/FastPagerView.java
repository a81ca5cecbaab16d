// Stand-in for the maker's fast-pager library (oms.mmc.fastpager.view): fragment pages in a ViewPager2 with optional tabs.
package oms.mmc.fastpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fastpager.FastPager;
import oms.mmc.fastpager.R;
import oms.mmc.fastpager.adapter.FastPagerAdapter;
import oms.mmc.fastpager.config.FastPagerConfig;

/**
 * Built by {@link #initView(FastPagerConfig)} from the config's layout, which holds vViewPager and,
 * for tabs, vTabLayout; without a layout it makes a TabLayout above a ViewPager2 itself.
 */
public class FastPagerView extends FrameLayout {

    private final List<FastPager> items = new ArrayList<>();
    private ViewPager2 vViewPager;
    private TabLayout vTabLayout;
    private TabLayoutMediator mediator;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public FastPagerView(Context context) {
        super(context);
    }

    public FastPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FastPagerConfig config) {
        removeAllViews();
        if (config.getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(config.getLayoutId(), this, true);
        } else {
            addDefaultViews();
        }
        vViewPager = findViewById(R.id.vViewPager);
        vTabLayout = findViewById(R.id.vTabLayout);

        items.clear();
        if (config.getItemSetListener() != null) {
            config.getItemSetListener().onItemSet(items);
        }
        vViewPager.setAdapter(new FastPagerAdapter(config.getActivity(), items));

        if (config.getPagerChangeListener() != null) {
            FastPagerConfig.PagerChangeListener listener = config.getPagerChangeListener();
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    listener.onPageChanged(position);
                }
            };
            vViewPager.registerOnPageChangeCallback(pageChangeCallback);
        }

        if (vTabLayout == null) {
            return;
        }
        if (!config.isNeedTabLayout()) {
            vTabLayout.setVisibility(GONE);
            return;
        }
        vTabLayout.setVisibility(VISIBLE);
        mediator = new TabLayoutMediator(vTabLayout, vViewPager, (tab, position) -> {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(items.get(position).getTabName());
            tab.setCustomView(text);
            styleTab(tab, config, position == vViewPager.getCurrentItem());
        });
        mediator.attach();
        vTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, config, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, config, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void addDefaultViews() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(getContext());
        tabLayout.setId(R.id.vTabLayout);
        column.addView(tabLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ViewPager2 viewPager = new ViewPager2(getContext());
        viewPager.setId(R.id.vViewPager);
        column.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static void styleTab(TabLayout.Tab tab, FastPagerConfig config, boolean selected) {
        if (!(tab.getCustomView() instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tab.getCustomView();
        int color = selected ? config.getActiveColor() : config.getNormalColor();
        float size = selected ? config.getActiveSize() : config.getNormalSize();
        if (color != 0) {
            text.setTextColor(color);
        }
        if (size > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public ViewPager2 getVViewPager() {
        return vViewPager;
    }

    public List<FastPager> getItems() {
        return items;
    }

    /** Lets go of the pager's listeners. */
    public void onDestroy() {
        if (mediator != null) {
            mediator.detach();
            mediator = null;
        }
        if (pageChangeCallback != null && vViewPager != null) {
            vViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
    }
}
