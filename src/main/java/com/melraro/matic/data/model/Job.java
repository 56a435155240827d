/*
 * Holds one job booking as plain fields that are read and written through getters and setters,
 * plus a few helpers that convert between these fields and simpler forms. Work items are kept
 * three ways: workItemsList holds names, workitems holds those names joined into text, and
 * workItemsObjectsList holds WorkItem objects. addWorkItem rebuilds the joined text through
 * updateWorkItems, while the object list is set separately. getHowOften and setHowOften convert
 * between the HowOften enum and the c_job_type and c_recurring_frequency strings. The copy
 * constructor builds new lists so the copy can be edited without touching the source's lists.
 */
package com.melraro.matic.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Job extends ApiResponse {

    private String c_customer_desc;

    private String c_duration;

    /**
     * Each weekday from Monday to Sunday has its own date, duration and time field, all kept as
     * text. clearScheduleInfo resets all twenty-one of them to null at once, and the copy
     * constructor copies each one.
     */
    private String c_fri_date;

    private String c_fri_duration;

    private String c_fri_time;

    /**
     * getHowOften tests this for "One time" and isRecurring tests it for "Recurring". setHowOften
     * writes one of those two values.
     */
    private String c_job_type;

    /**
     * getHowOften reads this only when c_job_type is not "One time". "Weekly" selects EVERY_WEEK
     * and "Biweekly" selects EVERY_2_WEEKS.
     */
    private String c_recurring_frequency;

    private String c_mode_of_payment;

    private String c_mon_date;

    private String c_mon_duration;

    private String c_mon_time;

    private String c_m_address;

    private String c_m_service_type;

    private String c_sat_date;

    private String c_sat_duration;

    private String c_sat_time;

    private String c_status;

    private String c_sun_date;

    private String c_sun_duration;

    private String c_sun_time;

    private String c_thu_date;

    private String c_thu_duration;

    private String c_thu_time;

    private String c_tue_date;

    private String c_tue_duration;

    private String c_tue_time;

    private String c_wed_date;

    private String c_wed_duration;

    private String c_wed_time;

    private String description;

    private String name;

    private String id;

    private String nameId;

    /**
     * Names of the chosen work items, in the order they were added. updateWorkItems joins them
     * into workitems.
     */
    private List<String> workItemsList = new ArrayList<>();

    private String c_hash;

    /**
     * Set or read only as a whole list. No code here builds it from workItemsList, or builds
     * workItemsList from it.
     */
    private List<WorkItem> workItemsObjectsList = new ArrayList<>();

    /**
     * Kept apart from the text field c_price. No code here converts one into the other.
     */
    private int price;

    private String c_price;

    private String A_c_bedrooms;

    /**
     * Starts as empty text rather than null. setResidenceSize replaces it with text derived from a
     * bedroom count.
     */
    private String residenceSize = "";

    private String hoursPrice;

    /**
     * Defaults to false. It changes only through setHistory or by copying from another Job.
     */
    private boolean history = false;

    /**
     * Declared as Object, but code here assigns it only through setWorkitems, which takes a
     * String. getWorkitemsAsString depends on it holding a String or null.
     */
    private Object workitems;

    /**
     * The list object itself is shared with callers of getSelectedDays and setSelectedDays, not
     * copied.
     */
    private List<SelectedDay> selectedDays = new ArrayList<>();

    public Job() {
    }

    /**
     * Scalar and String fields are copied as they are. workItemsList, workItemsObjectsList and
     * selectedDays become new lists, and each WorkItem and SelectedDay is passed through its own
     * copy constructor. A null list in the source gives an empty list here, not null.
     */
    public Job(Job job) {
        this.c_customer_desc = job.c_customer_desc;
        this.c_duration = job.c_duration;
        this.c_fri_date = job.c_fri_date;
        this.c_fri_duration = job.c_fri_duration;
        this.c_fri_time = job.c_fri_time;
        this.c_job_type = job.c_job_type;
        this.c_recurring_frequency = job.c_recurring_frequency;
        this.c_mode_of_payment = job.c_mode_of_payment;
        this.c_mon_date = job.c_mon_date;
        this.c_mon_duration = job.c_mon_duration;
        this.c_mon_time = job.c_mon_time;
        this.c_m_address = job.c_m_address;
        this.c_m_service_type = job.c_m_service_type;
        this.c_sat_date = job.c_sat_date;
        this.c_sat_duration = job.c_sat_duration;
        this.c_sat_time = job.c_sat_time;
        this.c_status = job.c_status;
        this.c_sun_date = job.c_sun_date;
        this.c_sun_duration = job.c_sun_duration;
        this.c_sun_time = job.c_sun_time;
        this.c_thu_date = job.c_thu_date;
        this.c_thu_duration = job.c_thu_duration;
        this.c_thu_time = job.c_thu_time;
        this.c_tue_date = job.c_tue_date;
        this.c_tue_duration = job.c_tue_duration;
        this.c_tue_time = job.c_tue_time;
        this.c_wed_date = job.c_wed_date;
        this.c_wed_duration = job.c_wed_duration;
        this.c_wed_time = job.c_wed_time;
        this.description = job.description;
        this.name = job.name;
        this.id = job.id;
        this.nameId = job.nameId;
        this.c_hash = job.c_hash;
        this.c_price = job.c_price;
        // workitems is not copied directly; updateWorkItems rebuilds it from the copied names.
        // When the source list is empty or null, updateWorkItems never runs, so workitems stays
        // null here whatever text the source held.
        this.workItemsList = new ArrayList<>();
        if (job.workItemsList != null) {
            for (String workItem : job.workItemsList) {
                this.workItemsList.add(workItem);
                // Runs once per copied name, so after the loop workitems holds the join of the
                // whole list. For example, names A and B leave "A, B".
                updateWorkItems();
            }
        }
        this.workItemsObjectsList = new ArrayList<>();
        if (job.workItemsObjectsList != null) {
            for (WorkItem workItem : job.workItemsObjectsList) {
                this.workItemsObjectsList.add(new WorkItem(workItem));
            }
        }
        this.price = job.price;
        this.residenceSize = job.residenceSize;
        this.A_c_bedrooms = job.A_c_bedrooms;
        this.hoursPrice = job.hoursPrice;
        this.history = job.history;
        this.selectedDays = new ArrayList<>();
        if (job.selectedDays != null) {
            for (SelectedDay selectedDay : job.selectedDays) {
                this.selectedDays.add(new SelectedDay(selectedDay));
            }
        }
    }

    /**
     * Appends the name and at once rebuilds the joined workitems text, so workitems matches the
     * list right after this call. A duplicate name is added again rather than merged.
     */
    public void addWorkItem(String workItem) {
        this.workItemsList.add(workItem);
        updateWorkItems();
    }

    /**
     * Sets the date, time and duration of all seven weekdays to null. c_duration, selectedDays and
     * the job type and frequency fields are left as they are.
     */
    public void clearScheduleInfo() {
        setC_mon_date(null);
        setC_mon_time(null);
        setC_mon_duration(null);

        setC_tue_date(null);
        setC_tue_time(null);
        setC_tue_duration(null);

        setC_wed_date(null);
        setC_wed_time(null);
        setC_wed_duration(null);

        setC_thu_date(null);
        setC_thu_time(null);
        setC_thu_duration(null);

        setC_fri_date(null);
        setC_fri_time(null);
        setC_fri_duration(null);

        setC_sat_date(null);
        setC_sat_time(null);
        setC_sat_duration(null);

        setC_sun_date(null);
        setC_sun_time(null);
        setC_sun_duration(null);
    }

    public String getA_c_bedrooms() {
        return A_c_bedrooms;
    }

    public String getC_customer_desc() {
        return c_customer_desc;
    }

    public String getC_duration() {
        return c_duration;
    }

    public String getC_fri_date() {
        return c_fri_date;
    }

    public String getC_fri_duration() {
        return c_fri_duration;
    }

    public String getC_fri_time() {
        return c_fri_time;
    }

    public String getC_hash() {
        return c_hash;
    }

    public String getC_job_type() {
        return c_job_type;
    }

    public String getC_m_address() {
        return c_m_address;
    }

    public String getC_m_service_type() {
        return c_m_service_type;
    }

    public String getC_mode_of_payment() {
        return c_mode_of_payment;
    }

    public String getC_mon_date() {
        return c_mon_date;
    }

    public String getC_mon_duration() {
        return c_mon_duration;
    }

    public String getC_mon_time() {
        return c_mon_time;
    }

    public String getC_price() {
        return c_price;
    }

    public String getC_recurring_frequency() {
        return c_recurring_frequency;
    }

    public String getC_sat_date() {
        return c_sat_date;
    }

    public String getC_sat_duration() {
        return c_sat_duration;
    }

    public String getC_sat_time() {
        return c_sat_time;
    }

    public String getC_status() {
        return c_status;
    }

    public String getC_sun_date() {
        return c_sun_date;
    }

    public String getC_sun_duration() {
        return c_sun_duration;
    }

    public String getC_sun_time() {
        return c_sun_time;
    }

    public String getC_thu_date() {
        return c_thu_date;
    }

    public String getC_thu_duration() {
        return c_thu_duration;
    }

    public String getC_thu_time() {
        return c_thu_time;
    }

    public String getC_tue_date() {
        return c_tue_date;
    }

    public String getC_tue_duration() {
        return c_tue_duration;
    }

    public String getC_tue_time() {
        return c_tue_time;
    }

    public String getC_wed_date() {
        return c_wed_date;
    }

    public String getC_wed_duration() {
        return c_wed_duration;
    }

    public String getC_wed_time() {
        return c_wed_time;
    }

    public String getDescription() {
        return description;
    }

    public String getHoursPrice() {
        return hoursPrice;
    }

    /**
     * Checks c_job_type first, so a one-time job maps to ONCE whatever frequency is stored.
     * Calling equals on the literal means null fields simply fail to match. Any other combination
     * returns null, so callers must handle null: for example a null job type with a null
     * frequency, or "Recurring" with an unknown frequency.
     */
    public HowOften getHowOften() {
        if ("One time".equals(getC_job_type())) {
            return HowOften.ONCE;
        } else if ("Weekly".equals(getC_recurring_frequency())) {
            return HowOften.EVERY_WEEK;
        } else if ("Biweekly".equals(getC_recurring_frequency())) {
            return HowOften.EVERY_2_WEEKS;
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public int getPrice() {
        return price;
    }

    public String getResidenceSize() {
        return residenceSize;
    }

    public List<SelectedDay> getSelectedDays() {
        return selectedDays;
    }

    public List<WorkItem> getWorkItemsObjectsList() {
        return workItemsObjectsList;
    }

    public Object getWorkitems() {
        return workitems;
    }

    /**
     * Casts the raw workitems value. It returns null when workitems is null and throws
     * ClassCastException if workitems holds any type other than String.
     */
    public String getWorkitemsAsString() {
        return (String) workitems;
    }

    public boolean isHistory() {
        return history;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so equals runs only on non-empty text.
     * Only the exact, case-sensitive "Recurring" counts.
     */
    public boolean isRecurring() {
        return !TextUtils.isEmpty(getC_job_type()) && getC_job_type().equals("Recurring");
    }

    public void setA_c_bedrooms(String a_c_bedrooms) {
        A_c_bedrooms = a_c_bedrooms;
    }

    public void setC_customer_desc(String c_customer_desc) {
        this.c_customer_desc = c_customer_desc;
    }

    public void setC_duration(String c_duration) {
        this.c_duration = c_duration;
    }

    public void setC_fri_date(String c_fri_date) {
        this.c_fri_date = c_fri_date;
    }

    public void setC_fri_duration(String c_fri_duration) {
        this.c_fri_duration = c_fri_duration;
    }

    public void setC_fri_time(String c_fri_time) {
        this.c_fri_time = c_fri_time;
    }

    public void setC_hash(String c_hash) {
        this.c_hash = c_hash;
    }

    public void setC_job_type(String c_job_type) {
        this.c_job_type = c_job_type;
    }

    public void setC_m_address(String c_m_address) {
        this.c_m_address = c_m_address;
    }

    public void setC_m_service_type(String c_m_service_type) {
        this.c_m_service_type = c_m_service_type;
    }

    public void setC_mode_of_payment(String c_mode_of_payment) {
        this.c_mode_of_payment = c_mode_of_payment;
    }

    public void setC_mon_date(String c_mon_date) {
        this.c_mon_date = c_mon_date;
    }

    public void setC_mon_duration(String c_mon_duration) {
        this.c_mon_duration = c_mon_duration;
    }

    public void setC_mon_time(String c_mon_time) {
        this.c_mon_time = c_mon_time;
    }

    public void setC_price(String c_price) {
        this.c_price = c_price;
    }

    public void setC_recurring_frequency(String c_recurring_frequency) {
        this.c_recurring_frequency = c_recurring_frequency;
    }

    public void setC_sat_date(String c_sat_date) {
        this.c_sat_date = c_sat_date;
    }

    public void setC_sat_duration(String c_sat_duration) {
        this.c_sat_duration = c_sat_duration;
    }

    public void setC_sat_time(String c_sat_time) {
        this.c_sat_time = c_sat_time;
    }

    public void setC_status(String c_status) {
        this.c_status = c_status;
    }

    public void setC_sun_date(String c_sun_date) {
        this.c_sun_date = c_sun_date;
    }

    public void setC_sun_duration(String c_sun_duration) {
        this.c_sun_duration = c_sun_duration;
    }

    public void setC_sun_time(String c_sun_time) {
        this.c_sun_time = c_sun_time;
    }

    public void setC_thu_date(String c_thu_date) {
        this.c_thu_date = c_thu_date;
    }

    public void setC_thu_duration(String c_thu_duration) {
        this.c_thu_duration = c_thu_duration;
    }

    public void setC_thu_time(String c_thu_time) {
        this.c_thu_time = c_thu_time;
    }

    public void setC_tue_date(String c_tue_date) {
        this.c_tue_date = c_tue_date;
    }

    public void setC_tue_duration(String c_tue_duration) {
        this.c_tue_duration = c_tue_duration;
    }

    public void setC_tue_time(String c_tue_time) {
        this.c_tue_time = c_tue_time;
    }

    public void setC_wed_date(String c_wed_date) {
        this.c_wed_date = c_wed_date;
    }

    public void setC_wed_duration(String c_wed_duration) {
        this.c_wed_duration = c_wed_duration;
    }

    public void setC_wed_time(String c_wed_time) {
        this.c_wed_time = c_wed_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public void setHoursPrice(String hoursPrice) {
        this.hoursPrice = hoursPrice;
    }

    /**
     * Writes both c_job_type and c_recurring_frequency, so getHowOften reads back the same value.
     * ONCE still stores "Weekly" as the frequency, which getHowOften ignores because it checks the
     * job type first. A null argument matches no branch and changes nothing.
     */
    public void setHowOften(HowOften howOften) {
        if (HowOften.ONCE == howOften) {
            setC_job_type("One time");
            setC_recurring_frequency("Weekly");
        } else if (HowOften.EVERY_WEEK == howOften) {
            setC_job_type("Recurring");
            setC_recurring_frequency("Weekly");
        } else if (HowOften.EVERY_2_WEEKS == howOften) {
            setC_job_type("Recurring");
            setC_recurring_frequency("Biweekly");
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Converts a bedroom count into text: 0 gives "Studio" and any other number gives its digits,
     * so 3 gives "3".
     */
    public void setResidenceSize(int bedroomsNumber) {
        if (bedroomsNumber == 0) {
            this.residenceSize = "Studio";
        } else {
            this.residenceSize = bedroomsNumber + "";
        }
    }

    /**
     * Stores the given list itself rather than a copy, so later changes made by the caller show up
     * in this Job.
     */
    public void setSelectedDays(List<SelectedDay> selectedDays) {
        this.selectedDays = selectedDays;
    }

    /**
     * Like setSelectedDays, this keeps the caller's list object. workItemsList and workitems are
     * not touched.
     */
    public void setWorkItemsObjectsList(List<WorkItem> workItemsObjectsList) {
        this.workItemsObjectsList = workItemsObjectsList;
    }

    /**
     * Overwrites the joined text directly. The next addWorkItem or updateWorkItems call rebuilds
     * it from workItemsList and discards this value.
     */
    public void setWorkitems(String workitems) {
        this.workitems = workitems;
    }

    /**
     * Appends each name followed by ", " and then trims the tail. For example, [Oven, Fridge]
     * builds "Oven, Fridge, " and stores "Oven, Fridge", while an empty list stores "". Each step
     * of the loop creates a new string.
     */
    public void updateWorkItems() {
        String s = "";
        for (String option : workItemsList) {
            s = s + option + ", ";
        }
        // drop the trailing ", "
        setWorkitems(s.length() > 2 ? s.substring(0, s.length() - 2) : s);
    }

    /**
     * Schedule frequency used by getHowOften and setHowOften. Each constant maps to a fixed pair
     * of c_job_type and c_recurring_frequency values.
     */
    public enum HowOften {

        EVERY_WEEK,

        EVERY_2_WEEKS,

        ONCE
    }
}
