/*
 * Pairs an icon with the gradient colors used to paint a tile.
 */
package com.dalvino.app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class CategoryStyle(
    val icon: ImageVector,
    val colors: List<Color>,
)
