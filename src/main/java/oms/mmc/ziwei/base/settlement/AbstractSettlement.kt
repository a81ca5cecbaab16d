/*
 * Decides whether a service is unlocked and keeps the answer in PreferenceUtils under the
 * subclass's unlock key. Subclasses supply that key, the category, the record type and the service
 * name. hasUnLocked queries records through CouponApi.reqRecords on a main-thread coroutine scope
 * and stores true when a record lists the service name. The first call only starts that query;
 * after it finishes, later calls read the stored flag instead.
 */
package oms.mmc.ziwei.base.settlement

import android.content.Context
import com.talvavan.pay.http.CouponApi
import com.velviria.talvavan.login.core.LoginManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.util.DeviceUtils2
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.utils.PreferenceUtils

abstract class AbstractSettlement : Unlockable {

    /**
     * Set true once the first query finishes, whatever it found, so later calls stop querying.
     */
    private var unlocked = false

    private val supervisorJob = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines started by launchInMain
     * print their failures instead of passing them to the thread's handler.
     */
    private val exceptionHandler = ExceptionLogger(CoroutineExceptionHandler)

    class ExceptionLogger(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private fun launchInMain(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(Dispatchers.Main + exceptionHandler) {
            block()
        }
    }

    /**
     * Resumes true when any service in any returned record has the name from getServiceName(), and
     * false otherwise, including when the list is null. The request tag joins the unlock key and
     * the concrete class's simple name.
     */
    private suspend fun queryRecord(context: Context?) = suspendCancellableCoroutine<Boolean> { cont ->
        val deviceId = getUnlockKey()
        val userId = if (context == null) "" else DeviceUtils2.getUUID(context)
        // Prefers the logged-in user id, then the default contact's archiveId, then "".
        val userName = LoginManager.getMsgHandler().userId
            ?: ZiWeiContactManager.getInstance().defaultZiWeiContactBean?.archiveId
            ?: ""
        CouponApi.reqRecords(
            context, "${deviceId}_${this@AbstractSettlement::class.java.simpleName}", userId,
            userName, getCategory(), getRecordType(), 1,
            50
        ) { resultModel ->
            var hasList = false
            resultModel.list?.forEach { recordModel ->
                recordModel.services.list.forEach {
                    if (getServiceName() == it.name) {
                        hasList = true
                    }
                }
            }
            cont.resume(hasList)
        }
    }

    protected abstract fun getRecordType(): String

    protected abstract fun getCategory(): String

    protected abstract fun getUnlockKey(): String

    protected abstract fun getServiceName(): String

    override fun reqPayMoney(): Double {
        return 0.0
    }

    override fun unlock() {
    }

    override fun hasUnLocked(context: Context): Boolean {
        return if (unlocked) {
            PreferenceUtils.getData(getUnlockKey(), false)
        } else {
            var hasList = false
            launchInMain {
                // Suspends until queryRecord's callback resumes it with the answer.
                hasList = async { queryRecord(context) }.await()
                if (hasList) {
                    PreferenceUtils.saveData(getUnlockKey(), true)
                }
                unlocked = true
            }
            // Read as soon as launchInMain returns, before the coroutine has stored the query's
            // answer.
            return hasList
        }
    }
}
