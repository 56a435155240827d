// Stand-in for the retry listener of an unidentified state-view library (obfuscated b.a.a).
package b.a.a;

public interface d_2 {
    /** Called when the retry button of the error view is pressed. */
    void w();
}
