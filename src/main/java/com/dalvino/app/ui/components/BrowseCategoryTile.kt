/*
 * Draws a clickable category tile whose icon and gradient come from a style table keyed by title.
 * BrowseCategoryTile looks the title up in categoryStyles and falls back to a grey gradient with
 * the casino icon when the title is missing. It then paints a rounded gradient box with a faded
 * icon at the top right and the title at the bottom left.
 */
package com.dalvino.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material.icons.filled.Style
import androidx.compose.material.icons.filled.Whatshot
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lookup uses the exact title string, so a difference in case or spacing, such as "mini games",
 * misses and gets the fallback style.
 */
val categoryStyles = mapOf(
    "Hot" to CategoryStyle(Icons.Filled.Whatshot, listOf(Color(0xFFFF7A59), Color(0xFFE23F3F))),
    "Slot" to CategoryStyle(Icons.Filled.Casino, listOf(Color(0xFF8B6BFF), Color(0xFF4A31D8))),
    "Mini Games" to CategoryStyle(Icons.Filled.SportsEsports, listOf(Color(0xFF34D399), Color(0xFF059669))),
    "Cards" to CategoryStyle(Icons.Filled.Style, listOf(Color(0xFF60A5FA), Color(0xFF2563EB))),
    "Sports" to CategoryStyle(Icons.Filled.SportsSoccer, listOf(Color(0xFFF5A623), Color(0xFFB5790E))),
)

@Composable
fun BrowseCategoryTile(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Any title not in the table, including an empty one, gets this dark grey fallback instead of
    // failing.
    val style = categoryStyles[title]
        ?: CategoryStyle(Icons.Filled.Casino, listOf(Color(0xFF444444), Color(0xFF222222)))
    // Clip comes before background so the gradient takes the rounded corners, and clickable comes
    // before padding so taps register across the whole 100 dp tile, not just the inset area.
    Box(
        modifier = modifier
            .height(100.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(style.colors))
            .clickable(onClick = onClick)
            .padding(14.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is decorative, so it has a null contentDescription, and its 35% white alpha
        // keeps it behind the title.
        Icon(
            imageVector = style.icon,
            contentDescription = null,
            modifier = Modifier
                .size(46.dp)
                .align(Alignment.TopEnd),
            tint = Color.White.copy(alpha = 0.35f),
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.BottomStart),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
