/*
 * RecyclerView holder exposing a container view and an icon ImageView, both left null by the
 * constructor.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
