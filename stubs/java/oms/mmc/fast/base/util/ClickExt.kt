// Stand-in for the maker's fast library (oms.mmc.fast.base.util): the Kotlin extension form of ClickUtils.setOnClickDebouncing.
package oms.mmc.fast.base.util

import android.view.View

fun View.setOnClickDebouncing(listener: (View) -> Unit) {
    ClickUtils.setOnClickDebouncing(this) { listener(it) }
}
