/*
 * Lets the user pick an address point on a map, checks it against the service regions and passes
 * the result on to the location-details screen. onCreate sets up the geocoder, the Places client
 * and the search box; once onMapReady stores the map, loadRegions uses the app's cached regions or
 * fetches them, then centres on the edited address or the current location. Each tap or location
 * change moves the single marker, reverse-geocodes the street line and scans the region polygons
 * to set inRegion and selectedRegion. saveAndContinue builds or updates an Address and starts
 * LocationDetailsActivity, whose successful result is passed straight back to this screen's
 * caller.
 */
package com.melraro.matic.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.PolyUtil;
import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.core.ServiceAreaBounds;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Region;
import com.melraro.matic.ui.adapters.PlacesAutocompleteAdapter;
import com.melraro.matic.ui.views.CostAndNextButtonViewHolder;
import com.melraro.matic.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapActivity extends WizardActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMapClickListener {
    /**
     * At most one marker is on the map: placeMarker removes the old one before adding, and
     * onMapPositionChanged moves it instead.
     */
    private Marker marker;
    @InjectView(R.id.edittext_address_search)
    AutoCompleteTextView mAddressSearchAutoCompleteTextView;
    @InjectView(R.id.next)
    Button mNext;
    PlacesAutocompleteAdapter searchAdapter;
    List<Region> regions;
    GoogleMap googleMap;
    Geocoder geocoder;
    /**
     * Assigned only when a point lies inside a region; saveAndContinue reads it only when inRegion
     * is true, so a stale value from an earlier point is not used.
     */
    Region selectedRegion;
    Address editAddress;
    CostAndNextButtonViewHolder costAndNextButton;
    protected GoogleApiClient googleApiClient;
    int pendingZoom;
    boolean inRegion;
    boolean editMode;
    /**
     * Guards saveAndContinue: pressing next before regions exist triggers a load instead of
     * saving.
     */
    boolean regionsLoaded;
    /**
     * addressLine, building and unit start as empty strings, so saveAndContinue can concatenate
     * them into the name without nulls.
     */
    String addressLine;
    String building;
    String unit;
    private AdapterView.OnItemClickListener onItemClickListener = new MapPlaceItemClickListener(this);
    ResultCallback<com.google.android.gms.location.places.PlaceBuffer> placesCallback = new MapPlaceResultCallback(this);

    public MapActivity() {
        this.pendingZoom = 0;
        this.inRegion = false;
        this.editMode = false;
        this.regionsLoaded = false;
        this.addressLine = "";
        this.building = "";
        this.unit = "";
    }


    /**
     * Request code 432 means editing: the address comes from the "address" extra and editMode is
     * set, which loadRegions and saveAndContinue later branch on. 422 only relabels the button.
     */
    private void setupNextButton() {
        costAndNextButton.bind(getApp().getJob(), getApp().getService());
        switch (this.getRequestCode()) {
            case 432:
                this.editAddress = (Address) this.getIntent().getSerializableExtra("address");
                this.editMode = true;
                this.mNext.setText(R.string.edit);
                break;
            case 422:
                this.mNext.setText(R.string.add);
        }
    }

    /**
     * Cached regions skip the network and lead straight to positioning the map; otherwise a
     * progress dialog is shown and MapRegionsCallback receives the fetched list.
     */
    private void loadRegions() {
        List<Region> cachedRegions = this.getApp().getRegions();
        if (cachedRegions != null && cachedRegions.size() > 0) {
            this.regionsLoaded = true;
            this.regions = cachedRegions;
            this.markRegionsLoaded();
            if (this.editMode) {
                this.moveToEditedAddress();
            } else {
                this.moveToCurrentLocation();
            }
        } else {
            this.showProgress(R.string.please_wait, R.string.getting_regions);
            this.getWebApi().getRegions(new MapRegionsCallback(this));
        }

    }

    final void markRegionsLoaded() {
        this.regionsLoaded = true;
    }

    /**
     * The best provider is picked with enabledOnly set to false, so it may be a disabled one whose
     * last location is null; then the fixed fallback point is used. The address line is refreshed
     * and inRegion is reset before the scan, and the first region polygon containing the point
     * wins.
     */
    void moveToCurrentLocation() {

        Criteria criteria = new Criteria();
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        Location currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));

        // Last known location of the best provider
        LatLng latLng;
        if (currentLocation != null){
            latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            placeMarker(latLng);
        }else {
            // Fall back to a default location
            latLng = new LatLng(25.091754, 55.1533844);
            placeMarker(latLng);
        }

        updateAddressLine(latLng);
        this.inRegion = false;
        int count = 0;

        for(Region region : this.regions) {
            ++count;
            if (PolyUtil.containsLocation(latLng, region.getLatLngs(), false)) {
                this.inRegion = true;
                this.selectedRegion = region;
                break;
            }
        }

    }

    /**
     * Coordinates are stored as strings on the address and parsed here; a non-numeric value makes
     * Double.parseDouble throw NumberFormatException. The region scan runs before the marker is
     * placed, and inRegion is only ever set to true by a match.
     */
    final void moveToEditedAddress() {
        double lat = Double.parseDouble(this.editAddress.getC_map_lat());
        double lng = Double.parseDouble(this.editAddress.getC_map_lon());
        LatLng latLng = new LatLng(lat, lng);
        int count = -1;

        for (Region region : this.regions) {
            ++count;
            if (PolyUtil.containsLocation(latLng, region.getLatLngs(), false)) {
                this.inRegion = true;
                this.selectedRegion = region;
                break;
            }
        }

        this.placeMarker(latLng);
        this.placeMarker(latLng);
        this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(14.0F));
    }


    /**
     * Regions not loaded means loading them again, and a point outside every region shows an
     * error; only a point inside a region builds an address. Edit mode overwrites the edited
     * address's fields, while a new address is built the same way with or without a session token:
     * named by plain concatenation (building "", street "12 Main St", unit "" gives "12 Main St")
     * and given "Studio" as bedrooms.
     */
    private void saveAndContinue() {
        if (!this.regionsLoaded) {
            this.loadRegions();
        } else if (!this.inRegion) {
            this.showMessageDialog(R.string.error, R.string.error_out_of_region);
        } else {
            Address address;
            String building = this.building;
            String addressLine = this.addressLine;

            String regionName = this.selectedRegion.getNameId();
            String regionId = this.selectedRegion.getId();
            String unit = this.unit;

            // Coordinates are turned into strings by concatenation, so latitude 25.2 becomes
            // "25.2".
            String lat = this.marker.getPosition().latitude + "";
            String lng = this.marker.getPosition().longitude + "";
            if (this.editMode) {
                this.editAddress.setC_building(building);
                this.editAddress.setC_street(addressLine);
                this.editAddress.setC_unit(unit);
                this.editAddress.setC_map_lat(lat);
                this.editAddress.setC_map_lon(lng);
                this.editAddress.setC_m_region_sector(regionName);
                this.editAddress.setRS_id(regionId);
                this.editAddress.setRegionName(this.selectedRegion.getName());
                address = this.editAddress;
            } else if (this.getApp().hasSessionToken()) {
                address = new Address(building, lat, lng, regionName, addressLine, regionId, unit);
                address.setRegionName(this.selectedRegion.getName());
                address.setName(building + addressLine + unit);
                address.setC_bedrooms("Studio");
            } else {
                address = new Address(building, lat, lng, regionName, addressLine, regionId, unit);
                address.setRegionName(this.selectedRegion.getName());
                address.setName(building + addressLine + unit);
                address.setC_bedrooms("Studio");
            }

            Intent intent = new Intent(this, LocationDetailsActivity.class);
            intent.putExtra("extra_address", address);
            // The list position given by the caller is forwarded, defaulting to 0, so an edit can
            // be traced back to its row.
            intent.putExtra("position", this.getIntent().getIntExtra("position", 0));
            // An edit goes on under 432, so the details screen updates; otherwise under 2015. Either
            // result is passed on in onActivityResult.
            this.startActivityForResult(intent, this.editMode ? 432 : 2015);
        }
    }

    /**
     * Replaces the marker with a new one at the point, then centers the camera on it.
     */
    private void placeMarker(LatLng latLng) {
        if (this.marker != null) this.marker.remove();
        this.marker = this.googleMap.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)));
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latLng.latitude, latLng.longitude)));
        this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(14.0F));
    }

    /**
     * Re-centres without the zoom animation used by placeMarker.
     */
    private void moveCamera(LatLng latLng) {
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * With a marker present, it is moved and the regions are rescanned; without one, placeMarker
     * adds it but no scan runs, so inRegion stays false until the next change.
     */
    void onMapPositionChanged(LatLng latLng) {
        this.updateAddressLine(latLng);
        this.inRegion = false;
        if (this.marker != null) {
            this.marker.setPosition(latLng);
            int count = 0;

            for (Region region : this.regions) {
                ++count;
                if (PolyUtil.containsLocation(latLng, region.getLatLngs(), false)) {
                    this.inRegion = true;
                    this.selectedRegion = region;
                    break;
                }
            }
        } else {
            this.placeMarker(latLng);
        }

    }

    /**
     * Takes the first line of the first geocoder result; an empty line or one
     * AppUtils.isInvalidAddress rejects sets addressLine to "". No results, or an IOException from
     * the geocoder, leave the previous addressLine as it was.
     */
    private void updateAddressLine(LatLng latLng) {
        try {
            List<android.location.Address> addresses = this.geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                if (!TextUtils.isEmpty(address)) {
                    if (AppUtils.isInvalidAddress(address)) {
                        this.addressLine = "";
                    } else {
                        this.addressLine = address;
                    }
                } else {
                    this.addressLine = "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        super.onBackKey(keyCode, event);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure is only logged; autocomplete simply has no Places results.
        Log.e("mapAct", "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.a(false);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Region loading waits for the map, since positioning after the load needs googleMap.
        this.loadRegions();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.moveCamera(latLng);
        this.onMapPositionChanged(latLng);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the new-address (2015) and edit (432) results are forwarded with their data so the
        // caller gets the saved address; a cancelled details screen leaves the map open.
        if (resultCode == RESULT_OK && (requestCode == 2015 || requestCode == 432)) {
            this.setResult(RESULT_OK, data);
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentWithState(R.layout.activity_map, false);
        ButterKnife.inject(this);
        this.costAndNextButton = new CostAndNextButtonViewHolder(this.findViewById(android.R.id.content));
        // Locale.US is fixed, so reverse-geocoded lines do not follow the device language.
        this.geocoder = new Geocoder(this, Locale.US);
        try {
            MapsInitializer.initialize(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request code is read here, before any map callback, so editMode and editAddress are
        // set for loadRegions.
        this.setupNextButton();
        this.hideState();
        this.showBackIcon();
        // enableAutoManage ties the client to this activity under client id 0 and reports failures
        // to onConnectionFailed.
        this.googleApiClient = (new GoogleApiClient.Builder(this)).enableAutoManage(this, 0, this).addApi(Places.GEO_DATA_API).build();
        this.mAddressSearchAutoCompleteTextView.setOnItemClickListener(this.onItemClickListener);
        // Autocomplete is biased to the service-area bounds with no place-type filter; picks go to
        // MapPlaceItemClickListener and place details to MapPlaceResultCallback.
        this.searchAdapter = new PlacesAutocompleteAdapter(this, this.googleApiClient, ServiceAreaBounds.serviceBounds, null);
        this.mAddressSearchAutoCompleteTextView.setAdapter(this.searchAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.getRequestCode() == 8564) {
            ;
        }
    }

    @Override
    protected void onStart() {
        // Paired with the disconnect in onStop, so the Places client is connected only while the
        // activity is started.
        super.onStart();
        this.googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        this.googleApiClient.disconnect();
        super.onStop();

    }

    @OnClick({R.id.next, R.id.button_show_my_location})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                this.saveAndContinue();
                break;
            // Show my location re-centres on the device location or the fallback point and checks
            // the region again.
            case R.id.button_show_my_location:
                moveToCurrentLocation();
                break;
            default:
                break;
        }
    }

}
