package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Names the connection the device is on. */
object ConnectivityUtils {

    /** "Wifi enabled", "Mobile data enabled" or another connection's name; "" when offline. */
    @JvmStatic
    fun getConnectivityStatusString(context: Context?): String {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return ""
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ""
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wifi enabled"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile data enabled"
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> "Connected"
            else -> ""
        }
    }
}
