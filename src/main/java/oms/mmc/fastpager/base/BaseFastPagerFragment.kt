package oms.mmc.fastpager.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fastpager.FastPager
import oms.mmc.fastpager.R
import oms.mmc.fastpager.config.FastPagerConfig
import oms.mmc.fastpager.view.FastPagerView

/**
 * Base Fragment for FastPager, similar to BaseFastPagerActivity.
 *
 * By default [isLazy] is false, so the pager is set up in
 * [BaseFastPagerFragment.onCreateView]. Override [isLazy] to return
 * `true` to defer setup until the fragment is first resumed while
 * not hidden.
 *
 * Subclasses must implement [onItemsSet] and may optionally override
 * [configure] to apply [FastPagerConfig] settings before the pager
 * is initialized.
 */
abstract class BaseFastPagerFragment : SupportFragment() {

    private var pagerView: FastPagerView? = null
    /**
     * Set on the first visible resume. It is reset in onDestroyView so a recreated view loads
     * again.
     */
    private var loaded: Boolean = false


    /**
     * Whether the pager setup should be deferred until the fragment is first resumed.
     * Default is `false`, so setup happens in [onCreateView].
     */
    protected open fun isLazy(): Boolean = false

    /**
     * Apply configuration before the pager is initialized.
     * Override to set items, listeners, etc. on [FastPagerConfig].
     */
    protected open fun configure(config: FastPagerConfig) {}

    /**
     * Called when the item set listener of the [FastPagerConfig] is triggered.
     */
    protected abstract fun onItemsSet(items: MutableList<FastPager>)

    /**
     * Called on the first resume while not hidden, after the pager has been set up.
     */
    protected open fun onPagerReady() {}

    /**
     * Returns the FastPagerView once it has been set up, null otherwise.
     */
    protected open fun getPagerView(): FastPagerView? = pagerView

    /**
     * Returns the ViewPager2 once the pager view has been set up, null otherwise.
     */
    protected open val viewPager: ViewPager2? get() = getPagerView()?.vViewPager

    /**
     * Sets up the pager right away unless setup is deferred by [isLazy].
     */
    protected open fun initIfEager(view: View) {
        if (!isLazy()) {
            setUpPager(view)
        }
    }

    protected open fun setUpPager(view: View) {
        // Nothing happens without lifecycleActivity, and pagerView then keeps its previous value.
        val activity = lifecycleActivity ?: return
        val config = FastPagerConfig(activity)
        config.setItemSetListener(::onItemsSet)
        configure(config)
        pagerView = view.findViewById(R.id.vFastPagerView)
        pagerView?.initView(config)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        val view = inflater.inflate(R.layout.fast_pager_layout, container, false)
        initIfEager(view)
        return view
    }

    override fun onDestroyView() {
        pagerView?.onDestroy()
        super.onDestroyView()
        // Cleared so the next resume with a new view runs loadPager again.
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        // While hidden, loading waits for a later resume that is not hidden.
        if (!loaded && !isHidden) {
            loadPager()
            // Set even when loadPager returned early, so there is no retry until the view is
            // destroyed.
            loaded = true
        }
    }

    private fun loadPager() {
        if (isLazy()) {
            // Lazy setup happens here because initIfEager skipped it.
            val view = view ?: return
            setUpPager(view)
        } else if (view == null) {
            return
        }
        // Runs at most once per view, after setup in either mode.
        onPagerReady()
    }
}
