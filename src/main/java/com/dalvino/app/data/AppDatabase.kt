/*
 * Room database holding the games and banners tables. Callers reach the DAOs through getInstance,
 * which builds the database file on the first call and returns that same object on every later
 * call.
 */
package com.dalvino.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Game::class, Banner::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao
    abstract fun bannerDao(): BannerDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // @Volatile makes a stored INSTANCE visible to every thread; the lock and the check
            // inside it build one instance only.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // applicationContext keeps the long-lived singleton from holding on to an
                // Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "dalvino.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
