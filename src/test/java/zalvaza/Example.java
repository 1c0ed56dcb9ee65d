/*
 * Drives the app as a script would, with no asserts: the callback's JSON is printed and app logs
 * go to stdout. It plays a video before init, then inits and exercises the video, banner and
 * interstitial calls in turn.
 */
package zalvaza;

import android.webkit.ValueCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app as Android would, and this plays the part of the game's
 * scripts, which call MetaProxy. Run it with
 * mvn -q test -Dtest=Example -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MetaProxy proxy = new MetaProxy();
        ValueCallback<JSONObject> print = json -> System.out.println("PlayVideo callback: " + json);
        // Before InitSDK, so this prints result -1.
        proxy.PlayVideo(new JSONObject(), print);
        proxy.InitSDK();
        proxy.PlayVideo(new JSONObject(), print);
        proxy.PlayVideo(new JSONObject(), print);
        proxy.ShowBanner();
        proxy.HideBanner();
        proxy.ShowInsertAd();
        // Comes right after the first, so it is logged as too soon.
        proxy.ShowInsertAd();
    }
}
