/*
 * Server payload for a refresh; absent games or banners lists default to empty.
 */
package com.dalvino.app.network

data class GamesResponse(
    val success: Boolean,
    val games: List<RemoteGame> = emptyList(),
    val banners: List<RemoteBanner> = emptyList()
)
