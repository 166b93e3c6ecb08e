/*
 * A Room table row that can also be passed between Android components as a Parcelable. It stores
 * one album entry keyed by songId. Its columns match MusicInfo, except that type defaults to 1.
 */
package com.welmenia.media.style.music

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room names the table AlbumInfo after the class, and MusicDao's album queries use that name
 * literally, so renaming the class breaks them.
 */
@Keep
@Entity
@Parcelize
class AlbumInfo(

    @PrimaryKey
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
    var type: Int = 1,
    @ColumnInfo(name = "createDate")
    var createDate: Long = -1L,

    ) : Parcelable
