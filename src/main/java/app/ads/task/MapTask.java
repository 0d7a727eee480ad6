/*
 * Runnable that passes the captured map with its Mc target to Mc.a when kind is 0, and to Mc.b
 * otherwise. The map is stored as given.
 */
package app.ads.task;

import com.inmobi.media.Mc;

import java.util.Map;

public final class MapTask implements Runnable {

    public MapTask(final Mc mc, final Map map, final int kind) {
        this.kind = kind;
        this.target = mc;
        this.map = map;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Mc.a(target, map);
                return;
            default:
                Mc.b(target, map);
        }
    }

    public final int kind;
    public final Mc   target;
    public final Map  map;
}
