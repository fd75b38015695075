/*
 * Builds the app's one Retrofit ApiService, on first use, with Moshi and Kotlin reflection for
 * JSON, against the dalvino.baseUrl property or the localhost default.
 */
package com.dalvino.app.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitClient {
    /**
     * The system property dalvino.baseUrl points the app at its games server.
     */
    private val baseUrl = System.getProperty("dalvino.baseUrl", "http://localhost:8080/")

    /**
     * The base URL is read when the object initialises, so later changes to the property are
     * ignored.
     */
    val apiService: ApiService by lazy {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ApiService::class.java)
    }
}
