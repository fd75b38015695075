package com.dalvino.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.dalvino.app.data.Game

@Composable
private fun GameDetailTitle(game: Game?) {
    // Shows "Game" when game is null.
    Text(text = game?.name ?: "Game", color = Color.White, fontSize = 16.sp)
}
