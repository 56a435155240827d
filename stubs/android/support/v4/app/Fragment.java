// Stand-in for the support library's android.support.v4.app.Fragment. It is the framework
// android.app.Fragment, so <fragment> tags in layouts are instantiated by the framework inflater and
// the framework FragmentManager drives the lifecycle, arguments, getActivity and getString.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
