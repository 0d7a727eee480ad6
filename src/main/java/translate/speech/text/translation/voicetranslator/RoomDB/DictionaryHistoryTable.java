/*
 * Room maps each field to a dictionary_history_table column through these getters and setters.
 * Serializable lets a lookup be put into an Intent or Bundle as a whole.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A word looked up in the dictionary, with the day (date) and the moment (timestamp) of the lookup. */
@Keep
@Entity(tableName = "dictionary_history_table")
public class DictionaryHistoryTable implements java.io.Serializable {
    /**
     * Stays 0 on a new object, and Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String word;
    @NonNull
    private String date = "";
    private long timestamp;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getWord() { return word; }
    public void setWord(String word) { this.word = word; }
    @NonNull
    public String getDate() { return date; }
    /**
     * null becomes the empty string, so the NOT NULL date column always gets a value.
     */
    public void setDate(String date) { this.date = date == null ? "" : date; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
