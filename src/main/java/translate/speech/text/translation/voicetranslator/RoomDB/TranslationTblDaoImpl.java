/*
 * Stores and reads TranslationTable rows, where chatMode is a nullable flag that updateFAv writes
 * and getAllFavItems filters on. Each write runs in its own transaction. The three readers (one
 * row by id, all rows as LiveData, and rows by flag) share readAll to turn a cursor into entities.
 * The LiveData reader re-runs its lambda whenever TranslationTable changes, while the other two
 * read once on the calling thread and close their cursor and release their query before returning.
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
import translate.speech.text.translation.voicetranslator.model.TranslationTable;

public final class TranslationTblDaoImpl implements TranslationTblDao {
	public final TranslatorDB_Impl db;
    
    public final EntityInsertionAdapter<TranslationTable> insertAdapter;
    
    public final MultiEntityDeleteAdapter deleteListAdapter;
    
    public final SqlStatement updateFavStatement;
    
    public final SqlStatement deleteAllStatement;
    
    public TranslationTblDaoImpl(final TranslatorDB_Impl db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<TranslationTable>(db) {
            @Override
            protected String createQuery() {
                // nullif sends an unset id of 0 as NULL; OR ABORT makes a constraint conflict
                // throw, which rolls back the surrounding insert transaction.
                return "INSERT OR ABORT INTO `TranslationTable` (`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`chatMode`,`sourceLanCode`,`destLanCode`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TranslationTable entity) {
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.inputLanguage);
                bindText(statement, 3, entity.outputLanguage);
                bindText(statement, 4, entity.inputStr);
                bindText(statement, 5, entity.outputStr);
                // chatMode is an Integer, so null is stored as SQL NULL rather than 0, which keeps
                // such rows out of both getAllFavItems(true) and getAllFavItems(false).
                if (entity.chatMode == null) statement.bindNull(6); else statement.bindLong(6, entity.chatMode);
                bindText(statement, 7, entity.getSourceLanCode());
                bindText(statement, 8, entity.getDestLanCode());
                // A null date is bound as an empty string, so this insert never passes null for
                // date.
                bindText(statement, 9, entity.getDate() == null ? "" : entity.getDate());
            }
        };
        this.deleteListAdapter = new MultiEntityDeleteAdapter(db, 2);
        this.updateFavStatement = new SqlStatement(db, "UPDATE TranslationTable SET chatMode = ? WHERE id = ?");
        this.deleteAllStatement = new SqlStatement(db, "DELETE FROM TranslationTable");
    }
    
    @Override
    public final void insert(final TranslationTable translationTable) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(translationTable);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
    
    @Override
    public final void delete(final List<TranslationTable> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole list is deleted in one transaction, so a failure part way through leaves
            // every row in place.
            this.deleteListAdapter.handleMultiple(list);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
    
    @Override
    public final TranslationTable getTranslationRecord(final String id) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from TranslationTable where id =?", 1);
        if (id == null) {
            // A null id binds NULL, and id = NULL matches nothing, so the method then returns
            // null.
            roomQuery.bindNull(1);
        }
        else {
            roomQuery.bindString(1, id);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor query = this.db.query(roomQuery, null);
        try {
            // id is the primary key, so at most one row matches. With no match the method returns
            // null rather than throwing.
            final List<TranslationTable> rows = readAll(query);
            return rows.isEmpty() ? null : rows.get(0);
        }
        finally {
            query.close();
            roomQuery.release();
        }
    }
    
    @Override
    public final LiveData<List<TranslationTable>> getAllTranslations() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from TranslationTable", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[] { "TranslationTable" }, () -> {
            // Runs on every refresh the tracker triggers; each run opens and closes its own cursor
            // over the same bound query.
            final Cursor query = this.db.query(roomQuery, null);
            try {
                return readAll(query);
            } finally {
                query.close();
            }
        });
    }
    
    @Override
    public final void updateFAv(final boolean favourite, final int id) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.updateFavStatement.acquire();
        // true is written as 1 and false as 0, the same values getAllFavItems binds; for example,
        // updateFAv(true, 4) makes row 4 appear in getAllFavItems(true).
        statement.bindLong(1, favourite ? 1L : 0L);
        statement.bindLong(2, (long)id);
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.updateFavStatement.release(statement);
        }
    }
    
    @Override
    public final void deleteAllHistory() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // Removes every TranslationTable row in one statement.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
    
    @Override
    public final List<TranslationTable> getAllFavItems(final boolean favourite) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from TranslationTable where chatMode=?", 1);
        // false selects rows where chatMode = 0, not rows whose chatMode is NULL.
        roomQuery.bindLong(1, favourite ? 1L : 0L);
        this.db.assertNotSuspendingTransaction();
        final Cursor query = this.db.query(roomQuery, null);
        try {
            // readAll leaves the cursor open, so the finally block closes it and releases the
            // query.
            return readAll(query);
        }
        finally {
            query.close();
            roomQuery.release();
        }
    }

    /** Maps every row of a TranslationTable query. */
    static List<TranslationTable> readAll(final Cursor query) {
        // Callers must pass a cursor not yet advanced past its rows and close it themselves; each
        // column index is found once by name, and a missing column throws.
        final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
        final int inputLanguageIndex = CursorUtil.getColumnIndexOrThrow(query, "inputLanguage");
        final int outputLanguageIndex = CursorUtil.getColumnIndexOrThrow(query, "outputLanguage");
        final int inputStrIndex = CursorUtil.getColumnIndexOrThrow(query, "inputStr");
        final int outputStrIndex = CursorUtil.getColumnIndexOrThrow(query, "outputStr");
        final int chatModeIndex = CursorUtil.getColumnIndexOrThrow(query, "chatMode");
        final int sourceLanCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceLanCode");
        final int destLanCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "destLanCode");
        final int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
        // An empty result gives an empty list.
        final ArrayList<TranslationTable> list = new ArrayList<TranslationTable>(query.getCount());
        while (query.moveToNext()) {
            final TranslationTable table = new TranslationTable();
            table.id = query.getInt(idIndex);
            table.inputLanguage = query.getString(inputLanguageIndex);
            table.outputLanguage = query.getString(outputLanguageIndex);
            table.inputStr = query.getString(inputStrIndex);
            table.outputStr = query.getString(outputStrIndex);
            // getInt returns a primitive int and cannot give null, so this check keeps a NULL
            // chatMode as null instead of turning it into a number such as 0.
            if (query.isNull(chatModeIndex)) {
                table.chatMode = null;
            }
            else {
                table.chatMode = query.getInt(chatModeIndex);
            }
            table.setSourceLanCode(query.getString(sourceLanCodeIndex));
            table.setDestLanCode(query.getString(destLanCodeIndex));
            table.setDate(query.getString(dateIndex));
            list.add(table);
        }
        return list;
    }
}
