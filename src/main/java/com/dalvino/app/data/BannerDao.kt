/*
 * Data access for banners. getAllBanners streams the table in sortOrder and emits again after each
 * write, while replaceAll swaps the whole set through deleteAll and insertAll.
 */
package com.dalvino.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface BannerDao {
    @Query("SELECT * FROM banners ORDER BY sortOrder")
    fun getAllBanners(): Flow<List<Banner>>

    /**
     * REPLACE overwrites a row with the same id; rows with id 0 get new keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(banners: List<Banner>)

    @Query("DELETE FROM banners")
    suspend fun deleteAll()

    /** One transaction, as GameDao.replaceAll. */
    @Transaction
    suspend fun replaceAll(banners: List<Banner>) { deleteAll(); insertAll(banners) }
}
