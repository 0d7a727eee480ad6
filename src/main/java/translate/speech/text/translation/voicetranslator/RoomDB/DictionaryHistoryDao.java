/*
 * Declares the operations on DictionaryHistoryTable rows: a single insert, two LiveData list
 * reads, and deletion by list, by id, by word or of every row.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.room.Dao;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DictionaryHistoryDao {

    void insert(DictionaryHistoryTable history);

    void deleteHistoryItems(List<DictionaryHistoryTable> history);

    LiveData<List<DictionaryHistoryTable>> getRecentHistoryLive();

    LiveData<List<DictionaryHistoryTable>> getAllHistoryLive();

    void deleteHistoryById(int historyId);

    int deleteHistoryByWord(String word);

    void deleteAllHistory();

}
