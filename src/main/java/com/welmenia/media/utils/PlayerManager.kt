package com.welmenia.media.utils

import android.media.MediaPlayer

/**
 * Holds the app's one media player.
 */
object PlayerManager {

    var player: MediaPlayer? = null
        private set

    fun setup() {
        if (player == null) player = MediaPlayer()
    }
}
