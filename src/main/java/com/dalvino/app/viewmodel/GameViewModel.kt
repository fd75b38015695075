/*
 * Exposes games and banners from a GameRepository built over the DAOs of AppDatabase, and starts a
 * server refresh as soon as it is created. The repository lists become StateFlows that start
 * empty. Refresh and edit calls launch coroutines in viewModelScope, so they are cancelled when
 * the ViewModel is cleared.
 */
package com.dalvino.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dalvino.app.data.AppDatabase
import com.dalvino.app.data.Banner
import com.dalvino.app.data.Game
import com.dalvino.app.data.GameRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GameViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: GameRepository

    val allGames: StateFlow<List<Game>>
    val trendingGames: StateFlow<List<Game>>
    val banners: StateFlow<List<Banner>>
    val hotGames: Flow<List<Game>> get() = repository.hotGames

    fun gamesByCategory(category: String): Flow<List<Game>> = repository.gamesByCategory(category)

    /**
     * These are declared above init because Kotlin runs initializers in order, and init calls
     * refreshFromServer, which writes both flows.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _lastRefreshFailed = MutableStateFlow(false)
    val lastRefreshFailed: StateFlow<Boolean> = _lastRefreshFailed.asStateFlow()

    init {
        val gameDao = AppDatabase.getInstance(application).gameDao()
        val bannerDao = AppDatabase.getInstance(application).bannerDao()
        repository = GameRepository(gameDao, bannerDao)

        // Upstream collection stops 5000 ms after the last subscriber leaves. Until the first
        // emission, readers see emptyList, which looks the same as having no games.
        allGames = repository.allGames.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

        trendingGames = repository.trendingGames.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

        banners = repository.allBanners.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

        // Fetch from server on startup
        refreshFromServer()
    }

    /**
     * Sets isRefreshing, waits for the repository result, stores its negation as
     * lastRefreshFailed, and then clears the flag.
     */
    fun refreshFromServer() {
        viewModelScope.launch {
            _isRefreshing.value = true
            val success = repository.refreshFromServer()
            _lastRefreshFailed.value = !success
            _isRefreshing.value = false
        }
    }

    /**
     * Add, update and delete return before the write finishes and give callers no result.
     */
    fun addGame(game: Game) {
        viewModelScope.launch {
            repository.addGame(game)
        }
    }

    fun updateGame(game: Game) {
        viewModelScope.launch {
            repository.updateGame(game)
        }
    }

    fun deleteGame(game: Game) {
        viewModelScope.launch {
            repository.deleteGame(game)
        }
    }
}
