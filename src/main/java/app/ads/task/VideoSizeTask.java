/*
 * Video-size listener that forwards the player and new dimensions to a view-specific handler. Kind
 * 0 casts the stored view to L8 and calls L8.c; any other kind casts it to V6 and calls V6.a. A
 * view of the wrong type throws on the first size change.
 */
package app.ads.task;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.L8;
import com.inmobi.media.V6;

public final class VideoSizeTask implements MediaPlayer.OnVideoSizeChangedListener {

    public VideoSizeTask(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int n, final int n2) {
        switch (kind) {
            case 0:
                L8.c(((L8) view), mediaPlayer, n, n2);
                break;
            default:
                V6.a(((V6) view), mediaPlayer, n, n2);
        }
    }

    public final int kind;
    public final View view;
}
