/*
 * Defines fixed, fully opaque ARGB colors that Theme.kt maps into the app's dark Material color
 * scheme.
 */
package com.dalvino.app.ui.theme

import androidx.compose.ui.graphics.Color

// Gaming color palette
val BackgroundBlack = Color(0xFF0D0D0D)
val SurfaceDark = Color(0xFF1A1A1A)
val SurfaceDarker = Color(0xFF141414)

val GoldPrimary = Color(0xFFF5A623)
val GoldAccent = Color(0xFFFFC94D)

val TextWhite = Color(0xFFF5F5F5)
val TextGray = Color(0xFF9A9A9A)
val DangerRed = Color(0xFFE23F3F)
