/*
 * Holds one visit day for a booking row, with that booking's index and a selection flag. It is
 * Serializable so it can travel in a Bundle, and CancelDialogFragment reads it back from its
 * arguments under visit_day.
 */
package com.melraro.matic.ui.adapters;

import java.io.Serializable;
import java.util.Date;

public class VisitDay implements Serializable{
    public String jobId, weekDay;
    public String dayLabel;
    public Date date;
    public boolean cancellable;
    /**
     * Index into BookingsListAdapter.bookings, used when a visit row is clicked.
     */
    public int position;
    boolean selected = false;

    public VisitDay(String jobId, String weekDay,String dayLabel,boolean cancellable, Date date,
                    int position) {
        this.jobId = jobId;
        this.weekDay = weekDay;
        this.cancellable = cancellable;
        this.dayLabel = dayLabel;
        this.date = date;
        this.position = position;
    }

    public  void  setSelected(boolean selected){
        this.selected = selected;
    }

    public boolean isSelected(){
        return selected;
    }
}
