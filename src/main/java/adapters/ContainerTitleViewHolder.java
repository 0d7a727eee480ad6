/*
 * RecyclerView holder exposing a container view and a title TextView, both left null by the
 * constructor.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerTitleViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView title;
    public ContainerTitleViewHolder(View itemView) {
        super(itemView);
    }
}
