// Stand-in for Joda-Time's DateTime (shortened copy e.a.a.b_2); the work is done by the served joda-time.
package e.a.a;

import org.joda.time.Chronology;
import org.joda.time.base.BaseDateTime;

public final class b_2 extends BaseDateTime {
    // Now, in the default time zone
    public b_2() {
    }

    // From a Date, a millisecond Long or another instant
    public b_2(Object instant) {
        super(instant, (Chronology) null);
    }

    public b_2 a(int days) {
        return new b_2(toDateTime().plusDays(days));
    }

    public b_2 b(int hours) {
        return new b_2(toDateTime().plusHours(hours));
    }

    public b_2 c(int hourOfDay) {
        return new b_2(toDateTime().withHourOfDay(hourOfDay));
    }

    public b_2 a(d_2 field, int value) {
        return new b_2(toDateTime().withField(field.type, value));
    }

    public int b(d_2 field) {
        return get(field.type);
    }

    public int f() {
        return getYear();
    }

    public int h() {
        return getMonthOfYear();
    }

    public int i() {
        return getDayOfMonth();
    }

    // ISO day of week: Monday 1 to Sunday 7
    public int j() {
        return getDayOfWeek();
    }

    public String a(String pattern) {
        return toString(pattern);
    }

    // Midnight starting this day, for whole-day counts
    public b_2 m_() {
        return new b_2(toDateTime().withTimeAtStartOfDay());
    }

    public static b_2 a(String text, e.a.a.e.b_2 formatter) {
        return formatter.b(text);
    }
}
