/*
 * Describes why an ad request was refused, as an AdState holding an integer kind; the shared
 * constants cover kinds 0 through 7, and toString turns the kind into a log-ready message.
 */
package app.ads5;

import app.state.AdState;

public final class AdDenialReason extends AdState {
    public static final AdDenialReason LOADED = new AdDenialReason(0);
    public static final AdDenialReason LOADING = new AdDenialReason(1);
    public static final AdDenialReason SESSION_LIMIT = new AdDenialReason(2);
    public static final AdDenialReason DISABLED = new AdDenialReason(3);
    public static final AdDenialReason INIT_FAILED = new AdDenialReason(4);
    public static final AdDenialReason OFFLINE = new AdDenialReason(5);
    public static final AdDenialReason PREMIUM = new AdDenialReason(6);
    public static final AdDenialReason READY = new AdDenialReason(7);
    /**
     * Selects the message in toString; the constructor makes no range check, so any int is
     * accepted.
     */
    public final int kind;

    public AdDenialReason(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Ad request denied: Ad is already loaded.";
            case 1:
                return "Ad request denied: An ad is currently loading.";
            case 2:
                return "Ad request denied: Ad session limit reached.";
            case 3:
                return "Ad request denied: Ad are disabled in configuration.";
            case 4:
                return "Ad request denied: App level ads initialization failed.";
            case 5:
                return "Ad request denied: User is offline.";
            case 6:
                return "Ad request denied: User is premium.";
            // Kinds 0 to 6 have their own text; READY (7) and every value outside that range, such
            // as -1 or 8, fall through to here and report the ready message.
            default:
                return "Ad request denied: Ad Ready to Go.";
        }
    }
}
