/*
 * Slot item for a stored translation. Its view type is 1 only when chatMode is exactly 0, and 2
 * otherwise, including when chatMode is null.
 */
package adapters;

import translate.speech.text.translation.voicetranslator.model.TranslationTable;

public final class ChatModeItem extends SlotItemBase {
    public TranslationTable translation;
    public boolean selected;
    public int position;

    @Override
    public final int getViewType() {
        Integer value = translation.chatMode;

        return ( value != null && value == 0) ? 1 : 2;
    }
}
