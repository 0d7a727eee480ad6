/*
 * Denial state that carries an ad load count and is compared by value, so two instances with the
 * same count are equal and hash alike.
 */
package app.ads5;

import app.state.AdState;

public final class AdLoadCountDenial extends AdState {
    public final long adLoadCount;

    public AdLoadCountDenial(long adLoadCount) {
        this.adLoadCount = adLoadCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AdLoadCountDenial) && this.adLoadCount == ((AdLoadCountDenial) obj).adLoadCount;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.adLoadCount);
    }

    @Override
    public final String toString() {
        // The count is appended in decimal, so a count of 3 ends the message with "count is 3".
        return "Ad request denied: Ad load count enable. count is " + this.adLoadCount;
    }
}
