package com.dalvino.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalvino.app.data.Game

private fun openStore(game: Game, context: Context) {
    // A blank or empty storeUrl does nothing, and no activity is started.
    if (game.storeUrl.isNotBlank()) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(game.storeUrl)))
    }
}
