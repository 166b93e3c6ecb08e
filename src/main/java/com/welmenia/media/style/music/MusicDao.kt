/*
 * Room data-access interface for two tables, MusicInfo and AlbumInfo. Writes and single lookups
 * are suspend calls, while lists come back as Flow streams that emit again when the table changes.
 * Inserts use REPLACE, so a row with an existing songId overwrites the old one instead of failing.
 * Deletes and updates return the number of affected rows, which is 0 when no songId matches.
 */
package com.welmenia.media.style.music

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * getSortedAll puts the newest createDate first, so rows left at the -1 default come after rows
 * with non-negative dates. getById returns null when no row matches.
 */
@Dao
interface MusicDao {
    /**
     * 删除全部
     */
    @Query("DELETE FROM MusicInfo")
    suspend fun deleteAll() : Int

    /**
     * 按 songId 删除
     */
    @Query("DELETE FROM MusicInfo where songId=:songId")
    suspend fun deleteById(songId: String) : Int

    /**
     * 更新
     */
    @Update(onConflict = REPLACE)
    suspend fun update(info: MusicInfo) : Int


    /**
     * 插入
     */
    @Insert(onConflict = REPLACE)
    suspend fun insert(info: MusicInfo) : Long

    /**
     * 批量插入
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertList(list: List<MusicInfo>)


    /**
     * 查询全部
     */
    @Query("SELECT * FROM MusicInfo")
    fun getAll(): Flow<List<MusicInfo>>

    /**
     * 查询全部并按照 createDate 降序排序
     */
    @Query("SELECT * FROM MusicInfo ORDER BY createDate DESC")
    fun getSortedAll(): Flow<List<MusicInfo>>

    /**
     * 按 songId 查询
     */
    @Query("SELECT * FROM MusicInfo where songId=:songId")
    suspend fun getById(songId: String): MusicInfo?

    /**
     * 查询全部专辑
     */
    @Query("SELECT * FROM AlbumInfo ")
    fun getAlbum(): Flow<List<AlbumInfo>>
    /**
     * 按 songId 删除专辑
     */
    @Query("DELETE FROM AlbumInfo where songId=:songId")
    suspend fun deleteAlbumById(songId: String) : Int

    /**
     * 删除全部专辑
     */
    @Query("DELETE FROM AlbumInfo ")
    suspend fun deleteAlbum() : Int

    /**
     * 更新
     */
    @Update(onConflict = REPLACE)
    suspend fun updateAlbum(info: AlbumInfo) : Int


    /**
     * 批量插入
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertAlbum(list: List<AlbumInfo>)

}
