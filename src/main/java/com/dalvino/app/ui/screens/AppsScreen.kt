/*
 * Builds the Apps tab as one LazyColumn: a search field, a progress bar while refreshing, a Retry
 * row after a failed refresh, a row of banners, category tiles in pairs, then the game cards. The
 * chosen tile lives in saveable state and picks which view-model flow feeds the list. The search
 * text then filters that list by name on every recomposition. Tapping a card hands its id to
 * onGameClick, and tapping a banner with a link opens it in another app.
 */
package com.dalvino.app.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalvino.app.ui.components.BrowseCategoryTile
import com.dalvino.app.ui.components.categoryStyles
import com.dalvino.app.ui.theme.BackgroundBlack
import com.dalvino.app.ui.theme.DangerRed
import com.dalvino.app.ui.theme.SurfaceDark
import com.dalvino.app.viewmodel.GameViewModel

/**
 * Search, refresh state, banners, category tiles and the games of the chosen category (all when
 * none is chosen), filtered by the search text.
 */
@Composable
fun AppsScreen(viewModel: GameViewModel, onGameClick: (Long) -> Unit) {
    val context = LocalContext.current
    val banners by viewModel.banners.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val refreshFailed by viewModel.lastRefreshFailed.collectAsState()
    var query by rememberSaveable { mutableStateOf("") }
    // null means no category is chosen, which shows every game; both this and query survive
    // configuration changes through rememberSaveable.
    var category by rememberSaveable { mutableStateOf<String?>(null) }
    // Keyed on category so the same flow is kept across recompositions and collection restarts
    // only when the choice changes; "Hot" maps to the hot flow instead of a category lookup, and
    // the list reads empty until the chosen flow first emits.
    val games by remember(category) {
        when (val chosen = category) {
            null -> viewModel.allGames
            "Hot" -> viewModel.hotGames
            else -> viewModel.gamesByCategory(chosen)
        }
    }.collectAsState(emptyList())

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(BackgroundBlack),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = AppsScreenSingletons.searchPlaceholder,
                leadingIcon = AppsScreenSingletons.searchIcon,
                singleLine = true
            )
        }
        if (isRefreshing) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        // The Retry button calls refreshFromServer again, and the row stays while
        // lastRefreshFailed is true.
        if (refreshFailed) item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Could not reach the server", color = DangerRed, modifier = Modifier.weight(1f))
                TextButton(onClick = viewModel::refreshFromServer) { Text("Retry") }
            }
        }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(banners, key = { it.id }) { banner ->
                    AsyncImage(
                        model = banner.imageUrl,
                        contentDescription = "Banner",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(280.dp, 120.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(SurfaceDark)
                            .clickable {
                                // A banner with a blank storeUrl, such as "", still shows, but
                                // tapping it starts nothing.
                                if (banner.storeUrl.isNotBlank()) {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.storeUrl)))
                                }
                            }
                    )
                }
            }
        }
        item {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Titles go two to a row in the map's key order; with an odd count the last row
                // holds one tile.
                categoryStyles.keys.chunked(2).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        row.forEach { title ->
                            BrowseCategoryTile(title, Modifier.weight(1f)) {
                                // Tapping the chosen tile again clears the choice: "Cards" then
                                // "Cards" goes back to all games, while "Hot" then "Cards"
                                // switches straight across.
                                category = if (category == title) null else title
                            }
                        }
                    }
                }
            }
        }
        // Matching is a case-insensitive substring test, so "SLOTS" keeps "Lucky Slots" and an
        // empty query keeps every game; ids serve as item keys and must be unique within the list.
        items(games.filter { it.name.contains(query, ignoreCase = true) }, key = { it.id }) { game ->
            GameCard(game = game, isAdmin = false, onClick = { onGameClick(game.id) })
        }
        item(content = AppsScreenSingletons.bottomSpacer)
    }
}
