// Stand-in for Joda-Time's DateTimeFormatter (shortened copy e.a.a.e.b_2) over the served org.joda.time.format.DateTimeFormatter.
package e.a.a.e;

import org.joda.time.format.DateTimeFormatter;

public final class b_2 {
    private final DateTimeFormatter formatter;

    b_2(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public String a(e.a.a.b_2 instant) {
        return formatter.print(instant);
    }

    public e.a.a.b_2 b(String text) {
        return new e.a.a.b_2(formatter.parseDateTime(text));
    }
}
