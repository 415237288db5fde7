/*
 * Holds the network tracker's log tag and builds a NetworkState snapshot from a
 * ConnectivityManager, made of connected, validated, metered and not-roaming flags.
 */
package app.constraints2;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.Logger;

import app.connectivity.ConnectivityHelper;
import app.constraints.NetworkState;
import app.network.ActiveNetworkHelper;
import app.network.CapabilityHelper;

public abstract class NetworkStateTrackerKt {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("NetworkStateTracker");
        TAG = tag;
    }

    public static final NetworkState getActiveNetworkState(ConnectivityManager connectivityManager) {
        boolean isValidated;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Missing active network info counts as not connected, and further down it also makes
        // isNotRoaming false.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        // Reading capabilities can throw SecurityException. That exception is logged and the
        // network is counted as not validated instead of propagating the error.
        try {
            NetworkCapabilities capabilities = CapabilityHelper.getNetworkCapabilities(connectivityManager, ActiveNetworkHelper.getActiveNetwork(connectivityManager));
            if (capabilities != null) {
                // 16 is NetworkCapabilities.NET_CAPABILITY_VALIDATED
                isValidated = CapabilityHelper.hasCapability(capabilities, 16);
            } else {
                isValidated = false;
            }
        } catch (SecurityException e) {
            Logger.d().c(TAG, "Unable to validate active network", e);
            isValidated = false;
        }
        boolean isMetered = ConnectivityHelper.isActiveNetworkMetered(connectivityManager);
        // Example: a connected network that is roaming gives isConnected true and isNotRoaming
        // false.
        boolean isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
        return new NetworkState(isConnected, isValidated, isMetered, isNotRoaming);
    }
}
