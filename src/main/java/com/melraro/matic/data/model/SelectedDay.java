/*
 * Records one chosen schedule slot: the list positions picked for day and hour, the hour and date
 * as text, and an AM/PM flag. Instances are built from a Joda DateTime, from explicit values, or
 * as a copy of another instance.
 */
package com.melraro.matic.data.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

public class SelectedDay {

    public int selectedDayPosition;

    public int selectedHourPosition;

    /**
     * Only the copy constructor sets this field. The other two constructors leave it at 0.
     */
    public int dayOfTheWeek;

    public String time = "";

    public String date = "";

    public boolean startingPM = false;

    /**
     * The hour argument goes to selectedHourPosition and the day argument goes to
     * selectedDayPosition. time is the 12-hour clock hour, from 1 to 12, and date is formatted as
     * yyyy-MM-dd. For example, a moment at 14:30 gives time "2" and startingPM true, while 00:15
     * gives "12" and false.
     */
    public SelectedDay(int hour, int day, DateTime moment) {
        selectedDayPosition = day;
        selectedHourPosition = hour;
        time = moment.get(DateTimeFieldType.clockhourOfHalfday()) + "";
        date = moment.toString("yyyy-MM-dd");
        // True only when moment.get returns exactly 1 for this query.
        startingPM = moment.get(DateTimeFieldType.halfdayOfDay()) == 1;
    }

    public SelectedDay(int hour, int day, String time, String date, boolean startingPM) {
        selectedDayPosition = day;
        selectedHourPosition = hour;
        this.time = time;
        this.date = date;
        this.startingPM = startingPM;
    }

    /**
     * Copies every field one by one, including dayOfTheWeek, which the other constructors never
     * set.
     */
    public SelectedDay(SelectedDay selectedDay) {
        selectedDayPosition = selectedDay.selectedDayPosition;
        selectedHourPosition = selectedDay.selectedHourPosition;
        dayOfTheWeek = selectedDay.dayOfTheWeek;
        time = selectedDay.time;
        date = selectedDay.date;
        startingPM = selectedDay.startingPM;
    }
}
