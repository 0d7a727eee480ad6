/*
 * Room entity for one saved translation: language names, input and output text, a chat mode value,
 * a date, and source and destination language codes. It is also Parcelable, so instances can be
 * passed through an Android Parcel, and CREATOR rebuilds them through the Parcel constructor. That
 * constructor and writeToParcel must keep the same field order. The five-argument constructor
 * leaves date and both codes null, while the eight-argument one sets every field except id.
 */
package translate.speech.text.translation.voicetranslator.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;


@Keep
@Entity
public class TranslationTable implements Parcelable {

    @NonNull
    @PrimaryKey
    public int id;

    @ColumnInfo
    public String inputLanguage;
    @ColumnInfo
    public String outputLanguage;
    @ColumnInfo
    public String inputStr;
    @ColumnInfo
    public String outputStr;
    /**
     * chatMode is a boxed Integer, and writeToParcel unboxes it, so it must be non-null before the
     * object is parcelled.
     */
    @ColumnInfo
    public Integer chatMode;
    /**
     * Room makes date a NOT NULL column, so it must be set before insert; among the constructors,
     * only the eight-argument one sets it.
     */
    @NonNull
    @ColumnInfo
    private String date;
    @ColumnInfo
    private String sourceLanCode;
    @ColumnInfo
    private String destLanCode;

    public TranslationTable(String inputLanguage, String outputLanguage, String inputStr, String outputStr, Integer chatMode) {
        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;
        this.inputStr = inputStr;
        this.outputStr = outputStr;
        this.chatMode = chatMode;

    }

    public TranslationTable(String inputLanguage, String outputLanguage, String inputStr, String outputStr
            , String sourceLanCode
            , String destLanCode
            , Integer chatMode
            , String date) {
        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;
        this.inputStr = inputStr;
        this.outputStr = outputStr;
        this.sourceLanCode = sourceLanCode;
        this.destLanCode = destLanCode;
        this.chatMode = chatMode;
        this.date = date;

    }

    /**
     * Leaves every field at its default, which is null for objects and 0 for id.
     */
    public TranslationTable() {

    }

    /**
     * Reads in the same order writeToParcel writes, so the two must change together.
     */
    public TranslationTable(Parcel in) {
        id = in.readInt();
        inputLanguage = in.readString();
        outputLanguage = in.readString();
        inputStr = in.readString();
        outputStr = in.readString();
        // readInt autoboxes here, so an unparcelled object never has a null chatMode.
        chatMode = in.readInt();
        date = in.readString();
        sourceLanCode = in.readString();
        destLanCode = in.readString();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInputLanguage() {
        return inputLanguage;
    }

    public void setInputLanguage(String inputLanguage) {
        this.inputLanguage = inputLanguage;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getOutputLanguage() {
        return outputLanguage;
    }

    public void setOutputLanguage(String outputLanguage) {
        this.outputLanguage = outputLanguage;
    }

    public String getOutputStr() {
        return outputStr;
    }

    public void setOutputStr(String outputStr) {
        this.outputStr = outputStr;
    }

    /**
     * Writes chatMode, the only field this setter changes.
     */
    public void setIsfav(Integer chatMode) {
        this.chatMode = chatMode;
    }

    public String getSourceLanCode() {
        return sourceLanCode;
    }

    public void setSourceLanCode(String sourceLanCode) {
        this.sourceLanCode = sourceLanCode;
    }

    public String getDestLanCode() {
        return destLanCode;
    }

    public void setDestLanCode(String destLanCode) {
        this.destLanCode = destLanCode;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Must match the Parcel constructor's read order: id, four strings, chatMode as an int,
        // then date and the two codes.
        dest.writeInt(id);
        dest.writeString(inputLanguage);
        dest.writeString(outputLanguage);
        dest.writeString(inputStr);
        dest.writeString(outputStr);
        dest.writeInt(chatMode);
        dest.writeString(date);
        dest.writeString(sourceLanCode);
        dest.writeString(destLanCode);
    }

    /**
     * CREATOR is the static field Android uses to rebuild TranslationTable objects from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<TranslationTable> CREATOR = new Creator<TranslationTable>() {
        @Override
        public TranslationTable createFromParcel(Parcel in) {
            return new TranslationTable(in);
        }

        @Override
        public TranslationTable[] newArray(int size) {
            return new TranslationTable[size];
        }
    };
}
