/*
 * Adds an emptiness check for contact LiveData: it is empty when no contact is set or the
 * contact's name is null or empty.
 */
package oms.mmc.ziwei.yunshi.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import oms.mmc.ziwei.base.bean.ZiWeiContactBean

fun MutableLiveData<ZiWeiContactBean>.isEmpty(): Boolean {
    return this.value == null || TextUtils.isEmpty(this.value?.name)
}
