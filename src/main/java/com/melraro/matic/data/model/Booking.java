/*
 * Holds one booking as mostly String fields, each with a getter and setter, plus two derived
 * readers. getDuration turns c_duration into an int, and isRecurring tests c_job_type against one
 * exact value. Each of the seven weekdays has its own date, time and next-visit field.
 * upcoming_visits holds a list of UpcomingVisit objects. Address keeps a list of these bookings in
 * its jobs field, and like Address this class implements Serializable without a declared
 * serialVersionUID.
 */
package com.melraro.matic.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Booking implements Serializable {
    private String A_c_bedrooms;
    /**
     * Duration is stored as text. Read it as a number through getDuration, which maps null and
     * empty to 0.
     */
    private String c_duration;
    private String c_fri_date;
    private String c_fri_time;
    private String c_job_type;
    private String c_m_address;
    private String c_m_job;
    private String c_m_service_type;
    private String c_mon_date;
    private String c_mon_time;
    private String c_paid;
    /**
     * c_price is a String, and unlike c_duration this class never parses it.
     */
    private String c_price;
    private String c_sat_date;
    private String c_sat_time;
    private String c_sun_date;
    private String c_sun_time;
    private String c_thu_date;
    private String c_thu_time;
    private String c_tue_date;
    private String c_tue_time;
    private String c_u_service_providers;
    /**
     * c_visit_date, c_duration and c_m_service_type share their names with fields in CreateVisit,
     * and all three are Strings in both classes.
     */
    private String c_visit_date;
    private String c_visit_date_core;
    private String c_wed_date;
    private String c_wed_time;
    /**
     * A String here, whereas Address.createDate is a long, so the two cannot be compared without a
     * conversion.
     */
    private String createDate;
    private String currency;
    private String fri_next_visit;
    private String id;
    /**
     * Boxed Boolean that stays null until set. Unboxing it, as in if (getIsRated()), throws
     * NullPointerException when the value is null.
     */
    private Boolean isRated;
    private String J_c_job_type;
    private String J_id;
    private String ST_name;
    private String ST_name_ar;
    private String mon_next_visit;
    private String nameId;
    private String sun_next_visit;
    private String thu_next_visit;
    /**
     * Integer that is null until set, so unboxing it carries the same NullPointerException risk as
     * isRated.
     */
    private Integer total;
    private String tue_next_visit;
    private String wed_next_visit;
    private String sat_next_visit;
    private String SP_image;
    private String SP_cellPhone;
    /**
     * The three rating fields are separate boxed Integers, so each can be null independently of
     * the others and of isRated.
     */
    private Integer SPR_rating_promptness;
    private Integer SPR_rating_service;
    private Integer SPR_rating_communication;

    public String getA_c_bedrooms() {
        return A_c_bedrooms;
    }

    public String getC_duration() {
        return c_duration;
    }

    public String getC_fri_date() {
        return c_fri_date;
    }

    public String getC_fri_time() {
        return c_fri_time;
    }

    public String getC_job_type() {
        return c_job_type;
    }

    public String getC_m_address() {
        return c_m_address;
    }

    public String getC_m_job() {
        return c_m_job;
    }

    public String getC_m_service_type() {
        return c_m_service_type;
    }

    public String getC_mon_date() {
        return c_mon_date;
    }

    public String getC_mon_time() {
        return c_mon_time;
    }

    public String getC_paid() {
        return c_paid;
    }

    public String getC_price() {
        return c_price;
    }

    public String getC_sat_date() {
        return c_sat_date;
    }

    public String getC_sat_time() {
        return c_sat_time;
    }

    public String getC_sun_date() {
        return c_sun_date;
    }

    public String getC_sun_time() {
        return c_sun_time;
    }

    public String getC_thu_date() {
        return c_thu_date;
    }

    public String getC_thu_time() {
        return c_thu_time;
    }

    public String getC_tue_date() {
        return c_tue_date;
    }

    public String getC_tue_time() {
        return c_tue_time;
    }

    public String getC_u_service_providers() {
        return c_u_service_providers;
    }

    public String getC_visit_date() {
        return c_visit_date;
    }

    public String getC_visit_date_core() {
        return c_visit_date_core;
    }

    public String getC_wed_date() {
        return c_wed_date;
    }

    public String getC_wed_time() {
        return c_wed_time;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns 0 when c_duration is null or empty, because TextUtils.isEmpty covers both cases.
     * Otherwise Integer.valueOf parses the text, so "90" gives 90. Text such as "1.5" or " 90"
     * throws NumberFormatException instead of falling back to 0. The parsed Integer is then
     * unboxed into the int result.
     */
    public int getDuration() {
        return !TextUtils.isEmpty(c_duration) ? Integer.valueOf(c_duration) : 0;
    }

    public String getFri_next_visit() {
        return fri_next_visit;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsRated() {
        return isRated;
    }

    public String getJ_c_job_type() {
        return J_c_job_type;
    }

    public String getJ_id() {
        return J_id;
    }

    public String getMon_next_visit() {
        return mon_next_visit;
    }

    public String getNameId() {
        return nameId;
    }

    public Integer getSPR_rating_communication() {
        return SPR_rating_communication;
    }

    public Integer getSPR_rating_promptness() {
        return SPR_rating_promptness;
    }

    public Integer getSPR_rating_service() {
        return SPR_rating_service;
    }

    public String getSP_cellPhone() {
        return SP_cellPhone;
    }

    public String getSP_image() {
        return SP_image;
    }

    public String getST_name() {
        return ST_name;
    }

    public String getST_name_ar() {
        return ST_name_ar;
    }

    public String getSat_next_visit() {
        return sat_next_visit;
    }

    public String getSun_next_visit() {
        return sun_next_visit;
    }

    public String getThu_next_visit() {
        return thu_next_visit;
    }

    public Integer getTotal() {
        return total;
    }

    public String getTue_next_visit() {
        return tue_next_visit;
    }

    /**
     * Returns the stored list reference itself, or null if setUpcoming_visits was never called.
     */
    public List<UpcomingVisit> getUpcoming_visits() {
        return upcoming_visits;
    }

    public String getWed_next_visit() {
        return wed_next_visit;
    }

    /**
     * Checks emptiness first, so a null c_job_type yields false instead of a NullPointerException
     * from equals. The match is exact and case-sensitive: "recurring" or "Recurring " also give
     * false.
     */
    public boolean isRecurring () {
        return !TextUtils.isEmpty(getC_job_type()) && getC_job_type().equals("Recurring");
    }

    /**
     * Assigns without this. because the parameter differs from the field in case. Renaming the
     * parameter to A_c_bedrooms would turn this line into a self-assignment that leaves the field
     * null.
     */
    public void setA_c_bedrooms(String a_c_bedrooms) {
        A_c_bedrooms = a_c_bedrooms;
    }

    public void setC_duration(String c_duration) {
        this.c_duration = c_duration;
    }

    public void setC_fri_date(String c_fri_date) {
        this.c_fri_date = c_fri_date;
    }

    public void setC_fri_time(String c_fri_time) {
        this.c_fri_time = c_fri_time;
    }

    public void setC_job_type(String c_job_type) {
        this.c_job_type = c_job_type;
    }

    public void setC_m_address(String c_m_address) {
        this.c_m_address = c_m_address;
    }

    public void setC_m_job(String c_m_job) {
        this.c_m_job = c_m_job;
    }

    public void setC_m_service_type(String c_m_service_type) {
        this.c_m_service_type = c_m_service_type;
    }

    public void setC_mon_date(String c_mon_date) {
        this.c_mon_date = c_mon_date;
    }

    public void setC_mon_time(String c_mon_time) {
        this.c_mon_time = c_mon_time;
    }

    public void setC_paid(String c_paid) {
        this.c_paid = c_paid;
    }

    public void setC_price(String c_price) {
        this.c_price = c_price;
    }

    public void setC_sat_date(String c_sat_date) {
        this.c_sat_date = c_sat_date;
    }

    public void setC_sat_time(String c_sat_time) {
        this.c_sat_time = c_sat_time;
    }

    public void setC_sun_date(String c_sun_date) {
        this.c_sun_date = c_sun_date;
    }

    public void setC_sun_time(String c_sun_time) {
        this.c_sun_time = c_sun_time;
    }

    public void setC_thu_date(String c_thu_date) {
        this.c_thu_date = c_thu_date;
    }

    public void setC_thu_time(String c_thu_time) {
        this.c_thu_time = c_thu_time;
    }

    public void setC_tue_date(String c_tue_date) {
        this.c_tue_date = c_tue_date;
    }

    public void setC_tue_time(String c_tue_time) {
        this.c_tue_time = c_tue_time;
    }

    public void setC_u_service_providers(String c_u_service_providers) {
        this.c_u_service_providers = c_u_service_providers;
    }

    public void setC_visit_date(String c_visit_date) {
        this.c_visit_date = c_visit_date;
    }

    public void setC_visit_date_core(String c_visit_date_core) {
        this.c_visit_date_core = c_visit_date_core;
    }

    public void setC_wed_date(String c_wed_date) {
        this.c_wed_date = c_wed_date;
    }

    public void setC_wed_time(String c_wed_time) {
        this.c_wed_time = c_wed_time;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFri_next_visit(String fri_next_visit) {
        this.fri_next_visit = fri_next_visit;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The parameter is named rated, so the bare isRated here refers to the field.
     */
    public void setIsRated(Boolean rated) {
        isRated = rated;
    }

    /**
     * j_c_job_type differs from J_c_job_type only by case, which is why no this. is needed. The
     * same holds for setJ_id below.
     */
    public void setJ_c_job_type(String j_c_job_type) {
        J_c_job_type = j_c_job_type;
    }

    public void setJ_id(String j_id) {
        J_id = j_id;
    }

    public void setMon_next_visit(String mon_next_visit) {
        this.mon_next_visit = mon_next_visit;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setSPR_rating_communication(Integer SPR_rating_communication) {
        this.SPR_rating_communication = SPR_rating_communication;
    }

    public void setSPR_rating_promptness(Integer SPR_rating_promptness) {
        this.SPR_rating_promptness = SPR_rating_promptness;
    }

    public void setSPR_rating_service(Integer SPR_rating_service) {
        this.SPR_rating_service = SPR_rating_service;
    }

    public void setSP_cellPhone(String SP_cellPhone) {
        this.SP_cellPhone = SP_cellPhone;
    }

    public void setSP_image(String SP_image) {
        this.SP_image = SP_image;
    }

    public void setST_name(String ST_name) {
        this.ST_name = ST_name;
    }

    public void setST_name_ar(String ST_name_ar) {
        this.ST_name_ar = ST_name_ar;
    }

    public void setSat_next_visit(String sat_next_visit) {
        this.sat_next_visit = sat_next_visit;
    }

    public void setSun_next_visit(String sun_next_visit) {
        this.sun_next_visit = sun_next_visit;
    }

    public void setThu_next_visit(String thu_next_visit) {
        this.thu_next_visit = thu_next_visit;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTue_next_visit(String tue_next_visit) {
        this.tue_next_visit = tue_next_visit;
    }

    public void setUpcoming_visits(List<UpcomingVisit> upcoming_visits) {
        this.upcoming_visits = upcoming_visits;
    }

    public void setWed_next_visit(String wed_next_visit) {
        this.wed_next_visit = wed_next_visit;
    }

    /**
     * Declared last and without private, so unlike every other field it is visible to other
     * classes in com.melraro.matic.data.model. The getter and setter above still reach it, because
     * Java field position does not affect access from methods.
     */
    List<UpcomingVisit> upcoming_visits;

}
