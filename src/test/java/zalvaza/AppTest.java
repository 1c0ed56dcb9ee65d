/*
 * Runs the app under Robolectric with the real a_2 class, which answers every ad call at once on
 * the test's thread, so each result can be checked straight after its call. Results are read from
 * the JSON each callback gets, gathered in results, and from messages logged under the app's print
 * tag.
 */
package zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import zalvaza.ad.MetaSDK;

/** One test a job, through the app as it is joined: MetaProxy, MetaSDK and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Filled in call order by the callbacks, so index 0 is the first answer.
     */
    private final List<JSONObject> results = new ArrayList<>();

    /**
     * True when any message logged under the tag contains text anywhere in it.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("zalvaza_app_print").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void appStartSetsAppInstance() {
        // setup() takes the activity through creation, which starts the application; the asserts
        // check that MainApplication stored itself as appInstance.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.appInstance);
    }

    @Test
    public void initSetsSDKInitedAndLogsFailure() {
        // Reset first, so an earlier test's init does not carry in.
        MetaProxy.isSDKInited = false;
        MainApplication.appInstance = null;
        new MetaProxy().InitSDK();
        assertFalse(MetaProxy.isSDKInited);
        assertTrue(logged("SDK初始化失败"));

        // Once an app is set, the same call succeeds.
        MainApplication.appInstance = RuntimeEnvironment.getApplication();
        new MetaProxy().InitSDK();
        assertTrue(MetaProxy.isSDKInited);
    }

    @Test
    public void rewardedVideoFailsBeforeInitAndRewardsAfter() throws Exception {
        MetaProxy.isSDKInited = false;
        MetaProxy proxy = new MetaProxy();
        // Not inited: the callback has already run with result -1 when PlayVideo returns.
        proxy.PlayVideo(new JSONObject(), results::add);
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getInt("result"));

        proxy.InitSDK();
        proxy.PlayVideo(new JSONObject(), results::add);
        assertEquals(2, results.size());
        assertEquals(1, results.get(1).getInt("result"));
    }

    @Test
    public void fullScreenVideoPlaysAfterTriggerTime() throws Exception {
        MetaSDK sdk = new MetaSDK();
        sdk.InitSDK();
        // Type 1 is the full-screen video; trigger time 0 leaves no wait to refuse it.
        sdk.PlayVideo(1, results::add, 0);
        assertEquals(1, results.get(0).getInt("result"));
        assertTrue(logged("adPos:" + MetaProxy.fullScreenVideoId));
    }

    @Test
    public void interstitialShowsOncePerMinute() {
        MetaSDK sdk = new MetaSDK();
        sdk.InitSDK();
        // Straight after the first, so only the first is shown and this one is refused as too
        // soon.
        sdk.ShowInsertAd();
        sdk.ShowInsertAd();
        assertTrue(logged("插屏展示成功"));
        assertTrue(logged("插屏时间间隔未到"));
    }

    @Test
    public void bannerShows() {
        MetaProxy proxy = new MetaProxy();
        proxy.InitSDK();
        proxy.ShowBanner();
        assertTrue(logged("banner展示成功"));
        proxy.HideBanner();
    }
}
