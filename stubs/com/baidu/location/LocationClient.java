// Stand-in for the Baidu location SDK's LocationClient: reports the position of Android's
// LocationManager. start() hands the last known fix (GPS, then network, then passive) to the
// listeners and requests updates (GPS only if the option opens it); each update is handed on as
// a BDLocation on the main thread. A scan span below 1000 ms asks for one fix: the last known
// one, or else the first update, and then no more. Coordinates are passed as the LocationManager
// gives them.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    // one listener per provider: Android keeps one registration per listener
    private final LocationListener gpsUpdates = this::report, networkUpdates = this::report;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                // The fix goes to the listeners synchronously, inside start(), so they can run
                // before start() returns; the Baidu client starts its location service and
                // delivers fixes later.
                report(last);
                if (oneFix()) return;
                break;
            }
        }
        List<String> providers = locationManager.getAllProviders();
        if (option.openGps && providers.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, gpsUpdates, Looper.getMainLooper());
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan, 0, networkUpdates, Looper.getMainLooper());
        }
    }

    private boolean oneFix() {
        return option.scanSpan < 1000;
    }

    private void report(Location location) {
        if (oneFix()) {
            locationManager.removeUpdates(gpsUpdates);
            locationManager.removeUpdates(networkUpdates);
        }
        BDLocation fix = new BDLocation(location);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}
