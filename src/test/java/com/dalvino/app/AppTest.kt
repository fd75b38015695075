/*
 * Shared fixtures for the Robolectric app tests: JSON for a fixed catalogue and a base class that
 * points the network client at a local MockWebServer. The base class also clears the database,
 * launches MainActivity and waits on Compose text. Subclasses queue responses through launch,
 * which the app takes in order, and read started intents from the Robolectric shadow.
 */
package com.dalvino.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.dalvino.app.data.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val TEST_PORT = 18080

/**
 * Values are spliced into the JSON unescaped, so names must not contain quotes; screenshotUrls
 * holds a blank middle entry for the screenshot parsing to drop.
 */
private fun game(id: Int, name: String, category: String, hot: Boolean, trending: Boolean, storeUrl: String, sortOrder: Int) =
    """{"id":$id,"name":"$name","provider":"Maker $id","category":"$category","iconUrl":"","storeUrl":"$storeUrl",
    "description":"About $name","rating":4.5,"ratingCount":"1K","ageRating":"18+","appSize":"50 MB",
    "screenshotUrls":"a.png, ,b.png","isHot":$hot,"isTrending":$trending,"sortOrder":$sortOrder,"updatedAt":7}"""

/** Three games, listed Card Master, Lucky Slots, Goal Rush; two banners, the second without a link. */
fun catalogue(): MockResponse = MockResponse().setBody(
    """{"success":true,"games":[${game(1, "Lucky Slots", "Slot", true, true, "https://example.com/lucky", 2)},
    ${game(2, "Card Master", "Cards", false, true, "", 1)},
    ${game(3, "Goal Rush", "Sports", false, false, "https://example.com/goal", 3)}],
    "banners":[{"id":1,"imageUrl":"b1.png","storeUrl":"https://example.com/promo","sortOrder":0,"updatedAt":7},
    {"id":2,"imageUrl":"b2.png","storeUrl":"","sortOrder":1,"updatedAt":7}]}"""
)

/** Points RetrofitClient at a MockWebServer and empties the tables before each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    val server = MockWebServer()
    var scenario: ActivityScenario<MainActivity>? = null
    val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Before fun startServer() {
        // Set before any launch because RetrofitClient reads the property once, when the object
        // first initialises.
        System.setProperty("dalvino.baseUrl", "http://localhost:$TEST_PORT/")
        server.start(TEST_PORT)
        // Both tables are emptied so each test starts with empty tables.
        runBlocking { db.gameDao().deleteAll(); db.bannerDao().deleteAll() }
    }

    @After fun stop() {
        scenario?.close()
        server.shutdown()
    }

    /** Starts the app, whose first refresh takes the first of the responses. */
    fun launch(vararg responses: MockResponse) {
        // MockWebServer answers requests in the order they were queued, so the first response goes
        // to the launch's refresh and later ones to retries.
        responses.forEach(server::enqueue)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    // With shown = false it waits for the text to vanish; after 10 seconds waitUntil throws.
    fun waitForText(text: String, shown: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    // Takes the next intent passed to startActivity, or null when none was started.
    fun nextStartedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
