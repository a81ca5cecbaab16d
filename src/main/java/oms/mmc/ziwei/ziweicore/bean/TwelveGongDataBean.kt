/*
 * Serializable holder for the palace detail list that one grid item renders.
 */
package oms.mmc.ziwei.ziweicore.bean

import java.io.Serializable

data class TwelveGongDataBean(val list:List<ZiWeiMingPanDetailBean>):Serializable{
}
