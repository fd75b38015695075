/*
 * Draws one game as a rounded, clickable row: an optional gold rank, the icon loaded by Coil, the
 * name over the provider, and the rating at the end. Because clickable merges its children's
 * semantics, the rank and name texts form one node, which lets a test match "#1" and a name
 * together. The text column takes whatever width the rank, icon and rating leave.
 */
package com.dalvino.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dalvino.app.data.Game
import com.dalvino.app.ui.theme.GoldAccent
import com.dalvino.app.ui.theme.GoldPrimary
import com.dalvino.app.ui.theme.SurfaceDark
import com.dalvino.app.ui.theme.SurfaceDarker
import com.dalvino.app.ui.theme.TextGray
import com.dalvino.app.ui.theme.TextWhite

/**
 * One game in a list; "#rank" leads the row when trendingRank is given.
 */
@Composable
fun GameCard(game: Game, isAdmin: Boolean, onClick: () -> Unit, trendingRank: Int? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(SurfaceDark)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null rank, as on the Apps list, leaves no rank text; rank 2 shows "#2".
        if (trendingRank != null) {
            Text("#$trendingRank", color = GoldPrimary, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 12.dp))
        }
        // The darker background shows while the icon loads or when iconUrl is blank.
        AsyncImage(
            model = game.iconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(SurfaceDarker)
        )
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(game.name, color = TextWhite, fontWeight = FontWeight.Bold)
            Text(game.provider, color = TextGray, fontSize = 12.sp)
        }
        // The Float rating prints in its string form, so 4.5 shows as "★ 4.5".
        Text("★ ${game.rating}", color = GoldAccent, fontSize = 12.sp)
    }
}
