// Stand-in for Joda-Time's Days (shortened copy e.a.a.l) over the served org.joda.time.Days.
package e.a.a;

import org.joda.time.Days;

public final class l {
    private final Days days;

    private l(Days days) {
        this.days = days;
    }

    // Whole days from start to end
    public static l a(b_2 start, b_2 end) {
        return new l(Days.daysBetween(start, end));
    }

    public int c() {
        return days.getDays();
    }
}
