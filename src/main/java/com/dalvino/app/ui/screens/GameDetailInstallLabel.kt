package com.dalvino.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalvino.app.data.Game

@Composable
private fun RowScope.GameDetailInstallLabel(game: Game) {
    // Uses the same isNotBlank test as openStore, so "Install" appears exactly when tapping would
    // start an activity.
    Text(
        if (game.storeUrl.isNotBlank()) "Install" else "No link yet",
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
