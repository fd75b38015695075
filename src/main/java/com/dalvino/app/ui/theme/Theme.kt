/*
 * Maps the palette colors into one dark Material 3 color scheme, then wraps content in
 * MaterialTheme with that scheme and dalvinoTypography.
 */
package com.dalvino.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Slots not set here, such as onSecondary or onError, keep darkColorScheme's defaults.
 */
private val DalvinoColorScheme = darkColorScheme(
    primary = GoldPrimary,
    onPrimary = BackgroundBlack,
    secondary = GoldAccent,
    background = BackgroundBlack,
    onBackground = TextWhite,
    surface = SurfaceDark,
    onSurface = TextWhite,
    error = DangerRed
)

/**
 * Always applies DalvinoColorScheme, whatever darkTheme is.
 */
@Composable
fun DalvinoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Always use dark gaming theme
    MaterialTheme(
        colorScheme = DalvinoColorScheme,
        typography = dalvinoTypography,
        content = content
    )
}
