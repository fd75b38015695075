/*
 * Renders the trending list from the view model's trendingGames state flow, recomposing whenever a
 * new list is emitted. A fixed header always comes first. Below it the screen shows either a
 * centered empty-state message or a lazy list of GameCard rows. Each row gets a 1-based rank and a
 * click callback that passes the game's id to onGameClick.
 */
package com.dalvino.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvino.app.ui.theme.BackgroundBlack
import com.dalvino.app.ui.theme.TextGray
import com.dalvino.app.viewmodel.GameViewModel

/**
 * Trends screen: lists the trending games in order, or a message when there are none.
 */
@Composable
fun TrendsScreen(
    viewModel: GameViewModel,
    onGameClick: (Long) -> Unit
) {
    // With no initial value given, collectAsState starts from the flow's current value and then
    // recomposes on each later emission.
    val games by viewModel.trendingGames.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundBlack)
            .padding(16.dp)
    ) {
        Text(
            text = "Trending Now",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Updated daily based on player activity",
            color = TextGray,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 2.dp, bottom = 12.dp)
        )

        if (games.isEmpty()) {
            // fillMaxSize here takes the space left below the header, so the message is centered
            // in that area rather than on the whole screen.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "No trending games yet", color = TextGray)
            }
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // withIndex pairs each game with its position, so ranks follow list order (index 0
                // shows rank 1). Keying by id keeps each item's state with its game when the order
                // changes. Ids must be unique, since repeated keys make LazyColumn throw.
                items(games.withIndex().toList(), key = { it.value.id }) { (index, game) ->
                    GameCard(
                        game = game,
                        isAdmin = false,
                        onClick = { onGameClick(game.id) },
                        trendingRank = index + 1
                    )
                }
            }
        }
    }
}
