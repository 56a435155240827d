package com.melraro.matic.ui.views;

import android.view.View;

/**
 * Notified by WorkItemCheckBox with the new state on every setChecked.
 */
public interface OnCheckedListener {
    void onCheckedChanged(View buttonView, boolean isChecked);
}
