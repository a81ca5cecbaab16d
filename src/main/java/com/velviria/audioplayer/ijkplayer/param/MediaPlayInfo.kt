package com.velviria.audioplayer.ijkplayer.param

/**
 * One state report of a player: just prepared, playing, or played to the end.
 */
class MediaPlayInfo(
    val isPrepared: Boolean,
    val isPlaying: Boolean,
    val isCompletion: Boolean
)
