/*
 * Holds one section's id and its language string. The constructor sets both together, and setters
 * can change them later. The fields are package-private, so other classes in the model package can
 * read them directly.
 */
package translate.speech.text.translation.voicetranslator.model;

import androidx.annotation.Keep;

@Keep
public class SectionDataBaseItems {

    public SectionDataBaseItems(String section_id, String langString) {
        this.section_id = section_id;
        LangString = langString;
    }

    String section_id;

    public String getLangString() {
        return LangString;
    }

    public void setLangString(String langString) {
        LangString = langString;
    }

    String LangString;

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

}
