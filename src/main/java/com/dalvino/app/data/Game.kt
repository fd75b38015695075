/*
 * Room row for one game in the catalog. screenshotUrls keeps every screenshot address in one
 * String column, and ratingCount, ageRating and appSize are stored as text. isHot and isTrending
 * pick the rows for GameDao's hot and trending queries.
 */
package com.dalvino.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "games")
data class Game(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val provider: String,
    val category: String,
    val iconUrl: String = "",
    val storeUrl: String = "",
    val description: String = "",
    val rating: Float = 0f,
    val ratingCount: String = "",
    val ageRating: String = "",
    val appSize: String = "",
    val screenshotUrls: String = "",
    val isHot: Boolean = false,
    val isTrending: Boolean = false,
    val sortOrder: Int = 0,
    val updatedAt: Long = System.currentTimeMillis()
)
