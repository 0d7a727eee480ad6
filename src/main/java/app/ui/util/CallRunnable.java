/*
 * Runs ModelDownloader.handleDownloadEvent on whichever thread executes it; kind 0 and any other
 * kind make that same call.
 */
package app.ui.util;

public final class CallRunnable implements Runnable {
    public final int kind;
    public final ModelDownloader owner;

    public CallRunnable(ModelDownloader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.handleDownloadEvent();
                break;
            default:
                owner.handleDownloadEvent();
        }
    }
}
