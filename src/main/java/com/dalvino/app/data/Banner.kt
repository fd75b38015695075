/*
 * Room row for one banner with an image and a store link, listed by sortOrder; an id of 0 lets
 * Room assign the key.
 */
package com.dalvino.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banners")
data class Banner(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val imageUrl: String = "",
    val storeUrl: String = "",
    val sortOrder: Int = 0,
    val updatedAt: Long = System.currentTimeMillis()
)
