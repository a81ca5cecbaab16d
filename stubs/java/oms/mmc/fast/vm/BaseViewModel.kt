// Stand-in for the maker's fast library (oms.mmc.fast.vm): the base view model of its pages.
package oms.mmc.fast.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view model that knows the page it serves (`activity`, from [ContextViewModel]) and runs
 * coroutines on the main thread for as long as it lives.
 */
open class BaseViewModel : ContextViewModel() {

    /** Runs [block] on the main thread; it is cancelled when the view model is cleared. */
    fun doUILaunch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
