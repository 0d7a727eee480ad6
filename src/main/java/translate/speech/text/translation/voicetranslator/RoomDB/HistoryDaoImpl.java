/*
 * Stores translation history rows and serves them in three views: undeleted rows, the ten newest
 * undeleted rows, and rows whose status is 1. Some methods remove rows outright, while
 * deleteFromHistory and deleteupdate only set isdeleted to 1, which hides rows from the undeleted
 * views yet leaves them in the status view. Each write runs in its own transaction. Each LiveData
 * reader hands its query to a HistoryQueryCallable that the invalidation tracker re-runs when
 * history_table changes, while getAllPointsNew reads once on the calling thread.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import static translate.speech.text.translation.voicetranslator.RoomDB.TranslatorDB_Impl.bindText;

import androidx.room.util.CursorUtil;

public final class HistoryDaoImpl implements HistoryDAO {
	public final TranslatorDB_Impl db;
    
    public final EntityInsertionAdapter<HistoryTable> insertAdapter;
    
    public final MultiEntityDeleteAdapter deleteListAdapter;
    
    public final SqlStatement updateStatusStatement;
    
    public final SqlStatement deleteStatement;
    
    /**
     * Carries the same SQL as deleteStatement; deleteItemById uses this holder and delete uses the
     * other, so the two methods never share one.
     */
    public final SqlStatement deleteItemStatement;
    
    public final SqlStatement deleteAllStatement;
    
    /**
     * Soft delete: flags one row as hidden instead of removing it.
     */
    public final SqlStatement deleteFromHistoryStatement;
    
    /**
     * Flags every row as hidden in a single update.
     */
    public final SqlStatement deleteUpdateStatement;
    
    /**
     * Clears status on every row at once.
     */
    public final SqlStatement deleteFavouriteStatement;
    
    public HistoryDaoImpl(final TranslatorDB_Impl db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<HistoryTable>(db) {
            @Override
            protected String createQuery() {
                // nullif sends an unset id of 0 as NULL; the nine placeholders are bound in the
                // column order listed here, with status and isdeleted bound as integers and the
                // rest through bindText.
                return "INSERT OR ABORT INTO `history_table` (`id`,`title`,`translation_text`,`language_from`,`language_to`,`status`,`isdeleted`,`time`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryTable entity) {
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getTitle());
                bindText(statement, 3, entity.getTranslation_text());
                bindText(statement, 4, entity.getLanguage_from());
                bindText(statement, 5, entity.getLanguage_to());
                statement.bindLong(6, entity.getStatus());
                statement.bindLong(7, entity.getIsdeleted());
                bindText(statement, 8, entity.getTime());
                bindText(statement, 9, entity.getDate());
            }
        };
        this.deleteListAdapter = new MultiEntityDeleteAdapter(db, 1);
        this.updateStatusStatement = new SqlStatement(db, "UPDATE history_table SET status = ? WHERE id = ?");
        this.deleteStatement = new SqlStatement(db, "DELETE FROM history_table WHERE id = ?");
        this.deleteItemStatement = new SqlStatement(db, "DELETE FROM history_table WHERE id = ?");
        this.deleteAllStatement = new SqlStatement(db, "DELETE FROM history_table");
        this.deleteFromHistoryStatement = new SqlStatement(db, "UPDATE history_table SET isdeleted = 1 WHERE id = ?");
        this.deleteUpdateStatement = new SqlStatement(db, "UPDATE history_table SET isdeleted = 1");
        this.deleteFavouriteStatement = new SqlStatement(db, "UPDATE history_table SET status = 0");
    }
    
    @Override
    public final void insert(final HistoryTable historyTable) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A failure such as an aborted insert leaves setTransactionSuccessful uncalled, so
            // endTransaction rolls the insert back.
            this.insertAdapter.insert(historyTable);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
    
    @Override
    public final void delete(final int id) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, (long)id);
        this.db.beginTransaction();
        try {
            // Removes the row for good, unlike deleteFromHistory, which keeps it in the table with
            // isdeleted set.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteStatement.release(statement);
        }
    }
    
    @Override
    public final void deleteFromHistory(final int id) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteFromHistoryStatement.acquire();
        statement.bindLong(1, (long)id);
        this.db.beginTransaction();
        try {
            // The row stays in the table: with isdeleted = 1 it drops out of getAllPoints,
            // getAllPointsNew and getFirstTenPoints, but getallfavlist still returns it if its
            // status is 1.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteFromHistoryStatement.release(statement);
        }
    }
    
    @Override
    public final void deleteHistoryItems(final List<HistoryTable> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All listed entries are removed in one transaction, so a failure part way through
            // leaves the table as it was.
            this.deleteListAdapter.handleMultiple(list);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
    
    @Override
    public final void updateStatus(final int status, final int id) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        // Bind order matches the SQL, with status as the first placeholder and id as the second;
        // for example, updateStatus(1, 7) sets row 7's status to 1 so getallfavlist includes it,
        // and a later updateStatus(0, 7) drops it again.
        statement.bindLong(1, (long)status);
        statement.bindLong(2, (long)id);
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.updateStatusStatement.release(statement);
        }
    }
    
    @Override
    public final void deleteItemById(final int id) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteItemStatement.acquire();
        statement.bindLong(1, (long)id);
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteItemStatement.release(statement);
        }
    }
    
    @Override
    public final void deleteall() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // Deletes every row, whether hidden or not and whatever its status, so every reader
            // then returns an empty list.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
    
    @Override
    public final void deleteupdate() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteUpdateStatement.acquire();
        this.db.beginTransaction();
        try {
            // Hides every row from the undeleted views in one update, while rows with status 1
            // keep appearing in getallfavlist because that query ignores isdeleted.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteUpdateStatement.release(statement);
        }
    }
    
    @Override
    public final void deletefavourite() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteFavouriteStatement.acquire();
        this.db.beginTransaction();
        try {
            // Empties the status view; rows already hidden that now have status 0 match no query
            // in this class, though they stay in the table until a real delete.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteFavouriteStatement.release(statement);
        }
    }
    
    @Override
    public final LiveData<List<HistoryTable>> getAllPoints() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * from history_table where isdeleted=0", 0);
        // The tracker re-runs the callable whenever history_table is written while the LiveData is
        // observed, so the list follows inserts and flag changes.
        return this.db.getInvalidationTracker().createLiveData(new String[] { "history_table" }, new HistoryQueryCallable(this, roomQuery, 0));
    }
    
    @Override
    public final List<HistoryTable> getAllPointsNew() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * from history_table where isdeleted = 0 ", 0);
        this.db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread with no cancellation signal, unlike the
        // LiveData readers.
        final Cursor query = this.db.query(roomQuery, null);
        try {
            // Column positions are looked up by name once, and a missing column throws before any
            // row is read.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int translationTextIndex = CursorUtil.getColumnIndexOrThrow(query, "translation_text");
            final int languageFromIndex = CursorUtil.getColumnIndexOrThrow(query, "language_from");
            final int languageToIndex = CursorUtil.getColumnIndexOrThrow(query, "language_to");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(query, "isdeleted");
            final int timeIndex = CursorUtil.getColumnIndexOrThrow(query, "time");
            final int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            // The list is sized from the row count, and an empty result returns an empty list.
            final ArrayList<HistoryTable> list = new ArrayList<HistoryTable>(query.getCount());
            while (query.moveToNext()) {
                final HistoryTable table = new HistoryTable();
                table.setId(query.getInt(idIndex));
                table.setTitle(query.getString(titleIndex));
                table.setTranslation_text(query.getString(translationTextIndex));
                table.setLanguage_from(query.getString(languageFromIndex));
                table.setLanguage_to(query.getString(languageToIndex));
                table.setStatus(query.getInt(statusIndex));
                table.setIsdeleted(query.getInt(isDeletedIndex));
                table.setTime(query.getString(timeIndex));
                table.setDate(query.getString(dateIndex));
                list.add(table);
            }
            return list;
        }
        finally {
            // The cursor is closed and the query released on every path, including a failed column
            // lookup.
            query.close();
            roomQuery.release();
        }
    }
    
    @Override
    public final LiveData<List<HistoryTable>> getFirstTenPoints() {
        // Returns the ten newest undeleted rows by id: with undeleted ids 1 to 25 the list holds
        // 25 down to 16, and with fewer than ten such rows it holds them all.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * from history_table where isdeleted=0 ORDER BY id  DESC  LIMIT 10 ", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[] { "history_table" }, new HistoryQueryCallable(this, roomQuery, 1));
    }
    
    @Override
    public final LiveData<List<HistoryTable>> getallfavlist() {
        // This query has no isdeleted filter and no ORDER BY, so the order of the rows is whatever
        // SQLite returns.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * from history_table where status=1", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[] { "history_table" }, new HistoryQueryCallable(this, roomQuery, 2));
    }
}
