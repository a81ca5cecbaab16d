/*
 * Builds the activity's content in a fixed order during onCreate: inflate the subclass's view
 * binding, optionally bind a view model and extra variables onto that same root, set it as
 * content, load the root fragment, then call the content-ready hook. Subclasses plug in through
 * the abstract binding and fragment methods and the optional config and hook overrides.
 */
package oms.mmc.fast.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import me.yokeyword.fragmentation.SupportActivity
import oms.mmc.fast.BR
import oms.mmc.fast.databinding.DataBindingConfig

abstract class BaseFastActivity<T : ViewBinding> : SupportActivity() {
    protected lateinit var viewBinding: T
    lateinit var activity: AppCompatActivity
        protected set
    protected lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    protected abstract fun setupViewBinding(): T

    protected abstract fun initRootFragment()

    protected open fun initContent() {
        activity = this@BaseFastActivity
        // This is the base context, not the activity itself.
        context = baseContext
        viewBinding = setupViewBinding()
        val dataBindingConfig = getBindingConfig()
        if (dataBindingConfig != null) {
            bindViewModel(dataBindingConfig)
        }
        setContentView(viewBinding.root)
        // Runs after setContentView so the fragment's container view already exists.
        initRootFragment()
        onContentReady()
    }

    protected open fun getBindingConfig(): DataBindingConfig? {
        return null
    }

    protected open fun onContentReady() {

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
        // Extra params are set after vm, adapter and itemDecoration, so a param with one of those
        // ids replaces the earlier value.
        while (i < length) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
            i++
        }
    }
}
