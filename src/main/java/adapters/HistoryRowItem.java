/*
 * Row item pairing a history record with its position, reported as view type 116.
 */
package adapters;

import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable;

public final class HistoryRowItem extends RowItemBase {
    public int position;
    public HistoryTable history;

    @Override
    public final int getViewType() {
        return 116;
    }
}
