/*
 * Holds one lazily created shared helper that reads the logged-in user's id from LoginManager and
 * copies a ZiWeiContactBean profile field by field into the payment library's RecordModel.
 */
package oms.mmc.ziwei.userprofile.utils

import android.text.TextUtils
import com.talvavan.pay.PayHelper
import com.talvavan.pay.model.RecordModel
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.ziwei.base.bean.ZiWeiContactBean

/**
 * 档案相关的一些工具方法
 */
class RecordModelHelper {

	companion object{

		/**
		 * Synchronized lazy init builds the instance once, on first access from any thread.
		 */
		@JvmStatic
		val mInstance: RecordModelHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
			RecordModelHelper()
		}
	}

	/**
	 * 获取用户id
	 */
	fun getUserId(): String =
		if (LoginManager.getMsgHandler().isLogin() && !TextUtils.isEmpty(LoginManager.getMsgHandler().userInFo.userId))
			/**
			 * Gives "" when logged out or the id is empty, so callers never see null.
			 */
			LoginManager.getMsgHandler().userInFo.userId
		else ""

	/**
	 * 档案信息转为支付组件里的类型
	 */
	fun userInfo2Record(ziweiContactBean: ZiWeiContactBean): RecordModel {
		val result = RecordModel()
		val name = ziweiContactBean.name
		result.name = name
		// Flags come from enum indexes: index 0 gives isSolar true, any other index false.
		result.isSolar = ziweiContactBean.birthday.dateType.index == 0
		result.isMale = ziweiContactBean.gender.index == 1
		result.birthday = ziweiContactBean.birthday.apiFormat
		result.isDefaultHour = (ziweiContactBean.birthday.accurateTime.index == 0)
		// Timezone comes from PayHelper, not from the bean.
		result.timezone = PayHelper.getTimezoneOffset()
		result.id = ziweiContactBean.archiveId
		return result
	}
}
