/*
 * Read-only description of an add-on for a service, with English and Arabic names, a price, hours,
 * and active and inactive image references.
 */
package com.melraro.matic.data.model;

/**
 * An extra that can be added to a service; price and c_hours are integer strings.
 */
public class WorkItem {
    private String nameId;
    private String name;
    private String c_name_ar;
    private String price;
    private String c_hours;
    private String c_image_active;
    private String c_image_inactive;

    /**
     * Copies all seven fields. They are all immutable Strings, so the copy shares nothing that can
     * change, and with no setters neither object can be edited afterwards.
     */
    public WorkItem(WorkItem item) {
        nameId = item.nameId;
        name = item.name;
        c_name_ar = item.c_name_ar;
        price = item.price;
        c_hours = item.c_hours;
        c_image_active = item.c_image_active;
        c_image_inactive = item.c_image_inactive;
    }

    public String getNameId() {
        return nameId;
    }

    public String getName() {
        return name;
    }

    public String getC_name_ar() {
        return c_name_ar;
    }

    public String getPrice() {
        return price;
    }

    public String getC_hours() {
        return c_hours;
    }

    public String getC_image_active() {
        return c_image_active;
    }

    public String getC_image_inactive() {
        return c_image_inactive;
    }
}
