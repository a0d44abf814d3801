/*
 * Shows every PhraseItem place as clustered markers on a Google map, each labelled with its
 * straight-line distance from the device once a location fix exists. onCreate asks for the map
 * asynchronously, and onMapReady builds the location request, starts updates or asks for
 * permission, and sets up the ClusterManager. Each location result stores the newest fix and calls
 * showNearbyClusters, which clears the map, adds all places again and fits the camera around them
 * and the user. Updates stop in onPause and restart in onResume, and tapping a point of interest
 * on the map drops a marker there.
 */
package com.valreto.translation_thai;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

public class google_map_list extends AppCompatActivity implements OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<PlaceMarkerData> {
    private GoogleMap map;
    private ClusterManager<PlaceMarkerData> clusterManager;
    double latitude;
    double longitude;
    private List<PhraseItem> allGuides = new ArrayList<>();
    private List<PhraseItem> nearbyGuides = new ArrayList<>();
    String city;
    Marker currentMarker;
    Location lastLocation;
    FusedLocationProviderClient fusedLocationClient;
    LocationRequest locationRequest;
    LatLng currentLatLng;
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                // A result may hold several fixes, and the last one in the list is taken as the
                // current position.
                Location location = locationList.get(locationList.size() - 1);
                lastLocation = location;
                if (currentMarker != null) {
                    currentMarker.remove();
                }
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                showNearbyClusters();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_map_list);
        Bundle extras = getIntent().getExtras();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The starting intent must carry extras, because a null bundle fails at the next line.
        assert extras != null;
        city = extras.getString("city");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered to onMapReady, where location and clustering are set up.
        mapFragment.getMapAsync(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // locationRequest stays null until onMapReady runs, so a resume before the map is ready
        // starts nothing; onMapReady then starts the updates itself.
        if (locationRequest != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 98 matches the request made in requestLocationPermission. map and locationRequest
        // are already set here because that request is only reached from onMapReady.
        if (requestCode == 98 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        locationRequest = new LocationRequest();
        // Both intervals are 120000 ms, so fixes arrive about every two minutes and no faster.
        locationRequest.setInterval(120000L);
        locationRequest.setFastestInterval(120000L);
        locationRequest.setPriority(102);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Callbacks are posted to this thread's looper, so they run after onMapReady returns
            // and clusterManager exists.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            map.setMyLocationEnabled(true);
        } else {
            requestLocationPermission();
        }
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setMinZoomPreference(1.0F);
        map.setMaxZoomPreference(25.0F);
        // The ClusterManager reclusters when the camera stops moving, and it receives marker taps.
        clusterManager = new ClusterManager<>(this, map);
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnPoiClickListener(new GoogleMap.OnPoiClickListener() {
            @Override
            public void onPoiClick(PointOfInterest poi) {
                LatLng markerCoord = new LatLng(poi.latLng.latitude, poi.latLng.longitude);
                // The marker uses hue 210 and an empty snippet, and the camera jumps to it at zoom
                // 16. These markers are removed the next time showNearbyClusters clears the map.
                map.addMarker(new MarkerOptions().position(new LatLng(poi.latLng.latitude, poi.latLng.longitude)).title(poi.name).snippet("").icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                );
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerCoord, 16.0F));
            }
        });
    }
    /**
     * Asks for fine location with request code 98, first showing an explanation dialog when the
     * system reports that a rationale is due. Nothing happens if the permission is already
     * granted.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                ActivityCompat.requestPermissions(google_map_list.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        98);
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        98);
            }
        }
    }
    private void showNearbyClusters() {
        allGuides = new ArrayList<>();
        nearbyGuides = new ArrayList<>();
        // nearbyGuides receives every item of the shared list, and no distance filter is applied.
        allGuides = PhraseItem.items;
        for (int i = 0; i < allGuides.size(); i++) {
            nearbyGuides.add(allGuides.get(i));

        }
        // map.clear removes the directly added markers, including point-of-interest markers, and
        // clearItems empties the clusters before they are filled again.
        map.clear();
        clusterManager.clearItems();
        // The bounds start from the user's position when it is known, so the camera frame covers
        // both the user and all places.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (currentLatLng != null) {
            builder.include(currentLatLng);
        }
        if (nearbyGuides.size() > 0) {
            for (int i = 0; i < nearbyGuides.size(); i++) {
                String title = nearbyGuides.get(i).getName();
                latitude = nearbyGuides.get(i).getLatitude();
                longitude = nearbyGuides.get(i).getLongitude();
                LatLng ll = new LatLng(latitude, longitude);
                builder.include(ll);
                String distanceText = "";
                if (currentLatLng != null) {

                    // The distance is in metres. Over 1 km it is rounded to whole kilometres and
                    // under 1 km to whole metres, so 2600 m gives "3km" and 450 m gives "450m".
                    // Exactly 1000 m matches neither test and leaves the distance part empty.
                    double distance = SphericalUtil.computeDistanceBetween(currentLatLng, ll);
                    double distanceInKm = distance / 1000;
                    String curDistStr = "";
                    if (distanceInKm > 1) {
                        curDistStr = String.valueOf(Math.round(distanceInKm)) + "km";
                    }
                    if (distanceInKm < 1) {
                        curDistStr = String.valueOf(Math.round(distance)) + "m";
                    }
                    distanceText = "ระยะทาง(เส้นตรง)："+ curDistStr;
                }
                PlaceMarkerData item = new PlaceMarkerData(
                        latitude, longitude, title, distanceText);

                clusterManager.addItem(item);
                clusterManager.setOnClusterClickListener(this);

            }
            // At least one place was included above, so the builder has a point to span.
            LatLngBounds bounds = builder.build();

            try {
                // newLatLngBounds with 100 px padding throws if the map has not been laid out yet.
                // The exception is only printed, and the camera stays where it is.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Reached only when PhraseItem.items is empty.
            showToast("ไม่สามารถแสดงพิกัดได้");
        }
    }

    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onClusterClick(Cluster<PlaceMarkerData> cluster) {
        return false;
    }
}
