// Stand-in for the ad SDK's init callback, which can't be had here: only what MetaSDK uses.
package a.b.a.a.a.c;

public interface c {
    /** Init failed. */
    void a(int code, String message);

    /** Init succeeded. */
    void b();
}
