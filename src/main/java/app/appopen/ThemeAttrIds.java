/*
 * Two constant arrays of attribute IDs: themeAttrIds with eight entries and viewAttrIds with
 * nineteen consecutive ones. Both are in ascending order, which Android's obtainStyledAttributes
 * requires of any attribute array passed to it.
 */
package app.appopen;

public abstract class ThemeAttrIds {
    public static final int[] themeAttrIds = {
            16843037,
            2130968694,
            2130968695,
            2130969370,
            2130969371,
            2130969567,
            2130969632,
            2130969633
    };

    public static final int[] viewAttrIds = {
            2130969721,
            2130969722,
            2130969723,
            2130969724,
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969729,
            2130969730,
            2130969731,
            2130969732,
            2130969733,
            2130969734,
            2130969735,
            2130969736,
            2130969737,
            2130969738,
            2130969739
    };
}
