/*
 * Immutable span of time stored as whole seconds plus a nanosecond part, usable as a threetenbp
 * TemporalAmount. It reports and applies itself only in the SECONDS and NANOS units. It converts
 * to milliseconds with an overflow check, orders and hashes by both fields, and prints in ISO-8601
 * PT form.
 */
package app.time.duration;

import androidx.media3.exoplayer.mediacodec.v_2;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.temporal.TemporalUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import util.ActivityUtils;

public final class Duration implements TemporalAmount, Comparable, Serializable {
    /**
     * Shared zero instance; toString recognises it by identity.
     */
    public static final Duration ZERO = new Duration(0, 0);

    static {
        BigInteger.valueOf(1_000_000_000L);
        Pattern.compile(
                "([-+]?)P(?:([-+]?[0-9]+)D)?(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?", 2);
    }

    public final long seconds;
    public final int nanos;

    /**
     * Values are stored as given, without normalising nanos into seconds.
     */
    public Duration(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    // As a TemporalAmount a duration is its seconds and its nanos.
    @Override
    public final long get(TemporalUnit unit) {
        if (unit == ChronoUnit.SECONDS) return seconds;
        if (unit == ChronoUnit.NANOS) return nanos;
        throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
    }

    @Override
    public final List<TemporalUnit> getUnits() {
        return Collections.unmodifiableList(Arrays.<TemporalUnit>asList(ChronoUnit.SECONDS, ChronoUnit.NANOS));
    }

    @Override
    public final Temporal addTo(Temporal temporal) {
        // Zero parts are skipped, so no plus call is made for a part that is 0.
        if (seconds != 0) temporal = temporal.plus(seconds, ChronoUnit.SECONDS);
        if (nanos != 0) temporal = temporal.plus(nanos, ChronoUnit.NANOS);
        return temporal;
    }

    @Override
    public final Temporal subtractFrom(Temporal temporal) {
        if (seconds != 0) temporal = temporal.minus(seconds, ChronoUnit.SECONDS);
        if (nanos != 0) temporal = temporal.minus(nanos, ChronoUnit.NANOS);
        return temporal;
    }

    public final long toMillis() {
        long val1 = seconds * 1000L;
        // Overflow is caught by dividing the product back: if it no longer equals seconds, the
        // multiply wrapped. Example: seconds=2, nanos=750,000,000 gives 2000 + 750 = 2750 ms.
        if (val1 / 1000L != seconds) throw new ArithmeticException(v_2.h("Multiplication overflows a long: ", seconds, " * 1000"));
        // Integer division drops sub-millisecond nanos, so 999,999 nanos adds 0.
        int val2 = nanos / 1000000;
        return ActivityUtils.safeAdd(val1, val2);
    }

    @Override
    public final int compareTo(Object o) {
        Duration other = (Duration) o;
        // Seconds decide the order; nanos only break ties.
        int cmp = Long.compare(this.seconds, other.seconds);
        return cmp != 0 ? cmp : this.nanos - other.nanos;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Duration) {
            Duration other = (Duration) o;
            return this.seconds == other.seconds && this.nanos == other.nanos;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the high and low 32 bits of seconds into one int and adds nanos*51; equal
        // durations get equal hashes because both fields take part.
        return (nanos * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    @Override
    public final String toString() {
        // Another duration of 0 seconds and 0 nanos skips this check and still prints PT0S,
        // through the seconds branch with secs=0.
        if (this == ZERO) return "PT0S";
        long absSecs = this.seconds;
        long hours = absSecs / 3600;
        int minutes = (int) ((absSecs % 3600) / 60);
        int secs = (int) (absSecs % 60);
        StringBuilder buf = new StringBuilder(24);
        buf.append("PT");
        if (hours != 0) buf.append(hours).append('H');

        if (minutes != 0) buf.append(minutes).append('M');

        int nanos = this.nanos;
        // Whole hours or minutes with no seconds part end here, e.g. 3600 seconds prints PT1H.
        if (secs == 0 && nanos == 0 && buf.length() > 2) return buf.toString();
        if (secs >= 0 || nanos <= 0)
            buf.append(secs);
        else {
            // With -1 seconds and a positive fraction the magnitude lies in the fraction, so
            // seconds=-1, nanos=500,000,000 prints PT-0.5S; seconds=-2 prints -1 followed by .5.
            if (secs == -1)
                buf.append("-0");
            else
                buf.append(secs + 1);
        }

        if (nanos > 0) {
            int markPos = buf.length();
            // Subtracting from 2,000,000,000 when negative, or adding 1,000,000,000 otherwise,
            // gives a ten-digit number whose leading digit is later overwritten by the dot, which
            // keeps the fraction's leading zeros: secs 1, nanos 5,000,000 appends 1005000000,
            // trimmed to 1005, printed as 1.005.
            if (secs < 0)
                buf.append(2000000000 - nanos);
            else {
                buf.append(nanos + 1000000000);
            }

            // For nanos between 1 and 999,999,999 the trimming stops before the leading digit, so
            // at least one fraction digit remains.
            while (buf.charAt(buf.length() - 1) == '0') {
                buf.setLength(buf.length() - 1);
            }

            buf.setCharAt(markPos, '.');
        }
        return buf.append('S').toString();
    }
}
