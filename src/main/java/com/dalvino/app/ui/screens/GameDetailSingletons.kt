/*
 * Keeps the game detail screen's back icon as one shared composable lambda.
 */
package com.dalvino.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object GameDetailSingletons {
    /**
     * "Back" is read by screen readers; the white tint is fixed, not taken from the theme.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "Back", tint = Color.White) }
}
