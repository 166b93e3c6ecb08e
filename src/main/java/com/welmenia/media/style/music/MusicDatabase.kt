/*
 * A Room database of MusicInfo and AlbumInfo rows, opened once per process through getInstance and
 * read through musicDao.
 */
package com.welmenia.media.style.music

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 音乐播放列表
 */
@Database(entities = [MusicInfo::class, AlbumInfo::class], version = 1, exportSchema = false)
abstract class MusicDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao

    companion object {
        @Volatile
        private var instance: MusicDatabase? = null

        fun getInstance(context: Context): MusicDatabase =
            instance ?: synchronized(this) {
                // This second check, inside the lock, stops two racing threads from each building
                // a database. applicationContext keeps the singleton from holding an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, MusicDatabase::class.java, "music.db")
                    .build().also { instance = it }
            }
    }
}
