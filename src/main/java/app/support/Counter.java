/*
 * Abstract integer counter; the static increment reads the count and writes back one more through
 * the subclass accessors.
 */
package app.support;

public abstract class Counter {
    public abstract int getCount();
    public abstract void setCount(int p);

    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }

    public abstract Object peekValue();
}
