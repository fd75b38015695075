/*
 * Data access for the games table. Each of the four query methods returns a Flow sorted by
 * sortOrder, which Room runs again after writes to the table. Category matching is exact. Writes
 * are suspend functions, and replaceAll uses deleteAll and insertAll to swap the whole catalog at
 * once.
 */
package com.dalvino.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface GameDao {
    @Query("SELECT * FROM games ORDER BY sortOrder")
    fun getAllGames(): Flow<List<Game>>

    @Query("SELECT * FROM games WHERE category = :category ORDER BY sortOrder")
    fun getGamesByCategory(category: String): Flow<List<Game>>

    /**
     * SQLite stores Boolean columns as 0 or 1, so the filter compares with 1.
     */
    @Query("SELECT * FROM games WHERE isHot = 1 ORDER BY sortOrder")
    fun getHotGames(): Flow<List<Game>>

    @Query("SELECT * FROM games WHERE isTrending = 1 ORDER BY sortOrder")
    fun getTrendingGames(): Flow<List<Game>>

    /**
     * Returns the row id. A game whose id already exists replaces that row, and id 0 gets a new
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(game: Game): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(games: List<Game>)

    /**
     * Matches by primary key; a game whose id is not in the table changes nothing.
     */
    @Update
    suspend fun update(game: Game)

    @Delete
    suspend fun delete(game: Game)

    @Query("DELETE FROM games WHERE id = :gameId")
    suspend fun deleteById(gameId: Long)

    @Query("DELETE FROM games")
    suspend fun deleteAll()

    /** One transaction: a failed insert rolls the delete back, and observers never see it empty. */
    @Transaction
    suspend fun replaceAll(games: List<Game>) { deleteAll(); insertAll(games) }
}
