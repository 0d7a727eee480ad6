/*
 * One Room delete adapter serves three tables: kind selects both the DELETE statement in
 * createQuery and the entity type bind casts to. bind then puts that entity's id into the single
 * placeholder. The kind and the objects passed must agree, or bind throws ClassCastException; a
 * HistoryTable handed to a kind-0 adapter is one example.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import translate.speech.text.translation.voicetranslator.model.TranslationTable;

public final class MultiEntityDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    // 0: dictionary history, 1: history, anything else: translations
    public final int kind;

    public MultiEntityDeleteAdapter(final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // The statement text depends only on kind, which is final, so every statement this adapter
        // prepares targets the same table.
        switch (kind) {
            case 0:
                return "DELETE FROM `dictionary_history_table` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `history_table` WHERE `id` = ?";
            default:
                return "DELETE FROM `TranslationTable` WHERE `id` = ?";
        }
    }

    /**
     * bind fills the single placeholder of the statement that createQuery built, using the id of
     * the entity cast for the same kind.
     */
    @Override
    protected final void bind(final SupportSQLiteStatement statement,
                        final Object value) {
        switch (kind) {
            case 0:
                final DictionaryHistoryTable typedEntity = (DictionaryHistoryTable) value;
                statement.bindLong(1, typedEntity.getId());
                return;
            case 1:
                final HistoryTable typedEntity2 = (HistoryTable) value;
                statement.bindLong(1, typedEntity2.getId());
                return;
            default:
            // Unlike the two cases above, this reads the public id field directly instead of
            // calling a getter.
            final TranslationTable typedEntity4 = (TranslationTable) value;
            statement.bindLong(1, typedEntity4.id);
        }
    }
}
