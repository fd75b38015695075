package com.dalvino.app.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun GameDetailBackButton(onBack: () -> Unit) {
    // The shared icon lambda from GameDetailSingletons sits inside IconButton's touch target.
    IconButton(onClick = onBack) { GameDetailSingletons.lambda1() }
}
