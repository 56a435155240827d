// Stand-in for Joda-Time's DateTimeFormat (shortened copy e.a.a.e.a_2) over the served org.joda.time.format.DateTimeFormat.
package e.a.a.e;

import org.joda.time.format.DateTimeFormat;

public final class a_2 {
    public static b_2 a(String pattern) {
        return new b_2(DateTimeFormat.forPattern(pattern));
    }
}
