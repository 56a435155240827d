/*
 * Holds one address record as plain fields, each with its own getter and setter, plus a
 * seven-argument constructor that fills only part of the record. Almost every value is a String,
 * including the map coordinates and room counts; only createDate and lastUpdated are long. The
 * jobs list links the address to its Booking objects. Booking also implements Serializable, so an
 * Address can carry its bookings through Java serialization as long as the list implementation and
 * every object it reaches are serializable too.
 */
package com.melraro.matic.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape. Adding or removing a field changes that value, and copies serialized before the
 * change will then fail to read back.
 */
public class Address implements Serializable {

    private String c_Phone;
    private String c_building;
    private String c_bathrooms;
    private String c_bedrooms;
    private String c_city;
    private String c_country;
    /**
     * c_map_lat and c_map_lon are Strings, not numbers. Any numeric use needs parsing, and null or
     * non-numeric text must be handled by the caller.
     */
    private String c_map_lat;
    private String c_map_lon;
    private String c_m_region_sector;
    private String c_state;
    private String c_street;
    private String c_street_2;
    private String c_u_service_provider;
    private String c_unit;
    private String c_zipcode;
    private String RS_id;
    private String RS_name;
    private String assignedTo;
    /**
     * Primitive long, so an Address built through the constructor reports 0 here until
     * setCreateDate runs, never null. Booking keeps its createDate as a String instead.
     */
    private long createDate;
    private String description;
    private String id;
    private long lastUpdated;
    private String name;
    private String nameId;
    private String regionName;
    private String updatedBy;
    /**
     * Holds the exact list reference passed to setJobs, and getJobs returns that same reference. A
     * change made through either side is therefore seen by both, and the field is null until set.
     */
    private List<Booking> jobs;

    /**
     * Only these seven fields are set; every other String field stays null, and createDate and
     * lastUpdated stay 0 until their setters run. All seven parameters are Strings, so arguments
     * passed in the wrong order compile without error. Note that c_unit comes last, after RS_id.
     * No other constructor is declared, so even an otherwise empty Address needs seven arguments,
     * for example all null.
     */
    public Address(String c_building, String c_map_lat, String c_map_lon, String c_m_region_sector, String c_street, String RS_id, String c_unit) {
        this.c_building = c_building;
        this.c_map_lat = c_map_lat;
        this.c_map_lon = c_map_lon;
        this.c_m_region_sector = c_m_region_sector;
        this.c_street = c_street;
        this.RS_id = RS_id;
        this.c_unit = c_unit;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getC_Phone() {
        return c_Phone;
    }

    public String getC_bathrooms() {
        return c_bathrooms;
    }

    public String getC_bedrooms() {
        return c_bedrooms;
    }

    public String getC_building() {
        return c_building;
    }

    public String getC_city() {
        return c_city;
    }

    public String getC_country() {
        return c_country;
    }

    public String getC_m_region_sector() {
        return c_m_region_sector;
    }

    public String getC_map_lat() {
        return c_map_lat;
    }

    public String getC_map_lon() {
        return c_map_lon;
    }

    public String getC_state() {
        return c_state;
    }

    public String getC_street() {
        return c_street;
    }

    public String getC_street_2() {
        return c_street_2;
    }

    public String getC_u_service_provider() {
        return c_u_service_provider;
    }

    public String getC_unit() {
        return c_unit;
    }

    public String getC_zipcode() {
        return c_zipcode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<Booking> getJobs() {
        return jobs;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public String getRS_id() {
        return RS_id;
    }

    public String getRS_name() {
        return RS_name;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setC_Phone(String c_Phone) {
        this.c_Phone = c_Phone;
    }

    public void setC_bathrooms(String c_bathrooms) {
        this.c_bathrooms = c_bathrooms;
    }

    public void setC_bedrooms(String c_bedrooms) {
        this.c_bedrooms = c_bedrooms;
    }

    public void setC_building(String c_building) {
        this.c_building = c_building;
    }

    public void setC_city(String c_city) {
        this.c_city = c_city;
    }

    public void setC_country(String c_country) {
        this.c_country = c_country;
    }

    public void setC_m_region_sector(String c_m_region_sector) {
        this.c_m_region_sector = c_m_region_sector;
    }

    public void setC_map_lat(String c_map_lat) {
        this.c_map_lat = c_map_lat;
    }

    public void setC_map_lon(String c_map_lon) {
        this.c_map_lon = c_map_lon;
    }

    public void setC_state(String c_state) {
        this.c_state = c_state;
    }

    public void setC_street(String c_street) {
        this.c_street = c_street;
    }

    public void setC_street_2(String c_street_2) {
        this.c_street_2 = c_street_2;
    }

    public void setC_u_service_provider(String c_u_service_provider) {
        this.c_u_service_provider = c_u_service_provider;
    }

    public void setC_unit(String c_unit) {
        this.c_unit = c_unit;
    }

    public void setC_zipcode(String c_zipcode) {
        this.c_zipcode = c_zipcode;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setJobs(List<Booking> jobs) {
        this.jobs = jobs;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setRS_id(String RS_id) {
        this.RS_id = RS_id;
    }

    public void setRS_name(String RS_name) {
        this.RS_name = RS_name;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
