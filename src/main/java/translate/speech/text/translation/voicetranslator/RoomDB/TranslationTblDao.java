/*
 * Declares the operations the conversation screen runs on TranslationTable rows, with the SQL
 * supplied by TranslationTblDaoImpl. Only getAllTranslations returns LiveData for observing; the
 * other methods return or act directly.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import java.util.List;

import translate.speech.text.translation.voicetranslator.model.TranslationTable;

/** The conversation's stored messages; TranslatorDB_Impl hands out TranslationTblDaoImpl for it. */
@Dao
public interface TranslationTblDao {
    void insert(TranslationTable translationTable);

    void delete(List<TranslationTable> list);

    TranslationTable getTranslationRecord(String id);

    LiveData<List<TranslationTable>> getAllTranslations();

    void updateFAv(boolean favourite, int id);

    void deleteAllHistory();

    List<TranslationTable> getAllFavItems(boolean favourite);
}
