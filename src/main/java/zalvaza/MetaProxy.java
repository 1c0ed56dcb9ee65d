/*
 * Exposes the ad calls to callers and forwards each one to the MetaSDK singleton, holding the app
 * key, the four placement ids and the init flag that MetaSDK reads and sets. PlayVideo checks that
 * flag, so InitSDK must run and its success callback must fire before any video is requested. The
 * banner and interstitial calls are forwarded without that check.
 */
package zalvaza;

import android.util.Log;
import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import zalvaza.ad.MetaSDK;

public class MetaProxy {
    private String TAG = "MetaProxy";
    /**
     * Taken when the object is built, so every MetaProxy shares the one MetaSDK instance.
     */
    private MetaSDK metaSDK = MetaSDK.getInstance();
    /**
     * Set only by MetaSDK's init callback; until then PlayVideo answers result -1 and returns.
     */
    public static boolean isSDKInited = false;
    public static final String appKey = "YOUR_APP_KEY";
    public static final int rewardedVideoId = 999000000;
    public static final int fullScreenVideoId = 999000001;
    public static final int bannerId = 999000002;
    public static final int interstitialId = 999000003;
    public void InitSDK() {
        metaSDK.InitSDK();
    }

    public void PlayVideo(JSONObject   adType, ValueCallback<JSONObject> callback) {
        Log.d("baoliejijia:", "MetaProxy PlayVideo");
        // Before init succeeds the callback gets result -1, as MetaSDK gives on failure.
        if (! isSDKInited) {
            Log.d("baoliejijia:", "SDK未初始化");
            if ( callback != null ) {
                JSONObject json = new JSONObject();
                try {
                    json.put("result", -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onReceiveValue(json);
            }
            return;
        }
        // Always requests a rewarded video
        int type = 0;
        int triggerTime = 0;
        // With type 0, MetaSDK skips both full-screen time checks, so triggerTime has no effect
        // here.
        metaSDK.PlayVideo(type, callback, triggerTime);
    }

    public void ShowInsertAd() {
        metaSDK.ShowInsertAd();
    }

    public void ShowBanner() {
        metaSDK.ShowBanner();
    }

    public void HideBanner() {
        metaSDK.HideBanner();
    }
}
