/*
 * Runs one prepared Room query and turns each cursor row into a DictionaryHistoryTable filled with
 * id, word, timestamp and date. The owning DAO implementation passes in itself, the query and a
 * kind number. call() reads the owner's __db, so that database must be usable whenever the task
 * runs. Kind 0 and every other kind take the same mapping path, and the query is released only in
 * finalize().
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DictionaryHistoryQueryTask implements Callable {
    /**
     * Picks the branch in call() and finalize(); only 0 is matched, and every other value takes
     * the default branch.
     */
    public final int kind;
    public final DictionaryHistoryDaoImpl owner;
    public final RoomSQLiteQuery query;

    public DictionaryHistoryQueryTask(final DictionaryHistoryDaoImpl owner, final RoomSQLiteQuery query,
                                      final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // No cancellation signal is passed, so the query runs to the end. The try/finally
                // closes the cursor even when a column lookup below throws.
                final Cursor cursor = this.owner.__db.query(this.query, null);
                try {
                    // Each lookup throws if the result set lacks that column, so the query must
                    // select id, word, timestamp and date; a query selecting only word fails here,
                    // before any row is read.
                    final int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int wordCol = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    final int timestampCol = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    final int dateCol = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // The list is sized to the row count, so 12 rows give capacity 12; an empty
                    // result returns an empty list, not null.
                    final List<DictionaryHistoryTable> result = new ArrayList<DictionaryHistoryTable>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final DictionaryHistoryTable item;
                        item = new DictionaryHistoryTable();
                        final int tmpId;
                        tmpId = cursor.getInt(idCol);
                        item.setId(tmpId);
                        final String tmpWord;
                        tmpWord = cursor.getString(wordCol);
                        item.setWord(tmpWord);
                        final long tmpTimestamp;
                        tmpTimestamp = cursor.getLong(timestampCol);
                        item.setTimestamp(tmpTimestamp);
                        final String tmpDate;
                        tmpDate = cursor.getString(dateCol);
                        item.setDate(tmpDate);
                        result.add(item);
                    }
                    // Returned as a plain Object because the class implements the raw Callable, so
                    // callers must cast to List<DictionaryHistoryTable>.
                    return result;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // Any kind other than 0 lands here and maps rows exactly as above.
                final Cursor cursor = this.owner.__db.query(this.query, null);
                try {
                    final int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int wordCol = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    final int timestampCol = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    final int dateCol = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final List<DictionaryHistoryTable> result = new ArrayList<DictionaryHistoryTable>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final DictionaryHistoryTable item;
                        item = new DictionaryHistoryTable();
                        final int tmpId;
                        tmpId = cursor.getInt(idCol);
                        item.setId(tmpId);
                        final String tmpWord;
                        tmpWord = cursor.getString(wordCol);
                        item.setWord(tmpWord);
                        final long tmpTimestamp;
                        tmpTimestamp = cursor.getLong(timestampCol);
                        item.setTimestamp(tmpTimestamp);
                        final String tmpDate;
                        tmpDate = cursor.getString(dateCol);
                        item.setDate(tmpDate);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final void finalize() {
        switch (kind) {
            case 0:
                query.release();
                return;
            default:
                query.release();
        }
    }
}
