/*
 * Item pairing a history record with its list position, reported as view type 118.
 */
package adapters;

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable;

public final class HistoryItem extends ItemBase {
    public int position;
    public HistoryTable history;

    @Override
    public final int getViewType() {
        return 118;
    }
}
