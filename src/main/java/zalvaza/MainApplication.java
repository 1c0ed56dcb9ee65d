/*
 * Keeps a static reference to the running Application once onCreate runs, for code that needs a
 * context.
 */
package zalvaza;

import android.app.Application;
import android.util.Log;

public class MainApplication extends Application {
    public static Application appInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("zalvaza_app_print:", "MainApplication onCreate");
        appInstance = this;
    }
}
