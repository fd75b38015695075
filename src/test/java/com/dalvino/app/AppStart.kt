package com.dalvino.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.dalvino.app.viewmodel.GameViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: the app's start in its host here. Runs MainActivity in Robolectric against the games
 * server at dalvino.baseUrl and prints the texts on screen once the first refresh has ended.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test fun start() {
        val viewModel = ViewModelProvider(compose.activity)[GameViewModel::class.java]
        compose.waitUntil(30_000) { compose.waitForIdle(); !viewModel.isRefreshing.value }
        compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            if (texts.isNotEmpty()) println(texts.joinToString(" | "))
        }
    }
}
