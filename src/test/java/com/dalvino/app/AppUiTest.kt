/*
 * Drives the app end to end through Compose semantics. Each test launches MainActivity against the
 * AppTest catalogue, waits for the first refresh to fill the list, then taps tabs, tiles, banners
 * and cards. It then checks the texts and intents that result. Node lookups wait for Compose to go
 * idle but not for database or network work, so steps that depend on those use waitForText.
 */
package com.dalvino.app

import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.dalvino.app.data.Game
import com.dalvino.app.viewmodel.GameViewModel
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AppUiTest : AppTest() {
    /**
     * Checks each of the three catalogue names, present when passed in shown and absent otherwise,
     * so assertListed() asserts an empty list.
     */
    private fun assertListed(vararg shown: String) = listOf("Lucky Slots", "Card Master", "Goal Rush").forEach {
        if (it in shown) compose.onNodeWithText(it).assertExists() else compose.onNodeWithText(it).assertDoesNotExist()
    }

    private fun assertViewIntent(url: String) {
        val intent = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    /**
     * Trending games are Lucky Slots (sortOrder 2) and Card Master (sortOrder 1), so Card Master
     * ranks #1; Goal Rush is not trending.
     */
    @Test fun opensOnAppsAndTrendsRanksTrendingGames() {
        launch(catalogue())
        waitForText("Goal Rush")
        compose.onNodeWithText("Apps").assertExists()
        compose.onNodeWithText("Trends").performClick()
        compose.onNodeWithText("Trending Now").assertExists()
        compose.onNode(hasText("#1") and hasText("Card Master")).assertExists()
        compose.onNode(hasText("#2") and hasText("Lucky Slots")).performClick()
        compose.onNodeWithText("About Lucky Slots").assertExists()
    }

    @Test fun searchFiltersByName() {
        launch(catalogue())
        waitForText("Goal Rush")
        // Upper-case "SLOTS" still matches "Lucky Slots" because the search ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("SLOTS")
        assertListed("Lucky Slots")
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        assertListed()
    }

    @Test fun categoryTilesListTheirGamesAndASecondTapShowsAll() {
        launch(catalogue())
        waitForText("Goal Rush")
        // Only Lucky Slots is hot; each tap switches flows, so the test waits for the old list to
        // clear before checking.
        compose.onNodeWithText("Hot").performClick()
        waitForText("Goal Rush", shown = false)
        assertListed("Lucky Slots")
        compose.onNodeWithText("Cards").performClick()
        waitForText("Lucky Slots", shown = false)
        assertListed("Card Master")
        compose.onNodeWithText("Cards").performClick()
        waitForText("Goal Rush")
        assertListed("Lucky Slots", "Card Master", "Goal Rush")
    }

    @Test fun bannerTapOpensItsLinkOnlyWhenItHasOne() {
        launch(catalogue())
        // Waits for both banner images, which arrive with the refresh; the second has a blank
        // storeUrl and must start nothing.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Banner").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithContentDescription("Banner")[0].performClick()
        assertViewIntent("https://example.com/promo")
        compose.onAllNodesWithContentDescription("Banner")[1].performClick()
        assertNull(nextStartedActivity())
    }

    @Test fun failedRefreshShowsRetryWhichLoadsTheGames() {
        // The 500 arrives after a 5-second header delay, which keeps the refresh running long
        // enough to see the indeterminate bar; the catalogue stays queued for Retry.
        launch(MockResponse().setResponseCode(500).setHeadersDelay(5, TimeUnit.SECONDS), catalogue())
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        waitForText("Retry")
        // With no games loaded, the Trends tab shows its empty text.
        compose.onNodeWithText("Trends").performClick()
        compose.onNodeWithText("No trending games yet").assertExists()
        compose.onNodeWithText("Apps").performClick()
        compose.onNodeWithText("Retry").performClick()
        waitForText("Goal Rush")
        waitForText("Retry", shown = false)
    }

    @Test fun detailPageShowsTheGameAndInstallOpensItsLink() {
        launch(catalogue())
        waitForText("Goal Rush")
        // Lucky Slots has a link and screenshots "a.png, ,b.png", so two screenshots show and
        // Install fires its VIEW intent; Card Master's blank link shows "No link yet" and starts
        // nothing.
        compose.onNodeWithText("Lucky Slots").performClick()
        compose.onNodeWithText("About Lucky Slots").assertExists()
        compose.onNodeWithText("Maker 1").assertExists()
        compose.onAllNodesWithContentDescription("Screenshot").assertCountEquals(2)
        compose.onNodeWithText("Install").performClick()
        assertViewIntent("https://example.com/lucky")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("About Lucky Slots").assertDoesNotExist()
        compose.onNodeWithText("Card Master").performClick()
        compose.onNodeWithText("No link yet").performClick()
        assertNull(nextStartedActivity())
    }

    @Test fun editsShowInTheLists() {
        launch(catalogue())
        waitForText("Goal Rush")
        lateinit var viewModel: GameViewModel
        // Takes the activity's own view model so the edits reach the same flows the screens
        // collect.
        scenario!!.onActivity { viewModel = ViewModelProvider(it)[GameViewModel::class.java] }
        // isTrending = true makes the new game appear on Trends as well.
        viewModel.addGame(Game(name = "New Game", provider = "Me", category = "Slot", isTrending = true))
        waitForText("New Game")
        val added = viewModel.allGames.value.first { it.name == "New Game" }
        viewModel.updateGame(added.copy(name = "Renamed Game"))
        waitForText("Renamed Game")
        compose.onNodeWithText("Trends").performClick()
        compose.onNodeWithText("Renamed Game").assertExists()
        viewModel.deleteGame(added)
        waitForText("Renamed Game", shown = false)
    }
}
