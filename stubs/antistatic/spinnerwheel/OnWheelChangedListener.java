// Stand-in for OnWheelChangedListener of the android-spinnerwheel library (served under no such name).
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
