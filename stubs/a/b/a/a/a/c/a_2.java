// Stand-in for the ad SDK's ad callbacks, which can't be had here: only what MetaSDK uses.
package a.b.a.a.a.c;

/** Banner and interstitial callback. */
public abstract class a_2 {
    /** Failed. */
    public abstract void b(int errorCode, String errorMsg);

    /** Clicked. */
    public abstract void d();

    /** Shown. */
    public abstract void e();

    /** Closed. */
    public abstract void f();

    /** Video callback. */
    public abstract static class a_3 {
        /** Skipped. */
        public abstract void a();

        /** Failed. */
        public abstract void b(int errorCode, String errorMsg);

        /** Closed. */
        public abstract void c(Boolean flag);

        public abstract void d();

        /** Shown. */
        public abstract void e();

        public abstract void f();

        /** Rewarded. */
        public abstract void g();
    }
}
