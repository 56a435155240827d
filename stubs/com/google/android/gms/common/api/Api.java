// Stand-in for com.google.android.gms.common.api.Api of Google Play services (an API a client may use).
package com.google.android.gms.common.api;

public final class Api {
}
