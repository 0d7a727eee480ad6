/*
 * Base for rows that report a view type and bind themselves into a given ViewHolder.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowItemBinder {
    public abstract int getViewType();
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder);
}
