/*
 * Loads one page of profile records through ContactRecords, caching them into ZiWeiContactManager
 * as they arrive. The page is joined to an optional "title" marker and passed to handleData, then
 * onLoadDataFinish is fired.
 */
package oms.mmc.ziwei.userprofile.viewmodel

import com.talvavan.pay.ResultCallback
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.userprofile.ContactRecords

class UserListViewModel: BaseBCPageViewModel() {

	/**
	 * 是否需要在档案list前展示title数据
	 */
	var needTitle: Boolean = true

	/**
	 * Called with true after each page has been handed to handleData.
	 */
	var onLoadDataFinish: ((Boolean) -> Unit)? = null

	override fun onLoadData(recyclerView: RefreshLayout, currentPage: Int) {
		doUILaunch {
			val list = mutableListOf<Any>()
			//加载档案数据
			val contacts =  async { loadContacts(currentPage) }.await()

			//第一页才添加title
			if (needTitle && currentPage <= 1) {
				// The list is List<Any> because this string marker leads the records on page 1, or
				// any lower page number.
				list.addAll(mutableListOf("title"))
			}
			list.addAll(contacts)
			handleData(list, 10)
			onLoadDataFinish?.invoke(true)
		}
	}

	/**
	 * 加载档案
	 */
	private suspend fun loadContacts(currentPage: Int): List<RecordModel> = suspendCancellableCoroutine { cont ->
		activity?.let { it ->
			ContactRecords.getContactList(it, currentPage, object : ResultCallback<ResultModel<RecordModel>> {
				// Resumes the suspended loadContacts; a null result or null list resumes with an
				// empty list so the page still completes.
				override fun onCallBack(resultModel: ResultModel<RecordModel>?) {
					val list: List<RecordModel>
					if (resultModel?.list != null) {
						list = resultModel.list as List<RecordModel>
						// Only non-null results reach the local contact store.
						ZiWeiContactManager.getInstance().insertContact(activity, resultModel)
					} else {
						list = mutableListOf()
					}
					cont.resume(list)
				}
			})
		}
	}
}
