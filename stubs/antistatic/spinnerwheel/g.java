// Stand-in for the obfuscated wheel-changed listener (g) of the android-spinnerwheel library.
package antistatic.spinnerwheel;

public interface g {
    void a(AbstractWheel wheel, int oldValue, int newValue);
}
