/*
 * Holds composable lambdas for the apps screen's search field and list, each created once when the
 * object initializes, so every caller receives the same instance across recompositions.
 */
package com.dalvino.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalvino.app.ui.theme.TextGray

internal object AppsScreenSingletons {
    val searchPlaceholder: @Composable () -> Unit = { Text("Games, Apps and More", color = TextGray) }
    /**
     * The null content description marks the search icon as decorative for accessibility services.
     */
    val searchIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, null, tint = TextGray) }
    /**
     * Declared on LazyItemScope so it can be passed straight as lazy-list item content, adding
     * trailing space.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
