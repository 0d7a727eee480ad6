package app.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the phrase-book database (tables categories, sections and phrases, one column per
 * language code). It ships in the app's assets and is copied to the databases folder on first use.
 */
abstract class ContextComponent(private val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun getReadableDatabase(): SQLiteDatabase {
        val file = context.getDatabasePath(DATABASE_NAME)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            context.assets.open(DATABASE_NAME).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return super.getReadableDatabase()
    }

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val DATABASE_NAME = "phrasebook.db"
    }
}
