/*
 * Room entity for one chat message, built on TranslationTable, so it also carries the inherited
 * translation columns and id. It adds its own key, chat id, message text, sender flag, user id,
 * timestamp and flag ids, plus fields for display state. getDate and setDate are overridden to
 * read and write dateTime, so calls through them never touch the parent's date field.
 */
package translate.speech.text.translation.voicetranslator.model;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity()
public class ChatMessage extends TranslationTable {
    @PrimaryKey
    private int pmKey;

    @ColumnInfo
    private String chatId;
    @ColumnInfo
    private String message;
    @ColumnInfo
    public String savedID = "";
    public String conversation = "";
    public String conversationName = "";
    public int total;
    @ColumnInfo
    public int flagId;
    @ColumnInfo
    public int flagIdFrom;
    public boolean isChecked;

    public String lanToSpeak = "";

    @ColumnInfo
    private boolean isMe;
    @ColumnInfo
    private long userId;
    @ColumnInfo
    private String dateTime;


    public ChatMessage() {
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSavedID() {
        return savedID;
    }

    public void setSavedID(String savedID) {
        this.savedID = savedID;
    }

    public ChatMessage(String chatId, String message, String dateTime, String savedID,String isMe) {
    }

    /**
     * Restores only the TranslationTable fields. writeToParcel is not overridden here, so none of
     * this class's own fields travel through a Parcel.
     */
    public ChatMessage(Parcel in) {
        super(in);
    }


    public int getPmKey() {
        return pmKey;
    }

    public void setPmKey(int pmKey) {
        this.pmKey = pmKey;
    }


    /**
     * Returns the inherited TranslationTable id, widened from int to long.
     */
    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    @Override
    public String getDate() {
        return dateTime;
    }

    @Override
    public void setDate(String date) {
        this.dateTime = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Two messages count as equal when their chatIds match or, if not, when their savedIDs match.
     * For example, different chatIds with both savedIDs set to "x" give true. A null argument
     * gives false, and an argument that is not a ChatMessage fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        ChatMessage googleTranslatedResponses = (ChatMessage) o;
        try {
            return (this.chatId != null && this.chatId.equals(googleTranslatedResponses.chatId)) || (this.savedID != null && this.savedID.equals(googleTranslatedResponses.savedID));

        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
        return true;
    }

    public boolean getIsme() {
        return isMe;
    }

    public String getLanToSpeak() {
        return lanToSpeak;
    }

    public void setLanToSpeak(String lanToSpeak) {
        this.lanToSpeak = lanToSpeak;
    }

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public int getFlagIdFrom() {
        return flagIdFrom;
    }

    public void setFlagIdFrom(int flagIdFrom) {
        this.flagIdFrom = flagIdFrom;
    }
}
