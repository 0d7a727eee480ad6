/*
 * Room maps each field to the history_table column of the same name through these getters and
 * setters; the columns match the CREATE TABLE the open helper runs. The favourite and hidden flags
 * are plain ints, so they hold whatever values callers store.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved translation in history_table. status 1 marks a favourite; isdeleted 1 hides the row from
 * the history list while a favourite keeps it.
 */
@Keep
@Entity(tableName = "history_table")
public class HistoryTable implements java.io.Serializable {
    /**
     * Left at 0 on new rows, so Room generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String translation_text;
    private String language_from;
    private String language_to;
    /**
     * INTEGER NOT NULL in the table; 0 unless a caller sets it.
     */
    private int status;
    /**
     * Also INTEGER NOT NULL, and 0, a visible row, unless set.
     */
    private int isdeleted;
    private String time;
    /**
     * Starts empty so the NOT NULL date column has a value even if setDate is never called.
     */
    @NonNull
    private String date = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTranslation_text() { return translation_text; }
    public void setTranslation_text(String translation_text) { this.translation_text = translation_text; }
    public String getLanguage_from() { return language_from; }
    public void setLanguage_from(String language_from) { this.language_from = language_from; }
    public String getLanguage_to() { return language_to; }
    public void setLanguage_to(String language_to) { this.language_to = language_to; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIsdeleted() { return isdeleted; }
    public void setIsdeleted(int isdeleted) { this.isdeleted = isdeleted; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    /**
     * Never null: the field starts empty and setDate turns null into empty.
     */
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date == null ? "" : date; }
}
