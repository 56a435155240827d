// Stand-in for the support library's DialogFragment under its shortened name android.support.v4.app.r.
package android.support.v4.app;

public class r extends DialogFragment {
}
