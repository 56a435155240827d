/*
 * Contract for receiving the position of a navigation drawer item the user selects.
 */
package com.melraro.matic.ui.fragments;

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
