// Stand-in for the ad SDK, an ad service that can't be had here: it shows no ad and draws no view.
// It keeps only whether init succeeded and answers each call at once, on the caller's thread.
package a.b.a.a.a;

import android.content.Context;

import a.b.a.a.a.c.c;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final String UNINITIALIZED = "uninitialized verification";
    private boolean initialized;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Initialises with the app's context and key. */
    public void d(Context context, String appKey, c listener) {
        if (context == null || appKey == null || appKey.isEmpty()) {
            listener.a(-1, "context or appKey missing");
            return;
        }
        initialized = true;
        listener.b();
    }

    /** Plays the video at adPos to its reward. */
    public void c(int adPos, a.b.a.a.a.c.a_2.a_3 listener) {
        if (!initialized) {
            listener.b(-1, UNINITIALIZED);
            return;
        }
        listener.e();
        listener.g();
        listener.c(true);
    }

    /** Shows the banner at adPos; position 0 hides it. */
    public void b(int adPos, a.b.a.a.a.c.a_2 listener) {
        if (adPos == 0) {
            return;
        }
        if (!initialized) {
            listener.b(-1, UNINITIALIZED);
            return;
        }
        listener.e();
    }

    /** Shows the interstitial at adPos until it is closed. */
    public void a(int adPos, a.b.a.a.a.c.a_2 listener) {
        if (!initialized) {
            listener.b(-1, UNINITIALIZED);
            return;
        }
        listener.e();
        listener.f();
    }
}
