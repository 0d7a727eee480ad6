package translate.speech.text.translation.voicetranslator.RoomDB;

import android.content.Context;

import androidx.camera.core.h0_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Each DAO getter builds its implementation lazily, once per database, using double-checked
 * locking on this.
 */
public final class TranslatorDB_Impl extends TranslatorDB {

    public volatile TranslationTblDaoImpl translationTblDaoInstance;
    public volatile HistoryDaoImpl historyDaoInstance;
    public volatile DictionaryHistoryDaoImpl dictionaryHistoryDaoInstance;

    /**
     * All of these accessors return the same mCallbacks list. Only their names differ.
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

    public static void setDatabase(TranslatorDB_Impl x, m0.b database) {
        x.mDatabase = database;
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
        final h0_2 localOpenHelper = new h0_2(configuration, new ActivityCheckedListener(this), "fac032e1dccb0a34ff7ed3b30c0ae934", "02faaf45f727afa5fdbd3cb69c39ba5c");
        final Context context = configuration.b;
        final String name = configuration.c;
        // The check runs before the helper configuration is built, so a null context never reaches
        // it.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final G0.c_2 helperConfiguration = new G0.c_2(context, name, localOpenHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches exactly the three tables listed below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the entity table names. A change to an unlisted table would not
        // invalidate observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table","TranslationTable","dictionary_history_table");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all.
            super.beginTransaction();
            _db.E("DELETE FROM `history_table`");
            _db.E("DELETE FROM `TranslationTable`");
            _db.E("DELETE FROM `dictionary_history_table`");
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction ends even if a DELETE throws. Without
            // setTransactionSuccessful it rolls back.
            super.endTransaction();
            // The full WAL checkpoint runs after the transaction ends. Its cursor is closed
            // immediately.
            _db.m0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.t0()) {
                _db.E("VACUUM");
            }
        }
    }

    @Override
    public final TranslationTblDao translationTblDao() {
        // Fast path without the lock once the DAO exists. volatile makes this read see a fully
        // constructed object.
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
