/*
 * Pairs a voice id string with a plain file descriptor in a Serializable holder.
 */
package com.velviria.audioplayer.ijkplayer.data

import java.io.FileDescriptor
import java.io.Serializable

class FileDescriptorWithVoiceId(
    var voiceId: String,
    var fileDescriptor: FileDescriptor
) :
    Serializable
