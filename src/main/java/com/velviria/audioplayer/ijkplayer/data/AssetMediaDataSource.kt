/*
 * Serves an asset's bytes to ijkplayer through IMediaDataSource by copying the whole asset into
 * memory. The first getSize call fills the in-memory copy, and readAt then copies slices out of
 * it, so getSize must run before any readAt. close releases the descriptor and drops the copy,
 * after which getSize and readAt fail on the null checks.
 */
package com.velviria.audioplayer.ijkplayer.data

import android.content.res.AssetFileDescriptor

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import tv.danmaku.ijk.media.player.misc.IMediaDataSource

/**
 * 资源文件信息代理
 */
class AssetMediaDataSource(private var descriptor: AssetFileDescriptor?) : IMediaDataSource {
    /**
     * Whole asset contents; null until the first getSize call and again after close.
     */
    private var cachedBytes: ByteArray? = null

    @Throws(IOException::class)
    private fun readFully(stream: InputStream): ByteArray {
        val buffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val data = ByteArray(bufferSize)
        while (true) {
            val nRead = stream.read(data)
            if (nRead == -1) {
                break
            }
            buffer.write(data, 0, nRead)
        }
        return buffer.toByteArray()
    }

    @Throws(IOException::class)
    override fun close() {
        descriptor?.close()
        descriptor = null
        cachedBytes = null
    }

    @Throws(IOException::class)
    override fun getSize(): Long {
        // The size reported comes from the descriptor's length, not from the cached array.
        val length = descriptor!!.length
        if (cachedBytes == null) {
            cachedBytes = readFully(descriptor!!.createInputStream())
        }
        return length
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        var bufferOffset = offset
        var bufferSize = size
        if (position >= cachedBytes!!.size) {
            return -1 // eof
        }

        // Near the end the count is cut to the bytes left, capped by the room after offset: 100
        // cached bytes, position 90, size 20 gives 10.
        if (bufferSize + position >= cachedBytes!!.size) {
            bufferSize = ((cachedBytes!!.size - position).toInt()).coerceAtMost(buffer.size - bufferOffset) // available
        }

        System.arraycopy(
            cachedBytes!!, position.toInt(), buffer,
            bufferOffset, bufferSize
        )
        return bufferSize
    }
}
