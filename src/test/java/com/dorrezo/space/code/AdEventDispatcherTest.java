/*
 * Robolectric tests for AdEventDispatcher. Events are posted to the main looper rather than run
 * inline, then delivered to the static listener or to the callback passed with the call. Some
 * events are also logged under the tag "SLog" as "report <event>,...". Callbacks are dynamic
 * proxies that record each call's method name and arguments in calls. tearDown clears the static
 * listener so no test sees another's.
 */
package com.dorrezo.space.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrezo.space.Dorrezo;
import com.dorrezo.space.DorrezoError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdEventDispatcherTest {
    final List<String> calls = new ArrayList<>();

    /** Any callback interface, recording "method:arg,arg". */
    @SuppressWarnings("unchecked")
    <T> T recorder(Class<T> type) {
        // DorrezoError arguments are recorded by their code, which is why the expected entries end
        // in ":7".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            StringBuilder sb = new StringBuilder(m.getName());
            if (args != null) {
                for (Object a : args) {
                    sb.append(':').append(a instanceof DorrezoError ? ((DorrezoError) a).getCode() : a);
                }
            }
            calls.add(sb.toString());
            return null;
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long reported(String event) {
        // Counts the SLog lines that start with "report " followed by the event and a comma.
        return ShadowLog.getLogsForTag("SLog").stream().filter(l -> l.msg.startsWith("report " + event + ",")).count();
    }

    @After
    public void tearDown() {
        AdEventDispatcher.listener = null;
    }

    @Test
    public void relaysToListenerAndCallbacksOnTheUiThread() {
        AdEventDispatcher.listener = recorder(Dorrezo.DorrezoListener.class);
        DorrezoError error = new DorrezoError(7, "boom");
        AdEventDispatcher.reportInteractiveOpen("p1");
        // The second argument picks the callback: 0 goes to interactive, 1 to offer wall and 2 to
        // GSpace. 3 produces no call at all.
        AdEventDispatcher.dispatchOpenFailed("p1", 0, error);
        AdEventDispatcher.dispatchOpenFailed("p2", 1, error);
        AdEventDispatcher.dispatchOpenFailed("p3", 2, error);
        AdEventDispatcher.dispatchOpenFailed("p4", 3, error);
        AdEventDispatcher.reportUserInteraction("p1", "tap");
        AdEventDispatcher.notifyInitSuccess();
        AdEventDispatcher.reportPayoutSuccess(recorder(Dorrezo.PayoutCallback.class), 5);
        AdEventDispatcher.reportCompleteTasksError("t1", recorder(Dorrezo.PubTaskNotifyCallback.class), error);
        // Nothing runs until the main looper is idled.
        assertTrue("posted, not run inline", calls.isEmpty());
        idle();
        assertEquals(List.of("onInteractiveOpen:p1", "onInteractiveOpenFailed:p1:7", "onOfferWallOpenFailed:p2:7",
            "onGSpaceOpenFailed:p3:7", "onUserInteraction:p1:tap", "onInitSuccess", "onPayout:5",
            "onPubTaskNotifyError:t1:7"), calls);
        assertEquals(1, reported("onInteractiveOpen"));
        // Of the failures, only the GSpace one is reported, and only once.
        assertEquals(1, reported("onGSpaceFailed"));
    }

    @Test
    public void withoutListenerOrCallbackNothingIsPosted() {
        // A session is seeded so that the reset done on GSpace close can be observed.
        SdkHolder.Registry.instance.sessions.put("g1", new Object());
        AdEventDispatcher.reportGSpaceClose("g1");
        AdEventDispatcher.reportOfferWallOpen("o1");
        // Null callbacks post nothing and throw nothing.
        AdEventDispatcher.reportRewardsSuccess(null, null);
        AdEventDispatcher.reportInterstitialLoaded("i1", null);
        idle();
        assertTrue("the GSpace close resets the registry", SdkHolder.Registry.instance.sessions.isEmpty());
        assertEquals(0, reported("onGSpaceClose"));
        assertEquals(0, reported("onOfferWallOpen"));
        // Interstitial events are reported even without a callback.
        assertEquals(1, reported("onInterstitialReady"));
        // A missing listener is logged by name instead of being called.
        assertTrue(ShadowLog.getLogsForTag("SLog").stream().anyMatch(l -> l.msg.equals("onOfferWallOpen AdListener is null.")));
    }
}
