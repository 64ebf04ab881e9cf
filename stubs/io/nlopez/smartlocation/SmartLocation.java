// Stand-in for SmartLocation (io.nlopez.smartlocation) over Android's LocationManager: the last
// known location of the enabled providers, and a one-time fix from the first of them to answer.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public static final class LocationControl {
        private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        private final LocationManager manager;
        private boolean oneFix;

        LocationControl(LocationManager manager) {
            this.manager = manager;
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        /** The newest last-known location of the enabled providers, or null. */
        public Location getLastLocation() {
            Location best = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
            return best;
        }

        /** Updates from the enabled providers go to the listener; after one fix only, with oneFix(). */
        public void start(OnLocationUpdatedListener listener) {
            LocationListener updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) manager.removeUpdates(this);
                    listener.onLocationUpdated(location);
                }
            };
            try {
                for (String provider : PROVIDERS) {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException e) {
                manager.removeUpdates(updates);
            }
        }
    }
}
