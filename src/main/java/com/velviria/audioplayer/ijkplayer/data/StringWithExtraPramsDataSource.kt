/*
 * Carries a media URL and an optional extra object of any type in a Serializable holder.
 */
package com.velviria.audioplayer.ijkplayer.data

import java.io.Serializable

class StringWithExtraPramsDataSource(var mediaUrl: String, var extraObject: Any? = null) :
    Serializable
