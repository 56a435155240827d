// Stand-in for Gson's JsonDeserializationContext (shortened copy com.google.b.u); the code calls none of its members.
package com.google.b;

public interface u {
}
