/*
 * Holds the hooks Room's open helper calls. createAllTables runs on a new database file, and
 * dropAllTables runs when the helper rebuilds it. Each open calls onOpen, which hands the
 * connection to TranslatorDB_Impl and starts its invalidation tracker, and onValidateSchema, which
 * accepts whatever schema it finds.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates and opens TranslatorDB's schema (version 5): the tables the migrations build, with the
 * columns the DAOs read.
 */
public final class ActivityCheckedListener extends RoomOpenHelper.Delegate {
    private final TranslatorDB_Impl db;

    public ActivityCheckedListener(TranslatorDB_Impl db) {
        // The helper compares this version with the one stored in the file to decide whether
        // migrations run.
        super(5);
        this.db = db;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets this run on a file that already holds the table; date defaults to the
        // empty string, matching the entity's non-null date.
        database.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `translation_text` TEXT, `language_from` TEXT, `language_to` TEXT, `status` INTEGER NOT NULL, `isdeleted` INTEGER NOT NULL, `time` TEXT, `date` TEXT NOT NULL DEFAULT '')");
        database.execSQL("CREATE TABLE IF NOT EXISTS `TranslationTable` (`id` INTEGER NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `chatMode` INTEGER, `sourceLanCode` TEXT, `destLanCode` TEXT, `date` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        // Rows written without a timestamp get 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `dictionary_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT, `date` TEXT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
        // Drops the same three tables createAllTables builds, so a rebuild starts from nothing.
        database.execSQL("DROP TABLE IF EXISTS `history_table`");
        database.execSQL("DROP TABLE IF EXISTS `TranslationTable`");
        database.execSQL("DROP TABLE IF EXISTS `dictionary_history_table`");
    }

    /**
     * Nothing extra runs after creation; the tables come only from createAllTables.
     */
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase database) {
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase database) {
        // The database is handed to TranslatorDB_Impl before its invalidation tracker is started
        // on it.
        TranslatorDB_Impl.setDatabase(db, database);
        TranslatorDB_Impl.initInvalidationTracker(db, database);
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
        // Always reports the schema valid, with no message, whatever the tables hold.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
