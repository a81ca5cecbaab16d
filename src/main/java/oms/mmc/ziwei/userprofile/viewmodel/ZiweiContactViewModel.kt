/*
 * Loads every locally stored ZiWei contact from ZiWeiContactManager at once, ignoring the page
 * number. It passes them to handleData with a limit of 999, then fires onLoadDataFinish with true.
 */
package oms.mmc.ziwei.userprofile.viewmodel

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.contact.ZiWeiContactManager

class ZiweiContactViewModel: BaseFastViewModel() {

	var onLoadDataFinish: ((Boolean) -> Unit)? = null

	override fun onLoadData(recyclerView: RefreshLayout, currentPage: Int) {
		doUILaunch {
			val list = mutableListOf<ZiWeiContactBean>()
			//加载档案数据
			val contacts =  async { loadContacts() }.await()
			list.addAll(contacts)
			handleData(list, 999)
			onLoadDataFinish?.invoke(true)
		}
	}

	/**
	 * 加载本地档案
	 */
	private suspend fun loadContacts(): List<ZiWeiContactBean>  = suspendCancellableCoroutine { cont ->
		activity?.let { it ->
			val tmp = ZiWeiContactManager.getInstance().allZiweiContactBean
			// A null from the manager becomes an empty list, so loading still finishes.
			val list =  tmp ?: mutableListOf()
			cont.resume(list)
		}
	}
}
