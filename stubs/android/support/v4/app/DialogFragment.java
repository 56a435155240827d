// Stand-in for the support library's android.support.v4.app.DialogFragment, with the shortened
// member names kept beside the real ones. The framework android.app.DialogFragment creates, shows
// and dismisses the dialog; onCreateDialog and a(Bundle) lead to each other so either override wins.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.fm, tag);
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss */
    public void a() {
        dismiss();
    }

    /** getDialog */
    public Dialog b() {
        return getDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    /** onCreateDialog: the framework's plain dialog */
    public Dialog a(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
