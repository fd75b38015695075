/*
 * Exposes stored games and banners as Flows read straight from the DAOs, and syncs both tables
 * from the server. Writes and refreshFromServer are suspend calls, so callers must run them in a
 * coroutine.
 */
package com.dalvino.app.data

import com.dalvino.app.network.RemoteBanner
import com.dalvino.app.network.RemoteGame
import com.dalvino.app.network.RetrofitClient
import kotlinx.coroutines.flow.Flow

class GameRepository(private val gameDao: GameDao, private val bannerDao: BannerDao) {
    /**
     * Each Flow is created once at construction and shared by every reader of this repository.
     */
    val allGames: Flow<List<Game>> = gameDao.getAllGames()
    val trendingGames: Flow<List<Game>> = gameDao.getTrendingGames()
    val hotGames: Flow<List<Game>> = gameDao.getHotGames()
    val allBanners: Flow<List<Banner>> = bannerDao.getAllBanners()

    /**
     * Unlike the fixed Flows above, this builds a new query Flow on every call.
     */
    fun gamesByCategory(category: String): Flow<List<Game>> = gameDao.getGamesByCategory(category)

    suspend fun addGame(game: Game) = gameDao.insert(game)
    suspend fun updateGame(game: Game) { gameDao.update(game) }
    suspend fun deleteGame(game: Game) { gameDao.delete(game) }

    // Replaces the local games and banners with the server's; false if the request fails or is unsuccessful.
    suspend fun refreshFromServer(): Boolean {
        return try {
            // Any network or parsing exception here is caught below and returns false before
            // either table is touched.
            val response = RetrofitClient.apiService.getGames()
            // When success is false, it returns before any DAO call, so stored rows stay as they
            // were.
            if (!response.success) return false
            val games = response.games.map { it.toGame() }
            val banners = response.banners.map { it.toBanner() }
            gameDao.replaceAll(games)
            bannerDao.replaceAll(banners)
            true
        } catch (e: Exception) { false }
    }
}

/**
 * Arguments are positional, so their order must match Game's constructor; the Int id widens to
 * Long, e.g. 42 becomes 42L.
 */
private fun RemoteGame.toGame(): Game = Game(
    id.toLong(), name, provider, category, iconUrl, storeUrl, description, rating, ratingCount,
    ageRating, appSize, screenshotUrls, isHot, isTrending, sortOrder, updatedAt
)

private fun RemoteBanner.toBanner(): Banner = Banner(id.toLong(), imageUrl, storeUrl, sortOrder, updatedAt)
