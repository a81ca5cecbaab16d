/*
 * Loads paid orders for the list screen. onLoadData calls fetchOrders, which turns the
 * callback-based PayOrderHelper request into a suspend call through OrderCallback. It then sorts
 * the orders with the latest paidAt first and hands them to handleDataCallback. The module field
 * is passed through to the request, so it must be set before loading.
 */
package oms.mmc.ziwei.main.viewmodel

import com.talvavan.pay.http.ResultCallback
import com.talvavan.pay.model.ResultModel
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.ziwei.base.bean.ZwPayOrderModel
import oms.mmc.ziwei.base.pay.PayOrderHelper
import oms.mmc.ziwei.base.utils.DateUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class OrderListViewModel : BaseFastViewModel() {
    var module: String? = null

    override fun onLoadData(recyclerView: RefreshLayout, currentPage: Int) {
        doUILaunch {

            val getOrderAsync = async { fetchOrders(currentPage) }


            val getOrder = getOrderAsync.await()

            val list = ArrayList<ZwPayOrderModel>().apply {
                addAll(getOrder.list)
                // The comparator returns -1 when o1 was paid later, so the list is in descending
                // order; for example, paid times of 200 and 100 put the 200 order first.
                sortWith({ o1, o2 ->
                    val time = DateUtils.parseDate(o1.paidAt) - DateUtils.parseDate(o2.paidAt)
                    if (time > 0) {
                        -1
                    } else if (time < 0) {
                        1
                    } else {
                        0
                    }
                })
            }

            handleDataCallback(list, 10 + (getOrder.list?.size ?: 0))
        }
    }

    private suspend fun fetchOrders(page: Int) = suspendCancellableCoroutine<ResultModel<ZwPayOrderModel>> { cont ->
        PayOrderHelper.requestV3Order(context, this.module, page, Int.MAX_VALUE, OrderCallback(cont))
    }


    private class OrderCallback(
        private val cont: CancellableContinuation<ResultModel<ZwPayOrderModel>>,
    ) :
        ResultCallback<ResultModel<ZwPayOrderModel>>() {
        override fun onError(response: Response<ResultModel<ZwPayOrderModel>>?) {
            super.onError(response)
            // On error the coroutine still resumes, with the error body or an empty ResultModel,
            // so onLoadData goes on instead of waiting.
            cont.resume (response?.body() ?: ResultModel<ZwPayOrderModel>())
        }

        override fun onSuccess(response: Response<ResultModel<ZwPayOrderModel>>?) {
            response?.body()?.let {
                cont.resume(it)
            }
        }
    }
}
