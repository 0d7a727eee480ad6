package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.room.Dao;
import androidx.room.q_2;

import java.util.ArrayList;

/**
 * TranslatorDB_Impl creates a single DictionaryHistoryDaoImpl per database instance for this
 * interface.
 */
@Dao
public interface DictionaryHistoryDao {

    void insert(DictionaryHistoryTable history);

    void insertAll(ArrayList<DictionaryHistoryTable> history);

    q_2 getRecentHistoryLive();

    q_2 getAllHistoryLive();

    void deleteHistoryById(int historyId);

    int deleteHistoryByWord(String word);

    void deleteAllHistory();

}
