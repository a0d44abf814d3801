/*
 * onCreate inflates the layout and asks its map fragment for the map. onMapReady then reads the
 * launching intent's extras, adds one marker with name as title and des as snippet, and centres
 * the camera on it at zoom 16.
 */
package com.valreto.translation_thai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

// Shows one guide place (extras lat, lon, name, des) on the map.
public class google_map_detail extends AppCompatActivity implements OnMapReadyCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_detail);
        // The cast expects R.id.map in map_detail to be a SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Bundle extras = getIntent().getExtras();
        // A missing lat or lon reads as 0.0, and the extras bundle itself must exist.
        LatLng place = new LatLng(extras.getDouble("lat"), extras.getDouble("lon"));
        googleMap.addMarker(new MarkerOptions().position(place).title(extras.getString("name")).snippet(extras.getString("des")));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
    }
}
