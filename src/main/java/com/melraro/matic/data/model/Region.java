/*
 * Models a region as descriptive text fields plus a geofence, all reached through getters and
 * setters. getLatLngs turns the geofence pairs into LatLng points once and then returns the cached
 * result.
 */
package com.melraro.matic.data.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the geofence twice: as raw [lat, lng] lists in c_geofence_code and as map points in
 * latLngs, built from the former on first read.
 */
public class Region {

    /**
     * Starts empty rather than null, so getLatLngs on a new Region returns an empty list. Each
     * inner list needs at least two numbers, passed to LatLng as latitude and then longitude.
     */
    private List<List<Double>> c_geofence_code = new ArrayList<>();

    /**
     * Null until the first getLatLngs call, which fills it. Later calls return this same list.
     */
    private List<LatLng> latLngs;

    private String assignedTo;

    private String c_country;

    private String c_reserv_cap_nxt_month;

    private String c_reserv_cap_ths_month;

    private String createDate;

    private String description;

    private String id;

    private String lastUpdated;

    private String name;

    private String nameId;

    private String updatedBy;

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getC_country() {
        return c_country;
    }

    public List<List<Double>> getC_geofence_code() {
        return c_geofence_code;
    }

    public String getC_reserv_cap_nxt_month() {
        return c_reserv_cap_nxt_month;
    }

    public String getC_reserv_cap_ths_month() {
        return c_reserv_cap_ths_month;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Builds the points only while latLngs is null. Replacing c_geofence_code afterwards leaves
     * the cached points unchanged until setLatLngs(null) is called. A null c_geofence_code, or an
     * inner list with fewer than two entries, makes the build throw.
     */
    public List<LatLng> getLatLngs() {
        if (latLngs == null) {
            latLngs = new ArrayList<>();
            for (List<Double> point : c_geofence_code) latLngs.add(new LatLng(point.get(0), point.get(1)));
        }
        return latLngs;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setC_country(String c_country) {
        this.c_country = c_country;
    }

    /**
     * Leaves latLngs as it is, so points cached earlier are not rebuilt from the new list.
     */
    public void setC_geofence_code(List<List<Double>> c_geofence_code) {
        this.c_geofence_code = c_geofence_code;
    }

    public void setC_reserv_cap_nxt_month(String c_reserv_cap_nxt_month) {
        this.c_reserv_cap_nxt_month = c_reserv_cap_nxt_month;
    }

    public void setC_reserv_cap_ths_month(String c_reserv_cap_ths_month) {
        this.c_reserv_cap_ths_month = c_reserv_cap_ths_month;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Replaces the cached points. Passing null makes the next getLatLngs rebuild them from
     * c_geofence_code.
     */
    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
