package oms.mmc.ziwei.userprofile.bean

import java.io.Serializable

/**
 * *@description: 档案列表bean
 */
data class ZiWeiArchiveBean(
    var id: String = "", // 档案id
    var unique_id: String = "", // 用户标识
    var name: String = "",
    var gender: Int = 1, // 性别
    var birthday: String = "", // 出生时间
    var created_at: Int = 0, // 创建时间
    var updated_at: Int = 0, //更新时间
    var unlock: UnlockBean = UnlockBean(), //解锁情况
    var default_hour: String = "yes" // yes-默认时辰
) : Serializable {

    //是否默认时辰
    val isDefaultHour: Boolean get() {
        // Exact, case-sensitive match on "yes", so any other value, empty included, gives false; a
        // new bean gives true.
        return default_hour == "yes"
    }
}
