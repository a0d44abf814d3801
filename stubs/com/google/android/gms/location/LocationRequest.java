// Stand-in for Google Play services' LocationRequest: the asked intervals (ms) and priority (kept; the stand-in client hands on every fix).
package com.google.android.gms.location;

public class LocationRequest {
    private long interval, fastestInterval;
    private int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
