// Stand-in for Google Play services' LocationCallback: hears the stand-in FusedLocationProviderClient's fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
