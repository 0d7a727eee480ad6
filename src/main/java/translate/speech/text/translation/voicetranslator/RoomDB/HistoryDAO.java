package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Methods returning LiveData deliver results asynchronously and re-emit when the queried tables
 * change. Methods returning List run on the calling thread.
 */
@Dao
@Keep
public interface HistoryDAO {
    @Insert
    public void insert(HistoryTable historyTable);

    @Query

    LiveData<List<HistoryTable>> getAllPoints();

    @Query
    List<HistoryTable> getAllPointsNew();

    @Query
    LiveData<List<HistoryTable>> getFirstTenPoints();

    @Query

    void updateStatus(int id, int status);

    @Query

    void deleteFromHistory(int id);

    @Query

    LiveData<List<HistoryTable>> getallfavlist();

    @Query

    void deleteupdate();

    @Query

    void deletefavourite();

    @Query

    void deleteall();

    @Query

    void delete(int  itemId);
    @Query
    void deleteItemById(int itemId);

    /**
     * Rows are matched by primary key only. Other fields of the passed items are ignored.
     */
    @Delete
    void deleteHistoryItems(List<HistoryTable> selectedItems);
}
