/*
 * Groups one section with its list of items; the code and title fields stay null under both
 * constructors.
 */
package translate.speech.text.translation.voicetranslator.model;

import java.util.ArrayList;

public final class SectionBundle {
   public String code;
   public String title;
   public SectionDataBaseItems section;
   public ArrayList items;

   public SectionBundle(SectionDataBaseItems section, ArrayList items) {
      this.section = section;
      this.items = items;
   }

   public SectionBundle() {
   }
}
