/*
 * Pairs a voice id string with an asset file descriptor in a Serializable holder.
 */
package com.velviria.audioplayer.ijkplayer.data

import android.content.res.AssetFileDescriptor

import java.io.Serializable

class AssetsFileDescriptorWithVoiceId(
    var voiceId: String,
    var fileDescriptor: AssetFileDescriptor
) :
    Serializable
