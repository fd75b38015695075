package com.dalvino.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalvino.app.ui.theme.surfaceDark

private fun LazyListScope.gameScreenshots(screenshots: List<String>) {
    // Adds one item per URL in list order; an empty list adds none.
    items(screenshots) { shot ->
        AsyncImage(
            model = shot,
            contentDescription = "Screenshot",
            modifier = Modifier
                .height(320.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(surfaceDark),
        )
    }
}
