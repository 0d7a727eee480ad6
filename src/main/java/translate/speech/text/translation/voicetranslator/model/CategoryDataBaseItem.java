/*
 * Holds one category row: an id, two name strings, an optional image resource and a phrase count,
 * each readable and writable through a getter and a setter.
 */
package translate.speech.text.translation.voicetranslator.model;

import androidx.annotation.Keep;

@Keep
public class CategoryDataBaseItem {

    private String cat_id;
    private String first_Lang;
    private Integer mImage;
    private Integer phraseCounts;

    /**
     * Only the id and the two names are set here. The image and the phrase count stay null until
     * their setters run, so callers that unbox getImageResourec or getPhraseCounts must check for
     * null first.
     */
    public CategoryDataBaseItem(String cat_id, String first_Lang, String second_name) {
        this.cat_id = cat_id;
        this.first_Lang = first_Lang;
        this.second_name = second_name;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getFirst_Lang() {
        return first_Lang;
    }

    public void setFirst_Lang(String first_Lang) {
        this.first_Lang = first_Lang;
    }

    public String getSecond_name() {
        return second_name;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public Integer getImageResourec() { return mImage ;}

    public void setImageResourec(Integer  mImage) {
        this.mImage = mImage;
    }

    public Integer getPhraseCounts() {
        return phraseCounts;
    }

    public void setPhraseCounts(Integer phraseCounts) {
        this.phraseCounts = phraseCounts;
    }

    private String second_name;


}
