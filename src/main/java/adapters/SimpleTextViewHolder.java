/*
 * RecyclerView holder with a single TextView field, left null by the constructor.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    public SimpleTextViewHolder(View itemView) {
        super(itemView);
    }
    public TextView textView;
}
