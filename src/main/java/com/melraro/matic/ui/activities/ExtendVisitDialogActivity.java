/*
 * Sends the customer's answer to a visit extension. Confirm sends an approval and back sends a
 * rejection, each as a status text posted to the backend while a progress dialog shows.
 * ExtendVisitCallback handles the reply.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.data.model.VisitExtension;

public class ExtendVisitDialogActivity extends BaseActivity {

    /**
     * The status text is the only difference between the two answers, so back records a rejection
     * rather than just closing the dialog.
     */
    private void submitExtensionDecision(boolean extend) {
        VisitExtension visitExtension;
        if (extend) {
            visitExtension = new VisitExtension("Approved by customer");
        } else {
            visitExtension = new VisitExtension("Rejected by customer");
        }
        showProgress(R.string.please_wait, R.string.please_wait);
        getWebApi().approveVisitExtension(visitExtension, new ExtendVisitCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.fragment_dialog_extend, false);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back, R.id.confirm})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submitExtensionDecision(true);
                break;
            case R.id.back:
                submitExtensionDecision(false);
                break;
        }
    }
}
