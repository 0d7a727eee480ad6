/*
 * Mutable holder pairing a FloatingActionButton with an enabled flag, which starts false, and an
 * integer mode, which starts at 0.
 */
package app.ui.fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabHolder {
    public final FloatingActionButton button;

    public boolean enabled = false;
    public int mode = 0;

    public FabHolder(FloatingActionButton button) {
        this.button = button;
    }
}
