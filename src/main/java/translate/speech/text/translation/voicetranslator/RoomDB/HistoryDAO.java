/*
 * Room DAO for history_table with two kinds of deletion. The reads filter on isdeleted = 0, and
 * deleteFromHistory and deleteupdate only set that flag to 1, while deleteall, delete,
 * deleteItemById and deleteHistoryItems remove rows for good. The status column, set per row by
 * updateStatus and reset to 0 for every row by deletefavourite, is what getallfavlist selects on.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
@Keep
public interface HistoryDAO {
    @Insert
    public void insert(HistoryTable historyTable);

    @Query("SELECT * from history_table where isdeleted=0")
    LiveData<List<HistoryTable>> getAllPoints();

    @Query("SELECT * from history_table where isdeleted = 0 ")
    List<HistoryTable> getAllPointsNew();

    /**
     * Orders by id descending, so if ids only grow this gives the ten most recently inserted rows
     * that are not flagged deleted.
     */
    @Query("SELECT * from history_table where isdeleted=0 ORDER BY id  DESC  LIMIT 10 ")
    LiveData<List<HistoryTable>> getFirstTenPoints();

    @Query("UPDATE history_table SET status = :status WHERE id = :id")
    void updateStatus(int status, int id);

    @Query("UPDATE history_table SET isdeleted = 1 WHERE id = :id")
    void deleteFromHistory(int id);

    @Query("SELECT * from history_table where status=1")
    LiveData<List<HistoryTable>> getallfavlist();

    /**
     * Flags every row deleted but keeps it in the table; deleteall below is the call that actually
     * empties it.
     */
    @Query("UPDATE history_table SET isdeleted = 1")
    void deleteupdate();

    @Query("UPDATE history_table SET status = 0")
    void deletefavourite();

    @Query("DELETE FROM history_table")
    void deleteall();

    @Query("DELETE FROM history_table WHERE id = :itemId")
    void delete(int  itemId);
    @Query("DELETE FROM history_table WHERE id = :itemId")
    void deleteItemById(int itemId);

    @Delete
    void deleteHistoryItems(List<HistoryTable> selectedItems);
}
