/*
 * Builds date and hour strings relative to the current moment, mostly with Joda-Time, for day
 * offsets counted from today and hour slots counted from 8 o'clock. Dates come out day-first as
 * "dd-MM-yyyy", except getWeekDates, which is year-first. Hour indices become 12-hour labels using
 * the localized am and pm strings. Week-day helpers map Joda's Monday-to-Sunday values 1 to 7 onto
 * zero-based indices into string arrays. getHourDate and getCurrentHour use the platform Calendar
 * and Time classes instead.
 */
package com.melraro.matic.util;

import android.content.Context;
import android.text.format.Time;

import com.melraro.matic.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date utils
 *
 */

public class DateUtils {
    /**
     * Day and month are zero-padded to two digits by the "dd" and "MM" patterns; the year is
     * written as its plain number.
     */
    public static String getTodayDate() {
        final org.joda.time.DateTime moment = new org.joda.time.DateTime();
        final String month = moment.toString("MM");
        final String day = moment.toString("dd");
        final String year = "" + moment.getYear();

        return day + "-" + month + "-" + year;
    }

    /**
     * numDays is added in the default time zone; a negative value gives an earlier day.
     */
    public static String getDateAfterDays(int numDays) {
        final org.joda.time.DateTime moment = new org.joda.time.DateTime().plusDays(numDays);
        final String month = moment.toString("MM");
        final String day = moment.toString("dd");
        final String year = "" + moment.getYear();

        return day + "-" + month + "-" + year;
    }

    /**
     * hour is a slot index from 8 o'clock: index 0 gives "08:00:00" and index 3 gives "11:00:00";
     * results under 10 get a leading zero.
     */
    public static String getDateTimeAfterHours(int numDays, int hour) {
        final org.joda.time.DateTime moment = new org.joda.time.DateTime().plusDays(numDays);

        final String month = moment.toString("MM");
        final String day = moment.toString("dd");
        final String year = "" + moment.getYear();

        hour = hour + 8;
        String hourString = "" + hour;
        if(hour < 10)
            hourString = "0" + hour;

        return day + "-" + month + "-" + year + " " + hourString + ":00:00";
    }

    /**
     * Index 2 is 10 and gives "10" plus the am string, index 4 is 12 and takes pm, and index 6 is
     * 14, shown as "2" with pm.
     */
    public static String getHourLabel(Context context, int hour) {
        hour = hour + 8; // index 0 corresponds to 8 am
        String pm = context.getString(R.string.pm);
        String am = context.getString(R.string.am);
        String result;

        if(hour == 12) {
            result = hour + " " + pm;
        } else if(hour > 12){
            result = (hour - 12) + " " + pm;
        } else {
            result = hour + " " + am;
        }

        return result;
    }

    public static String getHourRangeLabel(Context context, int startHours, int numHours) {
        // The end label is the index startHours + numHours, so start 2 with 3 hours reads as 10 am
        // to 1 pm.
        return getHourLabel(context, startHours) + " - " + getHourLabel(context, startHours + numHours);
    }

    public static String getFullDateLabel(Context context, int numDays, int startHours, int numHours) {
        // The pattern gives full weekday and month names in the default locale, then the two-digit
        // day and the year, followed by the hour range.
        final org.joda.time.DateTime moment = new org.joda.time.DateTime().plusDays(numDays);
        final org.joda.time.format.DateTimeFormatter formatter =
                org.joda.time.format.DateTimeFormat.forPattern("EEEE, MMMM dd, yyyy");
        final String hourRange = getHourRangeLabel(context, startHours, numHours);

        return formatter.print(moment) + " " + hourRange;
    }

    public static Date getHourDate(int hour, boolean pm) {
        // Today's date is kept; only the time of day is replaced. Calendar.HOUR is the 12-hour
        // field, and AM_PM 1 means PM.
        Calendar calendar = GregorianCalendar.getInstance();
        // work with 12-hour format
        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.set(Calendar.AM_PM, pm ? 1 : 0);

        return new Date(calendar.getTimeInMillis());
    }

    public static String[] getWeekDayNames(Context context) {
        // Indexed by getDayOfWeek() minus one, so the array needs an entry for every value getDayOfWeek() returns.
        String[] allDays = context.getResources().getStringArray(R.array.week_days_names);
        // Entries start from today, so result[0] is today's name, whatever day of the week that
        // is.
        String[] result = new String[7];

        org.joda.time.DateTime moment = new org.joda.time.DateTime();
        for(int i = 0; i < 7; i++) {
            result[i] = allDays[moment.getDayOfWeek() - 1];
            moment = moment.plusDays(1);
        }

        return result;
    }

    public static int getWeekDayIndex(int numDays) {
        final org.joda.time.DateTime moment = new org.joda.time.DateTime().plusDays(numDays);

        // Monday gives 0 and Sunday gives 6.
        return moment.getDayOfWeek() - 1;
    }

    public static String getWeekDayName(Context context, int numDays) {
        String[] allDays = context.getResources().getStringArray(R.array.week_days);
        final org.joda.time.DateTime moment = new org.joda.time.DateTime().plusDays(numDays);

        return allDays[moment.getDayOfWeek() - 1];
    }

    public static String[] getWeekDates() {
        String[] result = new String[7];

        org.joda.time.DateTime moment = new org.joda.time.DateTime();
        for(int i = 0; i < 7; i++) {
            final String month = moment.toString("MM");
            final String day = moment.toString("dd");
            final String year = "" + moment.getYear();

            // Year-first, e.g. "yyyy-MM-dd", unlike the day-first strings above.
            String timestamp = year + "-" + month + "-" + day;
            moment = moment.plusDays(1);

            result[i] = timestamp;

        }

        return result;
    }

    public static String[] getWeekDayLabels(Context context) {
        // Same walk as getWeekDayNames, but it reads the week_days array.
        String[] allDays = context.getResources().getStringArray(R.array.week_days);
        String[] result = new String[7];

        org.joda.time.DateTime moment = new org.joda.time.DateTime();
        for(int i = 0; i < 7; i++) {
            result[i] = allDays[moment.getDayOfWeek() - 1];
            moment = moment.plusDays(1);
        }

        return result;
    }

    public static int getCurrentHour() {
        // Returns the hour of day from 0 to 23 in the device's current time zone.
        Time myTime = new Time(Time.getCurrentTimezone());
        myTime.setToNow();
        return myTime.hour;
    }
}
