/*
 * Drives the ad library singleton reached through a.b.a.a.a.a_2.a() and turns its callbacks into
 * JSON results. Timing caps are kept in this singleton's fields. InitSDK registers the app key,
 * and on success it stamps initSdkTime and sets MetaProxy.isSDKInited; PlayVideo reads that stamp
 * for full-screen requests. Video outcomes reach the caller's callback as result 1, 0 or -1, while
 * banner and interstitial outcomes are only logged. Each cap compares System.currentTimeMillis()
 * with a stored timestamp, and every stamp is written inside a callback passed to the library.
 */
package zalvaza.ad;

import a.b.a.a.a.c.a_2;
import a.b.a.a.a.c.c;

import android.util.Log;
import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import zalvaza.MainApplication;
import zalvaza.MetaProxy;

public class MetaSDK {
    private static MetaSDK instance;
    /**
     * Stays 0 until init succeeds, so before then the elapsed time equals the full epoch time and
     * the full-screen start check passes.
     */
    private long initSdkTime = 0;
    /**
     * Starts at 0, so the first ShowInsertAd is never held back by the 60-second gap.
     */
    private long lastShowInsertTime = 0;
    /**
     * Starts at 0, so the first ShowBanner passes the 60-second check.
     */
    private long lastCloseBannerTime = 0;
    /**
     * Counts f() calls on the banner callback; once it reaches 5, ShowBanner stops for the life of
     * this object.
     */
    private int closeBannerCount = 0;
    /**
     * Starts at 0 and is set only for type 1 requests, so the first full-screen request always
     * passes the since-last check.
     */
    private long lastFullVideoTime = 0;
    public static MetaSDK getInstance() {
        if (instance == null) {
            instance = new MetaSDK();
        }
        return instance;
    }
    public void InitSDK() {
        Log.d("zalvaza_app_print", "MetaSDK initSDK");
        Log.d("zalvaza_app_print", "MetaSDK initSDK：appKey " + MetaProxy.appKey);
        // The anonymous c only logs in a(int, String), leaving isSDKInited false; b() records the
        // time and opens PlayVideo in MetaProxy.
        a.b.a.a.a.a_2.a().d(MainApplication.appInstance, MetaProxy.appKey, new c() {
            @Override
            public void a(int i, String s) {
                Log.d("zalvaza_app_print", "233" + "SDK初始化失败，i=" + i + "  s=" + s);
            }

            @Override
            public void b() {
                Log.d("zalvaza_app_print", "233" + "SDK初始化成功");
                initSdkTime = System.currentTimeMillis();
                MetaProxy.isSDKInited = true;
            }
        });
    }

