package com.google.b.d;

import com.google.b.b.a.h;
import com.google.b.b.u;

/**
 * A zero in i is first replaced by the value access$3300 returns, then checked.
 */
final class b_2 extends u {
  b_2() {}

  // Changes a peeked name token so that it is read as a value
  @Override
  public void a(a_2 reader) {
    if (reader instanceof h) {
      ((h) reader).o();
    } else {
      int p = reader.i;
      if (p == 0) {
        p = a_2.access$3300(reader);
      }

      if (p == 13) {
        reader.i = 9;
      } else if (p == 12) {
        reader.i = 8;
      } else if (p == 14) {
        reader.i = 10;
      } else {
        // Any other value throws and leaves i as it was.
        throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v() + " column " + reader.w() + " path " + reader.q());
      }
    }
  }
}
