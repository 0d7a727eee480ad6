/*
 * Keeps one ArrayList that is read in two ways. applyMasks treats entries as Lottie trim-path
 * content and applies them to a Path, last entry first. hasQuirk and findQuirk treat entries as
 * camera Quirk objects, so a list mixing both kinds throws ClassCastException. The int constructor
 * ignores its argument, and both branches start empty. The list constructor copies its input, so
 * later changes to the caller's list do not reach this one.
 */
package app.headers;

import android.graphics.Path;

import androidx.camera.core.impl.Quirk;

import com.airbnb.lottie.animation.content.o_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class QuirkList {
    public final ArrayList entries;

    public QuirkList(int i) {
        switch (i) {
            case 2:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    public QuirkList(ArrayList arrayList) {
        this.entries = new ArrayList(arrayList);
    }

    public final void applyMasks(Path path) {
        int size;
        ArrayList arrayList = this.entries;
        // Walks from the last index down to 0. For example, start 25, end 75 and offset 90 become
        // 0.25, 0.75 and 0.25.
        for (size = arrayList.size() - 1; size >= 0; size--) {
            o_2 trimPath = (o_2) arrayList.get(size);
            androidx.camera.core.impl.utils.c_2 helper = com.airbnb.lottie.utils.f_2.a;
            // Hidden entries are skipped; values are given in percent and degrees.
            if (trimPath != null && !trimPath.a) {
                com.airbnb.lottie.utils.f_2.a(path, trimPath.d.l() / 100.0F, trimPath.e.l() / 100.0F, trimPath.f.l() / 360.0F);
            }
        }
    }

    public final boolean hasQuirk(Class<?> cls) {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            // Uses isAssignableFrom, so a subclass of cls also counts as a match.
            if (cls.isAssignableFrom(((Quirk) it.next()).getClass())) {
                return true;
            }
        }
        return false;
    }

    public final Quirk findQuirk(Class<?> cls) {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            Quirk quirk = (Quirk) it.next();
            // Requires the exact class, unlike hasQuirk; a subclass instance is skipped, and null
            // comes back when nothing matches.
            if (quirk.getClass() == cls) {
                return quirk;
            }
        }
        return null;
    }
}
