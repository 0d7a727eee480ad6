/*
 * Handles a click on a history or dictionary-history row and picks its behaviour by mode. Modes 0
 * and 1 treat the adapter, holder and item as HistoryAdapter, HistoryViewHolder and HistoryTable.
 * Any other mode treats them as DictionaryHistoryAdapter, its WordViewHolder and
 * DictionaryHistoryTable. In selection mode a click toggles the captured position in the adapter's
 * SparseBooleanArray, reports the change to the adapter's listener or activity, and redraws that
 * row. Outside selection mode it passes the record to onItemClick. Position and item are fixed at
 * construction, so they describe the row as it was when this listener was created.
 */
package adapters;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable;
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable;
import translate.speech.text.translation.voicetranslator.activities.BaseActivity;

public final class ItemClickListener3 implements View.OnClickListener {
    public ItemClickListener3(RecyclerView.Adapter<?> adapter, int position, RecyclerView.ViewHolder holder, Serializable item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }
    @Override
    public final void onClick(View v2) {
        // Modes 0 and 1 run the same steps. Mode 0 logs exceptions from the toggle or callbacks
        // under "CHECK_DEL", while mode 1 drops them silently.
        switch (this.mode) {
            case 0: {
                HistoryAdapter histroyAdapter = (HistoryAdapter) adapter;
                HistoryViewHolder holder1 = (HistoryViewHolder) holder;
                HistoryTable history = (HistoryTable) item;

                boolean isAdsEnable = false;
                // If reading the selection flag throws, the click is ignored and nothing is
                // toggled or reported.
                try {
                    isAdsEnable = histroyAdapter.isSelectionMode();
                } catch (Exception e) {
                    return;
                }

                HistoryAdapter.ItemListener listener = histroyAdapter.activity;
                SparseBooleanArray seleted = histroyAdapter.selectedPositions;
                int pos = position;

                try {
                    if (isAdsEnable) {
                        // Toggle example: if position 4 is absent it is put as true. A second
                        // click deletes key 4 and clears allSelected, so select-all ends as soon
                        // as any row is deselected.
                        if (!seleted.get(pos, false)) {
                            seleted.put(pos, true);
                        } else {
                            seleted.delete(pos);
                            histroyAdapter.allSelected = false;
                        }

                        if (listener != null) {
                            // The listener receives both the holder's getItemPosition value and
                            // the position captured at construction.
                            listener.deletehistory(holder1.getItemPosition(), pos);
                        }
                        // Only the toggled row is redrawn, so it shows its new selected state.
                        histroyAdapter.notifyItemChanged(pos);
                    } else if (history != null) {
                        if (listener != null) listener.onItemClick(history, pos);
                    }
                } catch (Exception e) {
                    translate.speech.text.translation.voicetranslator.appUntils.AppUtilsKt.logDebug("CHECK_DEL", "history_layout click fails - " + e.getMessage());
                }
                break;
            }
            case 1: {
                HistoryAdapter adapter1 = (HistoryAdapter) adapter;
                HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                HistoryTable table1 = (HistoryTable) item;

                boolean isAdsEnabled = false;

                try {
                    isAdsEnabled = adapter1.isSelectionMode();
                } catch (Exception e) {
                    return;
                }

                HistoryAdapter.ItemListener itemListener = adapter1.activity;
                SparseBooleanArray sparseBooleanArray = adapter1.selectedPositions;
                int i = position;

                try {
                    if (isAdsEnabled) {
                        if (!sparseBooleanArray.get(i, false)) {
                            sparseBooleanArray.put(i, true);
                        } else {
                            sparseBooleanArray.delete(i);
                            adapter1.allSelected = false;
                        }

                        if (itemListener != null) {
                            itemListener.deletehistory(viewHolder.getItemPosition(), i);
                        }

                        adapter1.notifyItemChanged(i);
                    } else if (table1 != null && itemListener != null) {
                        itemListener.onItemClick(table1, i);
                    }
                } catch (Exception e) {
                    return;
                }
                break;
            }
            // Reached for every mode other than 0 and 1.
            default: {
                DictionaryHistoryAdapter adapter2 = (DictionaryHistoryAdapter) adapter;
                DictionaryHistoryAdapter.WordViewHolder viewHolder2 = (DictionaryHistoryAdapter.WordViewHolder) holder;
                DictionaryHistoryTable table2 = (DictionaryHistoryTable) item;

                boolean isAdsEnabled2 = false;

                try {
                    // This adapter exposes its selection flag as the field inSelectionMode rather
                    // than through a method.
                    isAdsEnabled2 = adapter2.inSelectionMode;
                } catch (Exception e) {
                    translate.speech.text.translation.voicetranslator.appUntils.AppUtilsKt.logDebug("CHECK_DEL", "history_layout click fails - " + e.getMessage());
                    return;
                }

                // The activity must implement DictionaryHistoryAdapter.ItemListener. Otherwise the
                // cast fails inside the try and the failure is only logged.
                BaseActivity baseActivity = adapter2.activity;
                SparseBooleanArray sparseBooleanArray2 = adapter2.selectedItems;
                int j = position;

                try {
                    if (isAdsEnabled2) {
                        if (!sparseBooleanArray2.get(j, false)) {
                            sparseBooleanArray2.put(j, true);
                        } else {
                            sparseBooleanArray2.delete(j);
                            // Deselecting clears selectAll, just as the history modes clear
                            // allSelected.
                            adapter2.selectAll = false;
                        }

                        if (baseActivity != null) {
                            ((DictionaryHistoryAdapter.ItemListener) baseActivity).deleteHistory(viewHolder2.getBoundPosition(), j);
                        }

                        adapter2.notifyItemChanged(j);
                    } else if (table2 != null && baseActivity != null) {
                        ((DictionaryHistoryAdapter.ItemListener) baseActivity).onItemClick(table2, j);
                    }
                } catch (Exception e) {
                    translate.speech.text.translation.voicetranslator.appUntils.AppUtilsKt.logDebug("CHECK_DEL", "history_layout click fails - " + e.getMessage());
                }
                break;
            }
        }
    }

    /**
     * All five fields are final and are set only by the constructor.
     */
    public final int mode;
    public final RecyclerView.Adapter<?> adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final Serializable item;
}
