/*
 * RecyclerView holder that keeps no references beyond its item view.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder{
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
