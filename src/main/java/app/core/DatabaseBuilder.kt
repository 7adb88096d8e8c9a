/*
 * Opens the Room AppDatabase kept in the database file named app_database.
 */
package app.core

import android.content.Context
import androidx.room.Room
import com.pribezo.grevocab.persistence.AppDatabase

object DatabaseBuilder {
    fun build(context: Context) =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()
}
