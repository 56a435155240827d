// Stand-in for the support library's android.support.v4.app.DialogFragment. The framework
// android.app.DialogFragment creates, shows and dismisses the dialog.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.fm, tag);
    }
}
