/*
 * Declares the single Retrofit GET endpoint returning the combined games and banners payload.
 */
package com.dalvino.app.network

import retrofit2.http.GET

interface ApiService {
    @GET("api/games.php") suspend fun getGames(): GamesResponse
}
