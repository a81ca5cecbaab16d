/*
 * Gives fragments view setup and a once-per-view data load: onCreateView inflates the subclass
 * binding and may bind a view model and extra variables to it, then initData runs either in
 * onViewCreated or at the first resume while shown. The loaded flag links these steps and is
 * cleared when the view is destroyed, so a recreated view loads again.
 */
package oms.mmc.fast.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fast.BR
import oms.mmc.fast.databinding.DataBindingConfig

abstract class BaseFastFragment<T : ViewBinding> : SupportFragment() {
    protected lateinit var fragment: Fragment
    lateinit var viewBinding: T

    protected abstract fun setupViewBinding(): T
    protected abstract fun initData()

    /**
     * True defers initData to the first shown onResume; false runs it in onViewCreated, while
     * onLazyInit still runs on that resume either way.
     */
    protected open fun isLazyLoad(): Boolean {
        return true
    }

    protected open fun onLazyInit() {

    }

    private var loaded = false

    // Runs once per view the first time the fragment is resumed while visible
    private fun lazyLoad() {
        if (isLazyLoad()) {
            initData()
        }
        onLazyInit()
    }

    protected open fun getBindingConfig(): DataBindingConfig? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same object as this, kept as a Fragment-typed reference for subclasses.
        fragment = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = setupViewBinding()
        val dataBindingConfig = getBindingConfig()
        if (dataBindingConfig != null) {
            bindViewModel(dataBindingConfig)
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is not loaded here; it loads only on a later onResume that finds it
        // shown.
        if (!loaded && !isHidden) {
            lazyLoad()
            loaded = true
        }
    }

    /**
     * Non-lazy fragments load as soon as the view exists, before any resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isLazyLoad()) {
            initData()
        }
    }

    private fun bindViewModel(dataBindingConfig: DataBindingConfig) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(
            viewBinding.root
        )!!
        binding.lifecycleOwner = this
        binding.setVariable(BR.vm, dataBindingConfig.viewModel)
        dataBindingConfig.adapter?.let {
            binding.setVariable(BR.adapter, it)
        }
        dataBindingConfig.itemDecoration?.let {
            binding.setVariable(BR.itemDecoration, it)
        }
        val bindingParams = dataBindingConfig.bindingParams
        var i = 0
        val length = bindingParams.size
        while (i < length) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
            i++
        }
    }
}
