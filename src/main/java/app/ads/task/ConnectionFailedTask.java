/*
 * Google API client connection-failure listener that hands the ConnectionResult straight to the
 * static y6_2.a and keeps no state.
 */
package app.ads.task;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.y6_2;

public final class ConnectionFailedTask implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        y6_2.a(connectionResult);
    }
}
