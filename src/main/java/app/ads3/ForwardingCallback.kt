/*
 * Adapts a nullable callback to a one-argument function. kind picks the type that value is cast to
 * first: RewardItem for 1 and 7, String for the others, except 0, which forwards value unchanged.
 */
package app.ads3

import com.google.android.gms.ads.rewarded.RewardItem

class ForwardingCallback(
    val kind: Int,
    val callback: ((Any?) -> Any?)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 throws when callback is null.
            0 -> callback!!(value)
            1 -> { if (callback != null) callback(value as RewardItem) }
            2 -> { if (callback != null) callback(value as String) }
            3 -> { if (callback != null) callback(value as String) }
            4 -> { if (callback != null) callback(value as String) }
            5 -> { if (callback != null) callback(value as String) }
            6 -> { if (callback != null) callback(value as String) }
            7 -> { if (callback != null) callback(value as RewardItem) }
            else -> { if (callback != null) callback(value as String) }
        }
    }
}
