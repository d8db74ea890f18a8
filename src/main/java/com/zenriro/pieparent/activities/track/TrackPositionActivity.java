/*
 * Shows the child's last known location on a Google map, with a marker titled by a
 * reverse-geocoded address. onCreate requests the map, binds the back button and copies the
 * location from AppDataCache into locationData, which onMapReady reads when the map is delivered.
 * When either coordinate is missing or empty, it opens a "Location not Found." dialog through
 * FinishingDialogHelper instead of placing a marker.
 */
package com.zenriro.pieparent.activities.track;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model.location.LocationData;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.FinishingDialogHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class TrackPositionActivity extends AppCompatActivity implements OnMapReadyCallback {

    Double latitude;
    Double longitude;
    private ImageView backButton;
    /**
     * Stays null when AppDataCache holds no child location, which sends onMapReady to the
     * not-found dialog.
     */
    public LocationData locationData;
    AppDataCache userStore = AppDataCache.getInstance();
    private GoogleMap googleMap;

    private void setupBackButton(){

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }
    private void init() {

        backButton = findViewById(R.id.backImage);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The camera cannot zoom out past level 14, so the map stays close in around the marker.
        googleMap.setMinZoomPreference(14.0F);

        // Both coordinates must be non-null, non-empty strings, and a non-numeric string would
        // make parseDouble throw NumberFormatException.
        if (locationData != null && locationData.getLatitude() != null&& locationData.getLongitude() != null
                && !locationData.getLatitude().isEmpty()&& !locationData.getLongitude().isEmpty()){
            latitude = Double.parseDouble(locationData.getLatitude());
            longitude = Double.parseDouble(locationData.getLongitude()) ;

            LatLng latLng = new LatLng(latitude, longitude);
            List<Address> addresses = null;
            Geocoder geocoder = new Geocoder(TrackPositionActivity.this, Locale.getDefault());

            try {
                // Asks for at most one address, and an IOException leaves addresses null so the
                // marker gets an empty title.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String address = "";
            if (addresses != null && !addresses.isEmpty()) {
                // Joins eight fields of the first address with commas in a fixed order, from
                // sub-thoroughfare to postal code.
                address = String.valueOf(addresses.get(0).getSubThoroughfare() + "," + addresses.get(0).getPremises() + ","
                        + addresses.get(0).getSubLocality() + "," + addresses.get(0).getThoroughfare() + ","
                        + addresses.get(0).getSubAdminArea() + "," + addresses.get(0).getAdminArea() + ","
                        + addresses.get(0).getCountryName() + "," + addresses.get(0).getPostalCode());
            }

            googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(address));

            // moveCamera jumps without animation, centring on the marker within the zoom limit set
            // above.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }else {

            FinishingDialogHelper.show(this,"Track Record" , "Location not Found." , 1 , false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_position);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered asynchronously through onMapReady rather than returned here.
        fragment.getMapAsync(this);

        init();
        if (userStore.getChildLocation() != null)
            this.locationData = userStore.getChildLocation();

        setupBackButton();
    }
}
