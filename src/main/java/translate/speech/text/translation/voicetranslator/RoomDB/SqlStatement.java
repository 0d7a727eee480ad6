package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** One reusable prepared statement of a DAO, with its SQL. */
public final class SqlStatement extends SharedSQLiteStatement {
    private final String sql;

    public SqlStatement(RoomDatabase database, String sql) {
        super(database);
        this.sql = sql;
    }

    @Override
    protected String createQuery() {
        return sql;
    }
}
