// Stand-in for Joda-Time's DateTimeFieldType (shortened copy e.a.a.d_2) over the served org.joda.time.DateTimeFieldType.
package e.a.a;

import org.joda.time.DateTimeFieldType;

public final class d_2 {
    final DateTimeFieldType type;

    private d_2(DateTimeFieldType type) {
        this.type = type;
    }

    // Hour on the 12-hour clock, 1 to 12, as the hour pickers show it
    public static d_2 j() {
        return new d_2(DateTimeFieldType.clockhourOfHalfday());
    }

    // AM 0, PM 1
    public static d_2 k() {
        return new d_2(DateTimeFieldType.halfdayOfDay());
    }
}
