/*
 * Server banner record, mapped by GameRepository into a local Banner with a Long id.
 */
package com.dalvino.app.network

data class RemoteBanner(
    val id: Int,
    val imageUrl: String,
    val storeUrl: String,
    val sortOrder: Int,
    val updatedAt: Long
)
