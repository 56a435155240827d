package com.melraro.matic.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.melraro.matic.ui.activities.MapActivity;

/**
 * This is the map fragment with Google map attached
 */
public class LocationMapFragment extends SupportMapFragment {

    /**
     * setUpMap runs only when getMap() is non-null. Otherwise the map is left unconfigured and the
     * activity receives nothing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get the map and set it up only if it has been initialised
        if (getMap() != null) {
            setUpMap();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * This is called only after the non-null check in onActivityCreated.
     */
    private void setUpMap() {
        GoogleMap map = getMap();
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // Configure the map's UI settings
        UiSettings mapGestures = getMap().getUiSettings();
        mapGestures.b(true);
        mapGestures.a(false);
        // The map is handed over only when the host is MapActivity. Other hosts get a configured
        // map but keep no reference to it.
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).onMapReady(map);
        }
    }
}
