/*
 * Replaces a_2.a() with a mock, so MetaSDK's ad calls land on it and no callback runs by itself.
 * Each test captures the listener MetaSDK passed and calls its methods by hand to act out shown,
 * rewarded, skipped, failed or closed events, then checks results and logs. The static mock must
 * be opened before each test and closed after it, or the next mockStatic on this thread fails.
 */
package zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static zalvaza.AppTest.logged;

import a.b.a.a.a.a_2;
import a.b.a.a.a.c.a_2.a_3;
import a.b.a.a.a.c.c;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zalvaza.ad.MetaSDK;

/** MetaSDK's delay and count rules, driving the listeners it hands to a mocked ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class MetaSDKTest {
    /**
     * Only each callback's result; optInt reads a missing key as 0.
     */
    private final List<Integer> results = new ArrayList<>();
    private final a_2 ads = mock(a_2.class);
    /**
     * JUnit makes a new test object per test, so every test gets a fresh MetaSDK with no earlier
     * plays, closes or init time.
     */
    private final MetaSDK sdk = new MetaSDK();
    private MockedStatic<a_2> sdkStatic;

    @Before
    public void mockSdk() {
        sdkStatic = mockStatic(a_2.class);
        sdkStatic.when(a_2::a).thenReturn(ads);
    }

    @After
    public void closeSdk() {
        sdkStatic.close();
    }

    private void play(MetaSDK metaSDK, int type, int triggerTime) {
        metaSDK.PlayVideo(type, json -> results.add(json.optInt("result")), triggerTime);
    }

    /**
     * Checks that c was called exactly times times and returns the listener from the last call, so
     * a repeated count proves a later play never reached the SDK.
     */
    private a_3 video(int times) {
        ArgumentCaptor<a_3> video = ArgumentCaptor.forClass(a_3.class);
        verify(ads, times(times)).c(anyInt(), video.capture());
        return video.getValue();
    }

    /**
     * Counts only calls made with the banner or interstitial id, so HideBanner's call with
     * position 0 is not counted.
     */
    private a.b.a.a.a.c.a_2 ad(int times, boolean banner) {
        ArgumentCaptor<a.b.a.a.a.c.a_2> ad = ArgumentCaptor.forClass(a.b.a.a.a.c.a_2.class);
        if (banner) {
            verify(ads, times(times)).b(eq(MetaProxy.bannerId), ad.capture());
        } else {
            verify(ads, times(times)).a(eq(MetaProxy.interstitialId), ad.capture());
        }
        return ad.getValue();
    }

    @Test
    public void fullScreenRefusedWithinTriggerTimeOfInitAndOfLastVideo() {
        sdk.InitSDK();
        ArgumentCaptor<c> init = ArgumentCaptor.forClass(c.class);
        verify(ads).d(any(), eq(MetaProxy.appKey), init.capture());
        // The mock runs no callbacks, so init success is reported by hand to start the init clock.
        init.getValue().b();
        play(sdk, 1, 30);
        assertEquals(List.of(0), results);
        assertTrue(logged("距离游戏启动不足30秒"));
        verify(ads, never()).c(anyInt(), any());

        // Never inited, so no wait counts from init: the first full-screen play reaches the SDK.
        MetaSDK notInited = new MetaSDK();
        play(notInited, 1, 30);
        // The failure gives -1 and does not hold back the next play, which reaches the SDK as
        // video(2) shows.
        video(1).b(1, "failed");
        play(notInited, 1, 30);
        video(2).c(true);
        // Once the second video has closed, this third one is refused with 0 and never reaches the
        // SDK.
        play(notInited, 1, 30);
        video(2);
        assertEquals(List.of(0, -1, 0), results);
        assertTrue(logged("距离上次播放全屏视频不足30秒"));
    }

    @Test
    public void videoGivesZeroWhenSkippedAndMinusOneOnFailure() {
        play(sdk, 0, 0);
        verify(ads).c(eq(MetaProxy.rewardedVideoId), any());
        // Skipping gives 0 and a failure later on the same listener still gives -1, so each event
        // yields its own result.
        video(1).a();
        video(1).b(2, "version not support");
        assertEquals(List.of(0, -1), results);
    }

    @Test
    public void interstitialAskedAgainAtOnceAfterFailure() {
        sdk.ShowInsertAd();
        // A failure starts no interval: the next call reaches the SDK at once, unlike a shown
        // interstitial in AppTest.
        ad(1, false).b(1, "failed");
        sdk.ShowInsertAd();
        ad(2, false);
    }

    @Test
    public void bannerRefusedWithinMinuteOfCloseAndForGoodAfterFive() {
        sdk.ShowBanner();
        a.b.a.a.a.c.a_2 banner = ad(1, true);
        // Shown, then closed by hand; the close starts a 60-second wait, so the next ShowBanner is
        // refused.
        banner.e();
        banner.f();
        sdk.ShowBanner();
        assertTrue(logged("距离上一次手动关闭banner不足60秒"));
        // Four more closes make five, after which the banner is refused for good; ad(1, true) then
        // shows only the first request reached the SDK.
        for (int i = 0; i < 4; i++) {
            banner.f();
        }
        sdk.ShowBanner();
        assertTrue(logged("不再展示banner"));
        ad(1, true);

        sdk.HideBanner();
        // HideBanner asks for position 0, which a_2 treats as hide.
        verify(ads).b(eq(0), any());
    }
}
