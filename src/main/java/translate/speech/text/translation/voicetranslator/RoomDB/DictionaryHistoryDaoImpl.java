/*
 * Runs every read and write on the dictionary history table of the Room database passed in. Each
 * write method runs inside its own transaction on that database and commits only when its step
 * finishes without throwing. The two LiveData readers instead register their query tasks with the
 * database's invalidation tracker, which re-runs those tasks whenever the table changes.
 * Statements kept as fields are acquired before use and handed back afterwards, while the
 * delete-by-word statement is compiled on each call.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import static translate.speech.text.translation.voicetranslator.RoomDB.TranslatorDB_Impl.bindText;

public final class DictionaryHistoryDaoImpl implements DictionaryHistoryDao {
    public final TranslatorDB_Impl __db;
    public final EntityInsertionAdapter<DictionaryHistoryTable> __insertionAdapterOfDictionaryHistoryTable;
    public final MultiEntityDeleteAdapter __deletionAdapterOfDictionaryHistoryTable;
    public final SqlStatement __preparedStmtOfDeleteHistoryById;
    public final SqlStatement __preparedStmtOfClearAllHistory;
    
    public DictionaryHistoryDaoImpl(final TranslatorDB_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfDictionaryHistoryTable = new EntityInsertionAdapter<DictionaryHistoryTable>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns an unset id of 0 into NULL, so such an entity never reaches the
                // table with a literal 0, and any other id is inserted as given; with OR ABORT, a
                // constraint conflict such as a repeated key fails the statement with an
                // exception.
                return "INSERT OR ABORT INTO `dictionary_history_table` (`id`,`word`,`date`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DictionaryHistoryTable entity) {
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getWord());
                bindText(statement, 3, entity.getDate());
                statement.bindLong(4, entity.getTimestamp());
            }
        };
        this.__deletionAdapterOfDictionaryHistoryTable = new MultiEntityDeleteAdapter(__db, 0);
        this.__preparedStmtOfDeleteHistoryById = new SqlStatement(__db, "DELETE FROM dictionary_history_table WHERE id = ?");
        this.__preparedStmtOfClearAllHistory = new SqlStatement(__db, "DELETE FROM dictionary_history_table");
    }
    
    @Override
    public final void insert(final DictionaryHistoryTable dictionaryHistoryTable) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back instead of committing it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDictionaryHistoryTable.insert(dictionaryHistoryTable);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
    
    // Deletes the given entries through the deletion adapter.
    @Override
    public final void deleteHistoryItems(final List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is removed in one transaction, so a failure part way through leaves
            // none of the entries deleted.
            this.__deletionAdapterOfDictionaryHistoryTable.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
    
    @Override
    public final LiveData<List<DictionaryHistoryTable>> getRecentHistoryLive() {
        final RoomSQLiteQuery roomQuery =
                RoomSQLiteQuery.acquire("SELECT * FROM dictionary_history_table ORDER BY timestamp DESC", 0);
        // The tracker re-runs the query task whenever dictionary_history_table is written while
        // the LiveData is observed; entries with the newest timestamp come first.
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "dictionary_history_table" }, new DictionaryHistoryQueryTask(this, roomQuery, 0));
    }
    
    @Override
    public final LiveData<List<DictionaryHistoryTable>> getAllHistoryLive() {
        final RoomSQLiteQuery roomQuery =
                RoomSQLiteQuery.acquire("SELECT * FROM dictionary_history_table ORDER BY id DESC", 0);
        // Watches the same table as the recent list but orders by id descending, so the highest id
        // comes first even when timestamps are out of step with insertion order.
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "dictionary_history_table" }, new DictionaryHistoryQueryTask(this, roomQuery, 1));
    }
    
    @Override
    public final void deleteHistoryById(final int id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__preparedStmtOfDeleteHistoryById.acquire();
        // The id is bound before the transaction opens; if no row has that id, nothing is deleted
        // and no error is raised.
        statement.bindLong(1, (long)id);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            // The statement goes back to its holder after the transaction ends, even when
            // execution throws.
            this.__preparedStmtOfDeleteHistoryById.release(statement);
        }
    }
    
    @Override
    public final void deleteAllHistory() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__preparedStmtOfClearAllHistory.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row in one statement, and the tracker then notifies observers of both
            // LiveData readers.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAllHistory.release(statement);
        }
    }
    
    // Deletes the history rows that hold the given word and returns how many were deleted.
    @Override
    public final int deleteHistoryByWord(final String word) {
        // A null word binds NULL. In SQL, word = NULL is never true, so that case always deletes 0.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__db.compileStatement("DELETE FROM dictionary_history_table WHERE word = ?");
        if (word == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, word);
        }
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete gives the number of affected rows, for example 2 when two
            // entries hold "apple"; the finally block commits the transaction before that count
            // reaches the caller.
            final int count = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
