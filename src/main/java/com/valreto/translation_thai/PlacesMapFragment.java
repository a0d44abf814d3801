/*
 * Shows places from the shared PhraseItem.items list as clustered markers on a Google map, and
 * adds the distance from the user to each title once a location fix exists. onCreateView attaches
 * a SupportMapFragment and asks for the map. onMapReady builds the location request and wires a
 * ClusterManager with ClusterIconRenderer. It then either starts location updates or, without
 * fine-location permission, loads the places at once. The location callback keeps the newest fix
 * and calls refreshPlaces only on the first fix. Tapping a cluster zooms to fit it, and tapping an
 * item's info window opens its translation in a dialog.
 */
package com.valreto.translation_thai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.valreto.translation_thai.util.PlaceItem;
import com.valreto.translation_thai.util.Prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Registered as all four ClusterManager listeners in onMapReady, but the cluster info-window
 * handler does nothing.
 */
public class PlacesMapFragment extends Fragment implements OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<PlaceItem>,
        ClusterManager.OnClusterInfoWindowClickListener<PlaceItem>,
        ClusterManager.OnClusterItemClickListener, ClusterManager.OnClusterItemInfoWindowClickListener {
    /**
     * Lives in the parent fragment manager under R.id.map, so it is reused if it is already there
     * rather than added twice.
     */
    private SupportMapFragment mapFragment;
    FusedLocationProviderClient locationClient;
    Location lastLocation;
    // Keeps the latest location fix; the places are loaded once, on the first fix (without the location permission, when the map is ready)
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // getLocations lists fixes oldest first, so the last entry is the newest.
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                Location location = locationList.get(locationList.size() - 1);
                PlacesMapFragment.this.lastLocation = location;
                if (PlacesMapFragment.this.locationMarker != null) {
                    PlacesMapFragment.this.locationMarker.remove();
                }
                // Later fixes update this value but never re-run refreshPlaces, so the distances
                // in titles reflect the fix at the time the places were loaded.
                PlacesMapFragment.this.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                PlacesMapFragment.this.shownPlaces = new ArrayList<>();
                if (PlacesMapFragment.this.firstFix) {
                    PlacesMapFragment.this.firstFix = false;
                    PlacesMapFragment.this.refreshPlaces();
                }
            }
        }
    };
    /**
     * Stays null until onMapReady creates it, and onResume uses that null to skip requesting
     * updates before the map exists.
     */
    LocationRequest locationRequest;
    private GoogleMap googleMap;
    /**
     * latitude and longitude are overwritten for each place in turn inside the refreshPlaces loop,
     * so between calls they hold the last place.
     */
    double longitude;
    Context context;
    double latitude;
    private AdView adView;
    Marker locationMarker;
    LatLng currentLatLng;
    /**
     * Cleared on the first location result so the place list and markers are built only once from
     * location updates.
     */
    private boolean firstFix = true;
    /**
     * Created in onMapReady; refreshPlaces and ClusterIconRenderer both need it, so neither may
     * run before the map is ready.
     */
    private ClusterManager<PlaceItem> clusterManager;
    private List<PhraseItem> allPlaces = new ArrayList<>();
    private List<PhraseItem> shownPlaces = new ArrayList<>();

    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        // The ClusterManager passes a plain ClusterItem, which is cast because only PlaceItem
        // objects are ever added.
        return handleItemClick((PlaceItem) item);
    }

    @Override
    public void onClusterItemInfoWindowClick(ClusterItem item) {
        showPlaceDetail((PlaceItem) item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getContext();
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.google_map_list, null);
        this.locationClient = LocationServices.getFusedLocationProviderClient(this.context);
        this.adView = rootView.findViewById(R.id.adView);
        // Reusing the existing map fragment avoids stacking a new SupportMapFragment each time
        // this view is recreated.
        this.mapFragment = (SupportMapFragment) getParentFragmentManager().findFragmentById(R.id.map);
        if (this.mapFragment == null) {
            this.mapFragment = SupportMapFragment.newInstance();
            getParentFragmentManager().beginTransaction().replace(R.id.map, this.mapFragment).commit();
        }
        // The map arrives asynchronously through onMapReady, which does all further setup.
        this.mapFragment.getMapAsync(this);
        // Ads load only when the "ads" purchase flag is unset. Otherwise the banner is hidden
        // entirely.
        if (!Prefs.isPurchased(this.context, "ads", false)) {
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public boolean onClusterClick(Cluster<PlaceItem> cluster) {
        // The toast shows the cluster size and the first item's title. A cluster always has at
        // least two items, because shouldRenderAsCluster requires more than one, so next() has an
        // element.
        showToast("รวม" + cluster.getSize() + "สถานที่ เช่น " + cluster.getItems().iterator().next().title);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PlaceItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        LatLngBounds bounds = builder.build();
        try {
            // Fits all member positions with 100 px padding. newLatLngBounds throws if the map has
            // not been laid out yet, which the catch absorbs.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the tap, so the default marker behaviour does not run.
        return true;
    }

    public boolean handleItemClick(PlaceItem item) {
        // Returning false lets the default marker-click behaviour run, which shows the item's info
        // window.
        return false;
    }

    public void showPlaceDetail(PlaceItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.popup_result, null, false);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.show();
        WebView webView = dialogView.findViewById(R.id.textContent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any link tapped inside the translation opens in an external app, and returning
                // true stops the WebView itself from navigating.
                Intent in = new Intent(Intent.ACTION_VIEW, request.getUrl());
                view.getContext().startActivity(in);
                return true;
            }
        });
        // Newlines in the translation become <br/> so its line breaks survive in HTML; a null base
        // URL means no origin is set.
        webView.loadDataWithBaseURL(null, "<html><body><p style='font-size:auto' align='justify'>" + item.translation.replace("\n", "<br/>") + "</p></body></html>", "text/html", "utf-8", null);
        ((TextView) dialogView.findViewById(R.id.pop_title)).setText(item.title);
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<PlaceItem> cluster) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.locationClient != null) {
            this.locationClient.removeLocationUpdates(this.locationCallback);
        }
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates resume only after onMapReady has built the request and while permission is still
        // granted, matching the removal in onPause.
        if (this.locationRequest != null && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.myLooper());
        }
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.locationClient != null) {
            this.locationClient.removeLocationUpdates(this.locationCallback);
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.locationRequest = new LocationRequest();
        // Both intervals are 120000 ms, so fixes arrive about every two minutes and never faster.
        this.locationRequest.setInterval(120000L);
        this.locationRequest.setFastestInterval(120000L);
        this.locationRequest.setPriority(102);
        boolean permitted = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permitted) {
            this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.myLooper());
            // The my-location layer is enabled only when permission has been checked, because the
            // map refuses it otherwise.
            this.googleMap.setMyLocationEnabled(true);
        }
        this.clusterManager = new ClusterManager<>(this.context, this.googleMap);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.setMinZoomPreference(1.0f);
        this.googleMap.setMaxZoomPreference(25.0f);
        // Routing camera-idle, marker and info-window events to the ClusterManager lets it
        // re-cluster on zoom and dispatch taps to the cluster listeners set below.
        this.googleMap.setOnCameraIdleListener(this.clusterManager);
        this.googleMap.setOnMarkerClickListener(this.clusterManager);
        this.googleMap.setOnInfoWindowClickListener(this.clusterManager);
        this.googleMap.setOnPoiClickListener(new GoogleMap.OnPoiClickListener() {
            @Override
            public void onPoiClick(PointOfInterest poiTapped) {
                LatLng position = new LatLng(poiTapped.latLng.latitude, poiTapped.latLng.longitude);
                // The marker is added straight to the map, not to the ClusterManager, so it is not
                // clustered, and googleMap.clear in refreshPlaces removes it.
                PlacesMapFragment.this.googleMap.addMarker(new MarkerOptions().position(new LatLng(poiTapped.latLng.latitude, poiTapped.latLng.longitude)).title(poiTapped.name).snippet("").icon(BitmapDescriptorFactory.defaultMarker(210.0f)));
                PlacesMapFragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16.0f));
            }
        });
        // The renderer's constructor reads googleMap and clusterManager, so it must be created
        // after both are assigned above.
        this.clusterManager.setRenderer(new ClusterIconRenderer());
        this.clusterManager.setOnClusterClickListener(this);
        this.clusterManager.setOnClusterInfoWindowClickListener(this);
        this.clusterManager.setOnClusterItemClickListener(this);
        this.clusterManager.setOnClusterItemInfoWindowClickListener(this);
        this.clusterManager.cluster();
        // Without permission no location callback will ever fire, so the places are loaded here
        // instead, with no distances.
        if (!permitted) {
            refreshPlaces();
        }
    }

    private void refreshPlaces() {
        // Both the cluster items and every map marker are cleared, so repeated calls do not
        // duplicate markers.
        this.clusterManager.clearItems();
        this.allPlaces = new ArrayList<>();
        this.shownPlaces = new ArrayList<>();
        // allPlaces points at the shared PhraseItem.items list, and shownPlaces takes a copy of
        // its elements.
        this.allPlaces = PhraseItem.items;
        this.shownPlaces.addAll(this.allPlaces);
        this.googleMap.clear();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (this.shownPlaces.size() > 0) {
            for (int i = 0; i < this.shownPlaces.size(); i++) {
                String info = this.shownPlaces.get(i).getTitle();
                this.latitude = this.shownPlaces.get(i).getLatitude();
                this.longitude = this.shownPlaces.get(i).getLongitude();
                String translation = this.shownPlaces.get(i).getTranslation();
                String title = this.shownPlaces.get(i).getTitle();
                int profilePhoto = this.shownPlaces.get(i).getProfilePhoto();
                LatLng latLng = new LatLng(this.latitude, this.longitude);
                // Every place widens the bounds so the camera can later fit all of them.
                builder.include(latLng);
                // Distance to the current location, appended to the title when known
                String distanceSuffix;
                // Example: 2600 m gives kms 2.6 and the suffix " : 3km"; 450 m gives kms 0.45 and
                // the suffix " : 450m".
                if (this.currentLatLng != null) {
                    double meters = SphericalUtil.computeDistanceBetween(this.currentLatLng, latLng);
                    String disTxt = "";
                    double kms = meters / 1000.0d;
                    if (kms > 1.0d) {
                        disTxt = String.valueOf(Math.round(kms)) + "km";
                    }
                    if (kms < 1.0d) {
                        disTxt = String.valueOf(Math.round(meters)) + "m";
                    }
                    distanceSuffix = " : " + disTxt;
                    title = title + distanceSuffix;
                } else {
                    distanceSuffix = "";
                }
                new PlaceMarkerData(this.latitude, this.longitude, info, distanceSuffix);
                // The cluster item's title already carries the distance suffix, so the marker and
                // dialog titles show it.
                this.clusterManager.addItem(new PlaceItem(latLng, title, profilePhoto, translation));
            }
            LatLngBounds bounds = builder.build();
            try {
                // Returning in both branches keeps the toast below for the case of an empty list
                // only.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when PhraseItem.items is empty.
        showToast("ไม่สามารถแสดงพิกัดได้");
    }

    private void showToast(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws single places as their profile photo and clusters as a stack of member photos with a
     * count.
     */
    private class ClusterIconRenderer extends DefaultClusterRenderer {
        private final ImageView clusterImageView;
        /**
         * Separate generators are kept because cluster icons use the multi_profile layout while
         * single items use a bare ImageView.
         */
        private final IconGenerator clusterIconGenerator = new IconGenerator(PlacesMapFragment.this.context);
        private final int imageSize;
        private final ImageView itemImageView;
        private final IconGenerator itemIconGenerator = new IconGenerator(PlacesMapFragment.this.context);

        @Override
        protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
            applyItemStyle((PlaceItem) item, markerOptions);
        }

        public ClusterIconRenderer() {
            super(PlacesMapFragment.this.context, PlacesMapFragment.this.googleMap, PlacesMapFragment.this.clusterManager);
            View multiProfile = PlacesMapFragment.this.getLayoutInflater().inflate(R.layout.multi_profile, null);
            this.clusterIconGenerator.setContentView(multiProfile);
            this.clusterImageView = multiProfile.findViewById(R.id.image);
            this.itemImageView = new ImageView(PlacesMapFragment.this.context);
            // Gives the side length in pixels used both for the item image view and for each photo
            // drawn in a cluster.
            this.imageSize = (int) PlacesMapFragment.this.getResources().getDimension(R.dimen.custom_profile_image);
            this.itemImageView.setLayoutParams(new ViewGroup.LayoutParams(this.imageSize, this.imageSize));
            int padding = (int) PlacesMapFragment.this.getResources().getDimension(R.dimen.custom_profile_padding);
            this.itemImageView.setPadding(padding, padding, padding, padding);
            this.itemIconGenerator.setContentView(this.itemImageView);
        }

        protected void applyItemStyle(PlaceItem item, MarkerOptions markerOptions) {
            // One shared ImageView is reused: its image is swapped and then snapshotted into a
            // bitmap for each marker.
            this.itemImageView.setImageResource(item.profilePhoto);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.itemIconGenerator.makeIcon())).title(item.title);
        }

        @Override
        protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
            // At most four photos are stacked. A cluster of 7 uses the first four items' photos
            // and is labelled "7".
            List<Drawable> profilePhotos = new ArrayList<>(Math.min(4, cluster.getSize()));
            int width = this.imageSize;
            int height = this.imageSize;
            for (PlaceItem placeItem : (Collection<PlaceItem>) cluster.getItems()) {
                if (profilePhotos.size() == 4) {
                    break;
                }
                Drawable drawable = PlacesMapFragment.this.getResources().getDrawable(placeItem.profilePhoto);
                drawable.setBounds(0, 0, width, height);
                profilePhotos.add(drawable);
            }
            StackedDrawable multiDrawable = new StackedDrawable(profilePhotos);
            multiDrawable.setBounds(0, 0, width, height);
            this.clusterImageView.setImageDrawable(multiDrawable);
            // makeIcon draws the count text over the stacked photos and returns a bitmap for the
            // marker.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Any group of two or more nearby items is drawn as a cluster; a lone item gets its
            // own photo marker.
            return cluster.getSize() > 1;
        }
    }
}
