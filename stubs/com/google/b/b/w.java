// Stand-in for Gson's LinkedTreeMap (shortened copy com.google.b.b.w): the map type of parsed JSON objects.
package com.google.b.b;

import java.util.LinkedHashMap;

public final class w<K, V> extends LinkedHashMap<K, V> {
}
