/*
 * Turns a PlayerSource holder into a data source on an ijk player. http and https addresses go
 * through a local caching proxy, so repeated plays can be served from disk. Local paths and raw
 * resources are opened as descriptors.
 */
package com.velviria.audioplayer.ijkplayer.audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import com.danikula.videocache.HttpProxyCacheServer
import com.velviria.audioplayer.ijkplayer.data.AssetMediaDataSource
import com.velviria.audioplayer.ijkplayer.data.PlayerSource
import com.velviria.audioplayer.ijkplayer.data.StringWithExtraPramsDataSource
import java.io.FileDescriptor
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer

class MediaSourceLoader(var context: Context) {

    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 still fits in an Int, so the product does not overflow
     * before toLong.
     */
    private val proxyCache =
        HttpProxyCacheServer.Builder(context)
            .maxCacheSize((1024 * 1024 * 1024).toLong()) // 缓存的最大值1024 * 1024 * 1024 代表 1G
            .maxCacheFilesCount(20) //最多缓存的文件个数
            .build()

    @Throws(IOException::class)
    fun dataSourceCompat(
        mediaPlayer: AbstractMediaPlayer,
        realSource: PlayerSource.SourceHolder<*>, loopPosition: Long, loopDuration: Long
    ) {
        // source!! throws if the holder carries no source, and the order of the branches below
        // decides how each type reaches the player.
        val source = realSource.source!!
        if (source is Uri || source is StringWithExtraPramsDataSource) {
            val uri = if (source is Uri) {
                source.toString()

            } else if (source is StringWithExtraPramsDataSource) {
                source.mediaUrl
            } else {
                ""
            }

            // http 2 local proxy
            if (!TextUtils.isEmpty(uri) && (uri.startsWith("http") || uri.startsWith("https"))) {
                val proxyPath =
                    proxyCache.getProxyUrl(uri)
                mediaPlayer.setDataSource(context, Uri.parse(proxyPath))
            } else if (!TextUtils.isEmpty(uri)) {
                mediaPlayer.setDataSource(context, Uri.parse(uri))
            }
        } else if (source is String) {
            mediaPlayer.setDataSource(source)
        } else if (source is AssetFileDescriptor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setDataSource(AssetMediaDataSource(source))
        } else if (source is FileDescriptor) {
            mediaPlayer.setDataSource(source)
        }
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun getResourceFormPath(path: String): FileDescriptor {
            // Opened without a stream, whose finalizer would close the descriptor while the player
            // still reads it. The caller owns it and closes it with Os.close.
            return try {
                Os.open(path, OsConstants.O_RDONLY, 0)
            } catch (e: ErrnoException) {
                // Converts the errno failure into the IOException this method declares.
                throw e.rethrowAsIOException()
            }
        }

        @JvmStatic
        fun getResourceFormRaw(context: Context, resId: Int): AssetFileDescriptor {
            return context.resources.openRawResourceFd(resId)
        }

    }
}
