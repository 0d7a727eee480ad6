/*
 * Reads one history query into HistoryTable objects for a LiveData that re-runs it whenever the
 * tracked table changes. call executes the stored query through the owner DAO's database and maps
 * every row by column name. finalize releases that query when the object is garbage collected.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class HistoryQueryCallable implements Callable<List<HistoryTable>> {
    // Which history query this task serves; all of them map rows the same way.
    public final int type;
	public final HistoryDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public HistoryQueryCallable(final HistoryDaoImpl owner, final RoomSQLiteQuery statement, final int type) {
        this.type = type;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final List<HistoryTable> call() {
            // The query is not released here because call can run again on each refresh; only the
            // cursor is closed each time.
            final Cursor query = this.owner.db.query(this.statement, null);
            try {
				// Indexes are found by name, so the column order in the SELECT does not matter,
				// and a missing column throws.
				final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                final int translationTextIndex = CursorUtil.getColumnIndexOrThrow(query, "translation_text");
                final int languageFromIndex = CursorUtil.getColumnIndexOrThrow(query, "language_from");
                final int languageToIndex = CursorUtil.getColumnIndexOrThrow(query, "language_to");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                final int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(query, "isdeleted");
				final int timeIndex = CursorUtil.getColumnIndexOrThrow(query, "time");
			    final int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                ArrayList<HistoryTable> list = new ArrayList<>(query.getCount());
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
                // Closing in finally frees the cursor even when a lookup or getter throws.
                query.close();
            }
        
    }

    @Override
    public final void finalize() {
		// Runs only if and when the garbage collector finalizes this callable, so the query stays
		// available to every call until then.
		this.statement.release();
    }
}
