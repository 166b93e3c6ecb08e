/*
 * Holds the music player's shared helpers: the DAO, notification cancellation and stopping the
 * shared PlayerManager player.
 */
package com.welmenia.media.style.music

import androidx.core.app.NotificationManagerCompat
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.utils.PlayerManager

object MusicPlayerManager {

    const val NOTIFICATION_ID = 0x6d75

    /**
     * Each read calls getInstance, which only builds the database on the first call.
     */
    val musicDao: MusicDao get() = MusicDatabase.getInstance(applicationContext()).musicDao()

    /** Empties the playlist and the albums. */
    suspend fun clearDatabasePlaylist() {
        musicDao.deleteAll()
        musicDao.deleteAlbum()
    }

    fun closeNotification() {
        NotificationManagerCompat.from(applicationContext()).cancel(NOTIFICATION_ID)
    }

    fun stopMusic() {
        // Does nothing while PlayerManager.setup has not created a player.
        PlayerManager.player?.reset()
    }
}
