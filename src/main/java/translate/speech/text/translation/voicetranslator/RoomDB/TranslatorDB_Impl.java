/*
 * Concrete TranslatorDB that wires the database to Room's runtime. createOpenHelper builds the
 * SQLite open helper, createInvalidationTracker lists the three tables observers are told about,
 * and clearAllTables empties them in one transaction. Each DAO accessor creates its implementation
 * once per database object under the object's lock. Static helpers expose the protected callback
 * list, the database field and the tracker start-up to classes in this package.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class TranslatorDB_Impl extends TranslatorDB {

    /**
     * volatile so the unlocked first check in each accessor below sees a DAO only after it has
     * been fully constructed.
     */
    public volatile TranslationTblDaoImpl translationTblDaoInstance;
    public volatile HistoryDaoImpl historyDaoInstance;
    public volatile DictionaryHistoryDaoImpl dictionaryHistoryDaoInstance;

    /**
     * Every getCallbacksFor... accessor in this class returns the same mCallbacks list; they exist
     * so package classes outside the RoomDatabase hierarchy can read that protected field.
     */
    public static List getCallbacksForOnCreate(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForOpenHelper(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForRoomOpen(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForOnOpen(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForClearTables(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    /**
     * Sets the protected mDatabase from outside the class, so Room's query methods on this object
     * use that connection.
     */
    public static void setDatabase(TranslatorDB_Impl x, SupportSQLiteDatabase database) {
        x.mDatabase = database;
    }

    /** Lets the open helper's delegate start the invalidation tracker once the database is open. */
    static void initInvalidationTracker(TranslatorDB_Impl x, SupportSQLiteDatabase database) {
        x.internalInitInvalidationTracker(database);
    }

    /** Binds a nullable text column, as Room's generated adapters do. */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }

    public static List getCallbacksForTranslation(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForHistory(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForDictionary(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    public static List getCallbacksForDestructiveMigration(TranslatorDB_Impl x) {
        return x.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the two strings, as the identity and legacy schema hashes, against what is
        // stored in the file on open. A schema change without matching new values fails that
        // check.
        final RoomOpenHelper localOpenHelper = new RoomOpenHelper(configuration, new ActivityCheckedListener(this), "fac032e1dccb0a34ff7ed3b30c0ae934", "02faaf45f727afa5fdbd3cb69c39ba5c");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Checked after the helper is built but before it is used; a null context fails here
        // rather than inside the SQLite factory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(localOpenHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these three table names are tracked, so observers of any other table would never be
        // told of changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table","TranslationTable","dictionary_history_table");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes run in one transaction: if any fails, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `history_table`");
            _db.execSQL("DELETE FROM `TranslationTable`");
            _db.execSQL("DELETE FROM `dictionary_history_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the checkpoint writes the WAL back into the main file.
            // VACUUM runs only outside a transaction, since SQLite refuses it inside one, e.g.
            // when the caller had already opened a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final TranslationTblDao translationTblDao() {
        // Lazy, once-only creation: the unlocked read serves the common case, and the locked
        // re-check stops two threads from each building a DAO; the same pattern repeats in the
        // next two accessors.
        if (translationTblDaoInstance != null) {
            return translationTblDaoInstance;
        } else {
            synchronized(this) {
                if(translationTblDaoInstance == null) {
                    translationTblDaoInstance = new TranslationTblDaoImpl(this);
                }
                return translationTblDaoInstance;
            }
        }
    }

    @Override
    public final HistoryDAO historyDAO() {
        if (historyDaoInstance != null) {
            return historyDaoInstance;
        } else {
            synchronized(this) {
                if(historyDaoInstance == null) {
                    historyDaoInstance = new HistoryDaoImpl(this);
                }
                return historyDaoInstance;
            }
        }
    }

    @Override
    public final DictionaryHistoryDao dictionaryHistoryDao() {
        if (dictionaryHistoryDaoInstance != null) {
            return dictionaryHistoryDaoInstance;
        } else {
            synchronized(this) {
                if(dictionaryHistoryDaoInstance == null) {
                    dictionaryHistoryDaoInstance = new DictionaryHistoryDaoImpl(this);
                }
                return dictionaryHistoryDaoInstance;
            }
        }
    }
}
