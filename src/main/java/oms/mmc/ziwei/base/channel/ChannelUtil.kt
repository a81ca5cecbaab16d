/*
 * Looks up channel and market id strings through EventLogger and keeps them in memory. It also
 * tests the channel against three fixed channel names.
 */
package oms.mmc.ziwei.base.channel

import android.content.Context

import oms.mmc.umeng.EventLogger

object ChannelUtil {

    /**
     * An empty value means "not loaded yet". An empty lookup result is therefore never cached, and
     * EventLogger is asked again on the next call.
     */
    private var channelCache = ""
    private var marketIdCache = ""

    @JvmStatic
    fun getChannel(context: Context?): String {
        if (channelCache.isEmpty()) {
            channelCache = EventLogger.getUmengChannel(context)
        }
        return channelCache
    }

    @JvmStatic
    fun getMarketId(context: Context?): String {
        if (marketIdCache.isEmpty()) {
            marketIdCache = EventLogger.getMarketId(context)
        }
        return marketIdCache
    }

    /**
     * Unlike the channel and market id, properties are fetched fresh on every call.
     */
    @JvmStatic
    fun getProperties(context: Context?, key: String?): String {
        return EventLogger.getProperties(context, key)
    }

    /**
     * All three channel checks go through getChannel, so they share its cache and compare exact
     * strings.
     */
    @JvmStatic
    fun isVivo(context: Context?): Boolean {
        return VIVO_CHANNEL == getChannel(context)
    }

    @JvmStatic
    fun isHuaWei(context: Context?) : Boolean {
        return HUAWEI_CHANNEL == getChannel(context)
    }

    @JvmStatic
    fun isQQ(context: Context?) : Boolean {
        return QQ_CHANNEL == getChannel(context)
    }

    // 渠道标识
    const val VIVO_CHANNEL = "风水罗盘vivo"
    const val HUAWEI_CHANNEL = "风水罗盘huawei"
    const val QQ_CHANNEL = "风水罗盘QQ"
}
