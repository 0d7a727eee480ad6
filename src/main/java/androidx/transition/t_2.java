/*
 * Holds a view, a string and three other references as public fields.
 */
package androidx.transition;

import android.view.View;

public final class t_2 {

    public B_2 c;
    public String b;
    public K_2 d;
    public u_2 e;
    public View a;
}