    public void PlayVideo(int type, ValueCallback<JSONObject> callback, int triggerTime) {
        Log.d("zalvaza_app_print", "MetaSDK PlayVideo");
        // Type 1 selects the full-screen placement; any other type, including MetaProxy's 0, uses
        // the rewarded id and skips both time checks.
        int adPos = MetaProxy.rewardedVideoId;
        if ( type == 1 ) {
            adPos = MetaProxy.fullScreenVideoId;
            // Full-screen videos need triggerTime seconds since SDK init and since the last one
            Log.d("zalvaza_app_print", "当前启动时间：" + (System.currentTimeMillis() - initSdkTime) / 1000);
            // triggerTime is in seconds: with triggerTime 30 and init 12,000 ms ago, 12000 <
            // 30000, so the caller gets result 0 and no ad is requested.
            if (System.currentTimeMillis() - initSdkTime < triggerTime * 1000) {
                Log.d("zalvaza_app_print", "全屏视频-距离游戏启动不足" + triggerTime + "秒");
                if ( callback != null ) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(json);
                }
                return ;
            } else {
                Log.d("zalvaza_app_print", "距离上次播放全屏视频时间：" + ((System.currentTimeMillis() - lastFullVideoTime) / 1000));
                // Uses the same threshold, measured from the stamp that c() sets on a full-screen
                // request rather than from the request itself.
                if (System.currentTimeMillis() - lastFullVideoTime < triggerTime * 1000) {
                    Log.d("zalvaza_app_print", "全屏视频-距离上次播放全屏视频不足" + triggerTime + "秒");
                    if ( callback != null ) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onReceiveValue(json);
                    }
                    return;
                }
            }
        }
        Log.d("zalvaza_app_print", "adPos:" + adPos);
        // Of the callbacks below, a() answers 0, b() answers -1 and g() answers 1; c() only moves
        // the full-screen stamp.
        a.b.a.a.a.a_2.a().c(adPos, new a_2.a_3() {
            @Override
            public void a() {
                Log.d("zalvaza_app_print", "onVideoShowSkip");
                if ( callback != null ) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(json);
                }
            }

            @Override
            public void b(int errorCode, String errorMsg) {
                Log.d("zalvaza_app_print", "视频播放失败：" + errorCode + "," + errorMsg);
                if ( callback != null ) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(json);
                }
                // The callback already has -1 at this point; the text checks below only add a log
                // line for two specific messages.
                String str = "uninitialized verification";
                if (str.equals(errorMsg)) {
                    Log.d("zalvaza_app_print", str);
                    return;
                }
                str = "version not support";
                if (str.equals(errorMsg)) {
                    Log.d("zalvaza_app_print", str);
                }
            }

            @Override
            public void c(Boolean flag) {
                // type is captured from PlayVideo, so rewarded requests never move
                // lastFullVideoTime.
                if ( type == 1 ) {
                    lastFullVideoTime = System.currentTimeMillis();
                }
                Log.d("zalvaza_app_print", "播放结果：" + flag);
                Log.d("zalvaza_app_print", "onVideoClose" + lastFullVideoTime);
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
                Log.d("zalvaza_app_print", "onVideoShow");
            }

            @Override
            public void f() {

            }

            @Override
            public void g() {
                Log.d("zalvaza_app_print", "onVideoReward");
                if ( callback != null ) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(json);
                }
            }
        });


    }

    public void ShowBanner() {
        Log.d("zalvaza_app_print", "MetaSDK ShowBanner：" + MetaProxy.bannerId);
        // The close-count cap is checked first, then a 60,000 ms gap since the last close; either
        // check drops the request with no result given to anyone.
        if (closeBannerCount >= 5) {
            Log.d("zalvaza_app_print", "手动关闭banner的次数已达5次，不再展示banner");
            return;
        }
        if (System.currentTimeMillis() - lastCloseBannerTime < 1000 * 60 * 1) {
            Log.d("zalvaza_app_print", "距离上一次手动关闭banner不足60秒");
            return;
        }
        Log.d("zalvaza_app", "22222222222");
        // f() is the only callback here that changes state: each call stamps the close time and
        // bumps the count, so the fifth call makes the count 5 and blocks every later ShowBanner.
        a.b.a.a.a.a_2.a().b(MetaProxy.bannerId, new a_2() {
            @Override
            public void b(int errorCode, String errorMsg) {
                Log.d("zalvaza_app_print", "MetaSDK banner展示失败:" + errorCode + "," + errorMsg);
            }

            @Override
            public void d() {
                Log.d("zalvaza_app_print", "MetaSDK banner点击");
            }

            @Override
            public void e() {
                Log.d("zalvaza_app_print", "MetaSDK banner展示成功");
            }

            @Override
            public void f() {
                lastCloseBannerTime = System.currentTimeMillis();
                closeBannerCount++;
                Log.d("zalvaza_app_print", "MetaSDK banner手动关闭,更新时间戳:" + lastCloseBannerTime + "  手动关闭次数为：" + closeBannerCount);
            }
        });
    }

    public void HideBanner() {
        Log.d("zalvaza_app_print", "MetaSDK HideBanner");
        // Calls the same b method as ShowBanner but passes id 0 and empty callbacks, so no
        // timestamp or count changes here.
        a.b.a.a.a.a_2.a().b(0, new a_2() {
            @Override
            public void b(int errorCode, String errorMsg) {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }

            @Override
            public void f() {

            }
        });
    }

    public void ShowInsertAd() {
        Log.d("zalvaza_app_print", "MetaSDK ShowInsertAd");
        // The gap is measured from the last e() callback, not the last request; a show stamped 45
        // s ago blocks because 45000 < 60000.
        if (System.currentTimeMillis() - lastShowInsertTime < 1000 * 60 * 1) {
            Log.d("zalvaza_app_print", "插屏时间间隔未到");
            return;
        }
        a.b.a.a.a.a_2.a().a(MetaProxy.interstitialId, new a_2() {
            @Override
            public void b(int errorCode, String errorMsg) {
                Log.d("zalvaza_app_print", "MetaSDK 插屏展示失败" + errorCode + " " + errorMsg);
            }

            @Override
            public void d() {
                Log.d("zalvaza_app_print", "MetaSDK 插屏点击");
            }

            @Override
            public void e() {
                lastShowInsertTime = System.currentTimeMillis();
                Log.d("zalvaza_app_print", "MetaSDK 插屏展示成功,更新时间戳：" + lastShowInsertTime);
            }

            @Override
            public void f() {
                Log.d("zalvaza_app_print", "MetaSDK 插屏关闭");
            }
        });
    }
}
