/*
 * Keeps one boolean purchase flag for the class room under ZIWEI_CLASSROOM_PAY, read and written
 * through PreferenceUtils' static helpers, with one shared instance.
 */
package oms.mmc.ziwei.base.utils

class ClassRoomPrefs : PreferenceUtils() {

    /**
     * Reads false until a true value has been saved under the key.
     */
    fun getIsPayZiWeiClassRoom(): Boolean {
        return PreferenceUtils.getData(ZIWEI_CLASSROOM_PAY, false)
    }

    fun saveIsPayZiWeiClassRoom(z: Boolean) {
        PreferenceUtils.saveData(ZIWEI_CLASSROOM_PAY, z)
    }

    companion object {
        const val ZIWEI_CLASSROOM_PAY = "ziwei_classroom_pay"

        @JvmStatic
        val instance: ClassRoomPrefs = ClassRoomPrefs()
        @JvmName("getInstanceFunction") fun getInstance() = instance
    }
}
