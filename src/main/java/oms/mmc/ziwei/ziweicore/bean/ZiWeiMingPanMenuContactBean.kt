/*
 * Serializable, mutable contact record that the menu header binds into its name, gender and
 * birthday views.
 */
package oms.mmc.ziwei.ziweicore.bean

import java.io.Serializable

data class ZiWeiMingPanMenuContactBean(
    var name:String
    ,var gender:String
    ,var birthday:String
    ,var defaultHour:Boolean):Serializable{
}
