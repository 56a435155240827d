// Stand-in for com.facebook.model.GraphUser of the Facebook Android SDK 3 (not served for this build).
package com.facebook.model;

public interface GraphUser {
    String getId();

    String getName();

    Object getProperty(String propertyName);
}
