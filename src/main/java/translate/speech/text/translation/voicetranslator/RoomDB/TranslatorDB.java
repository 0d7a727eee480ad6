/*
 * Room database holding history, translation and dictionary-history tables at schema version 5. It
 * is handed out as one process-wide instance built lazily by getDatabase, which names the file
 * from a string resource and registers the migrations from versions 1, 3 and 4. The three abstract
 * accessors give the DAOs that the rest of the app works through.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import androidx.room.migration.Migration;

import translate.speech.text.translation.voicetranslator.R;
import translate.speech.text.translation.voicetranslator.model.TranslationTable;

/**
 * Version 5 must be reachable from an existing file through the registered migrations; raising it
 * needs a new migration step, or opening an older file fails.
 */
@Database(entities = {HistoryTable.class, TranslationTable.class, DictionaryHistoryTable.class}, version = 5)
@Keep
public abstract class TranslatorDB extends RoomDatabase {

    // volatile so a thread that skips the lock in getDatabase still sees a fully built instance.
    private static volatile TranslatorDB INSTANCE;

    // The chain runs 1→3, 3→4, 4→5; no migration starts at version 2, so Room has no path to
    // upgrade a file at that version.
    static final Migration MIGRATION_1_3 = new AppDatabaseMigration(1, 3, 0);
    static final Migration MIGRATION_3_4 = new AppDatabaseMigration(3, 4, 1);
    static final Migration MIGRATION_4_5 = new AppDatabaseMigration(4, 5, 2);

    public abstract TranslationTblDao translationTblDao();
    public abstract HistoryDAO historyDAO();
    public abstract DictionaryHistoryDao dictionaryHistoryDao();


    // Double-checked locking: the outer null check avoids the lock once the instance exists, and
    // the inner check stops two threads that both passed the first check from building two
    // databases.
    public static TranslatorDB getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (TranslatorDB.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not hold on to an
                    // Activity passed in as context.
                    final Context applicationContext = context.getApplicationContext();
                    final String name = context.getString(R.string.translator_db);
                    // Fails early with a clear message if the string resource is blank, e.g. "  "
                    // trims to length 0.
                    if (name == null || name.trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<TranslatorDB> databaseBuilder = Room.databaseBuilder(applicationContext, TranslatorDB.class, name);
                    databaseBuilder.addMigrations(MIGRATION_1_3, MIGRATION_3_4, MIGRATION_4_5);
                    INSTANCE = databaseBuilder.build();
                }
            }
        }
        return INSTANCE;
    }
}
