/*
 * Room DAO for ChatMessage rows. It inserts messages, reads all of them or only those with a given
 * savedID, and deletes everything, one row by pmKey, all rows sharing a chatId, or a list of
 * entities matched by primary key.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import translate.speech.text.translation.voicetranslator.model.ChatMessage;

@Dao
@Keep
public interface ChatDao {
    @Insert
    void insert(ChatMessage chatMessage);

    @Query("SELECT * FROM ChatMessage")
    List<ChatMessage> getAllChat();

    @Query("SELECT * FROM ChatMessage WHERE savedID = :savedId")
    List<ChatMessage> getAllChatOnSavedId(String savedId);
    /**
     * The no-argument delete clears the whole table, while the list overload below removes only
     * the given rows and returns how many went.
     */
    @Query("DELETE FROM ChatMessage")
    void delete();
    /**
     * The int argument is matched against pmKey, whatever the parameter is called.
     */
    @Query("DELETE FROM ChatMessage WHERE pmKey = :chatMessage")
    void deleteSelected(int chatMessage);
    @Delete
    int delete(List<ChatMessage> modelList);
    /**
     * Every row with that chatId is removed; the returned int is the count of deleted rows, 0 if
     * none matched.
     */
    @Query("DELETE FROM ChatMessage WHERE chatId = :uniqueIds")
    int deleteSelectedItems(String uniqueIds);

}
