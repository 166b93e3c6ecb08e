/*
 * Room entity and Parcelable for one song row in the MusicInfo table, keyed by songId and read and
 * written through MusicDao. Its fields mirror AlbumInfo, except that type defaults to 0.
 * createRadio builds rows with type 2.
 */
package com.welmenia.media.style.music

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Keep
@Entity
@Parcelize
class MusicInfo
/**
 * songId is the primary key, so inserting a second object with the same songId replaces the first
 * through MusicDao's REPLACE strategy.
 */
constructor(@PrimaryKey
            @ColumnInfo(name = "songId")
            var songId: String = "",
            @ColumnInfo(name = "songUrl")
            var songUrl: String? = "",
            @ColumnInfo(name = "songName")
            var songName: String? = "",
            @ColumnInfo(name = "artist")
            var artist: String? = "",
            @ColumnInfo(name = "songCover")
            var songCover: String? = "",
            @ColumnInfo(name = "backgroundImg")
            var backgroundImg: String? = "",
            @ColumnInfo(name = "duration")
            var duration: Long? = -1,
            @ColumnInfo(name = "decode")
            var decode: Boolean = false,
            @ColumnInfo(name = "type")
            var type: Int = 0,
            @ColumnInfo(name = "createDate")
            var createDate: Long = -1L,
            ) : Parcelable {

    companion object {
        /**
         * Builds a type-2 entry with null artist and background image. duration is set to -1, and
         * createDate keeps its -1L default, so getSortedAll lists it after rows with non-negative
         * dates.
         */
        fun createRadio(songId: String, songUrl: String?, songName: String?, songCover: String?): MusicInfo {
            return MusicInfo(
                songId = songId,
                songUrl = songUrl,
                songName = songName,
                artist = null,
                songCover = songCover,
                backgroundImg = null,
                duration = -1,
                type = 2,
            )
        }
    }


}
