/*
 * Tests the repository's refreshFromServer directly against queued responses. A success replaces
 * the stored games and banners. A false success flag or an HTTP error returns false and keeps
 * them, and a success with no lists empties both tables. The last test swaps the mock server for a
 * Python stub on the same port to check that edits to its catalogue file show on the next refresh.
 */
package com.dalvino.app

import com.dalvino.app.data.Game
import com.dalvino.app.data.GameRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RefreshTest : AppTest() {
    /**
     * Built lazily so db is first read inside a test, after the base class has emptied the tables.
     */
    private val repository by lazy { GameRepository(db.gameDao(), db.bannerDao()) }

    /**
     * Queues one response and returns refreshFromServer's result, which the tests expect to be
     * true only for a successful reply.
     */
    private fun refresh(response: MockResponse) = runBlocking {
        server.enqueue(response)
        repository.refreshFromServer()
    }

    private fun games() = runBlocking { repository.allGames.first() }
    private fun bannerLinks() = runBlocking { repository.allBanners.first().map { it.storeUrl } }

    @Test fun successReplacesLocalGamesAndBanners() {
        runBlocking { db.gameDao().insert(Game(name = "Local", provider = "Me", category = "Slot")) }
        assertTrue(refresh(catalogue()))
        // The local row is gone, and games come back sorted by sortOrder 1, 2, 3.
        assertEquals(listOf("Card Master", "Lucky Slots", "Goal Rush"), games().map { it.name })
        val lucky = Game(1, "Lucky Slots", "Maker 1", "Slot", "", "https://example.com/lucky", "About Lucky Slots",
            4.5f, "1K", "18+", "50 MB", "a.png, ,b.png", true, true, 2, 7)
        assertEquals(lucky, games()[1])
        assertEquals(listOf("https://example.com/promo", ""), bannerLinks())
    }

    @Test fun unsuccessfulOrFailedRefreshKeepsLocalRows() {
        refresh(catalogue())
        assertFalse(refresh(MockResponse().setBody("""{"success":false}""")))
        assertFalse(refresh(MockResponse().setResponseCode(500)))
        assertEquals(3, games().size)
        assertEquals(2, bannerLinks().size)
    }

    @Test fun successWithoutListsClearsTables() {
        refresh(catalogue())
        assertTrue(refresh(MockResponse().setBody("""{"success":true}""")))
        assertEquals(emptyList<Game>(), games())
        assertEquals(emptyList<String>(), bannerLinks())
    }

    @Test fun stubServerServesItsCatalogueFileAnewOnEachRequest() {
        server.shutdown()
        val file = File.createTempFile("catalogue", ".json")
        File("stubs/catalogue.json").copyTo(file, overwrite = true)
        val stub = ProcessBuilder("python3", "stubs/games_server.py", file.path, "$TEST_PORT").inheritIO().start()
        try {
            // Polls until the stub answers, since the Python process needs time to start
            // listening.
            compose.waitUntil(10_000) { runBlocking { repository.refreshFromServer() } }
            assertEquals("Golden Reels", games().first().name)
            assertEquals(2, bannerLinks().size)
            // The stub rereads the file, so the rename shows on the next refresh without
            // restarting it.
            file.writeText(file.readText().replace("Golden Reels", "Silver Reels"))
            assertTrue(runBlocking { repository.refreshFromServer() })
            assertEquals("Silver Reels", games().first().name)
        } finally {
            stub.destroy()
        }
    }
}
