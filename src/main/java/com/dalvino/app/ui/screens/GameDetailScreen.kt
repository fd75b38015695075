/*
 * Shows one game's detail page. It collects allGames, finds the entry with the requested id and
 * fills a Scaffold with a top bar and a scrolling column: icon, names, stats, an install button,
 * the description and a row of screenshots. Private helpers build the title, back button, install
 * label and screenshot items, and open the store. The label and openStore share one blank-link
 * test, so the button text always matches what a tap does. Because the game is looked up again on
 * every emission, edits and deletions in the list show here at once.
 */
package com.dalvino.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dalvino.app.data.Game
import com.dalvino.app.ui.theme.BackgroundBlack
import com.dalvino.app.ui.theme.GoldPrimary
import com.dalvino.app.ui.theme.SurfaceDark
import com.dalvino.app.ui.theme.SurfaceDarker
import com.dalvino.app.ui.theme.TextGray
import com.dalvino.app.ui.theme.TextWhite
import com.dalvino.app.viewmodel.GameViewModel

/**
 * The game with gameId from allGames; only the top bar shows while it is not loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameDetailScreen(viewModel: GameViewModel, gameId: Long, onBack: () -> Unit) {
    val context = LocalContext.current
    // collectAsState with no initial value reads the StateFlow's current list, so a game already
    // loaded shows on the first frame.
    val games by viewModel.allGames.collectAsState()
    // This is null before the list holds the id and after the game is deleted; the content lambda
    // then returns early, leaving only the top bar titled "Game".
    val game = games.find { it.id == gameId }
    Scaffold(
        containerColor = BackgroundBlack,
        topBar = {
            TopAppBar(
                title = { GameDetailTitle(game) },
                navigationIcon = { GameDetailBackButton(onBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = SurfaceDarker)
            )
        }
    ) { padding ->
        if (game == null) return@Scaffold
        // The Scaffold padding comes first so the top bar covers nothing, then the scroll, then
        // the inner 16dp margin, which therefore scrolls with the content.
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = game.iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(88.dp).clip(RoundedCornerShape(20.dp)).background(SurfaceDark)
                )
                Column(Modifier.padding(start = 16.dp)) {
                    Text(game.name, color = TextWhite, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text(game.provider, color = GoldPrimary)
                    Text(game.category, color = TextGray, fontSize = 12.sp)
                }
            }
            // With the test catalogue this reads "★ 4.5 (1K)   18+   50 MB"; ratingCount is shown
            // as given, not formatted.
            Text(
                "★ ${game.rating} (${game.ratingCount})   ${game.ageRating}   ${game.appSize}",
                color = TextGray,
                fontSize = 13.sp
            )
            Button(onClick = { openStore(game, context) }, modifier = Modifier.fillMaxWidth()) {
                GameDetailInstallLabel(game)
            }
            Text(game.description, color = TextWhite)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // screenshotUrls is one comma-separated string: "a.png, ,b.png" splits into three
                // parts, trims to "a.png", "" and "b.png", and drops the blank, leaving two
                // screenshots.
                gameScreenshots(game.screenshotUrls.split(",").map { it.trim() }.filter { it.isNotBlank() })
            }
        }
    }
}

@Composable
private fun GameDetailBackButton(onBack: () -> Unit) {
    // The shared icon lambda from GameDetailSingletons sits inside IconButton's touch target.
    IconButton(onClick = onBack) { GameDetailSingletons.backIcon() }
}

@Composable
private fun GameDetailTitle(game: Game?) {
    // Shows "Game" when game is null.
    Text(text = game?.name ?: "Game", color = Color.White, fontSize = 16.sp)
}

/**
 * Declared on RowScope because it is called inside the Button's content, which is a RowScope.
 */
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

/**
 * Extends LazyListScope so it can be called directly inside the LazyRow's content block.
 */
private fun LazyListScope.gameScreenshots(screenshots: List<String>) {
    // Adds one item per URL in list order; an empty list adds none.
    items(screenshots) { shot ->
        AsyncImage(
            model = shot,
            contentDescription = "Screenshot",
            modifier = Modifier
                .height(320.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(SurfaceDark),
        )
    }
}

/**
 * Called from the install button with the composable's LocalContext, which startActivity uses to
 * launch the store link.
 */
private fun openStore(game: Game, context: Context) {
    // A blank or empty storeUrl does nothing, and no activity is started.
    if (game.storeUrl.isNotBlank()) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(game.storeUrl)))
    }
}
