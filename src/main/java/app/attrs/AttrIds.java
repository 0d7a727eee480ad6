/*
 * Declares two public static int arrays of resource identifiers, held on an abstract class that
 * has no other members.
 */
package app.attrs;

public abstract class AttrIds {

    public static final int[] attrIds = new int[]{
            2130969287,
            2130969759,
            };

    public static final int[] styleableIds = new int[]{
            16842931,
            2130969298,
            2130969299,
            2130969300,
            2130969349,
            2130969362,
            2130969363,
            };
}
