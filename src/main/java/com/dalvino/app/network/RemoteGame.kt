/*
 * Immutable record of one game listing's details, links, rating text, flags and sort position.
 */
package com.dalvino.app.network

/**
 * Being a data class, equality, hashing and copy cover all sixteen fields.
 */
data class RemoteGame(
    val id: Int,
    val name: String,
    val provider: String,
    val category: String,
    val iconUrl: String,
    val storeUrl: String,
    val description: String,
    val rating: Float,
    val ratingCount: String,
    val ageRating: String,
    val appSize: String,
    val screenshotUrls: String,
    val isHot: Boolean,
    val isTrending: Boolean,
    val sortOrder: Int,
    val updatedAt: Long
)
