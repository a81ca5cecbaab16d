/*
 * Wraps one media source in a generic SourceHolder stored in realSource. The source can be a Uri,
 * a URL with extras, a path string, an asset descriptor or a plain descriptor. Callers must check
 * the runtime type of the held source. Only the two descriptor constructors set voiceId; the
 * others leave it empty. Both properties have private setters, so they stay fixed after
 * construction.
 */
package com.velviria.audioplayer.ijkplayer.data

import android.content.res.AssetFileDescriptor
import android.net.Uri

import java.io.FileDescriptor

class PlayerSource {

    var realSource: SourceHolder<*>? = null
        private set
    var voiceId: String = ""
        private set

    constructor(uri: Uri) {
        assignSource(SourceHolder(uri))
    }

    constructor(stringWithExtraPramsDataSource: StringWithExtraPramsDataSource) {
        assignSource(SourceHolder(stringWithExtraPramsDataSource))
    }

    constructor(path: String) {
        assignSource(SourceHolder(path))
    }

    constructor(voiceId: String, fileDescriptor: AssetFileDescriptor) {
        this.voiceId = voiceId
        assignSource(SourceHolder(fileDescriptor))
    }

    constructor(voiceId: String, fileDescriptor: FileDescriptor) {
        this.voiceId = voiceId
        assignSource(SourceHolder(fileDescriptor))
    }

    private fun <T> assignSource(holder: SourceHolder<T>) {
        this.realSource = holder
    }

    class SourceHolder<T>(var source: T)

}
