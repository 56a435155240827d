// Stand-in for Gson's JsonSerializationContext (shortened copy com.google.b.ad); the code calls none of its members.
package com.google.b;

public interface ad {
}
