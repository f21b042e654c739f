/*
 * Checks the push status, push-message and share paths against the exact script calls the plug-in
 * loads into the view, as read back by lastCall. Every test gets a new activity, view and plug-in,
 * and clean runs after each one. Shares are answered by calling onActivityResult with the request
 * code of the started activity.
 */
package com.test;

import static com.test.UexTestObjectExample.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.zywx.wbpalmstar.engine.EBrowserView;

@RunWith(RobolectricTestRunner.class)
public class UexTestObjectTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EBrowserView view = new EBrowserView(activity);
    private final UexTestObject plugin = new UexTestObject(activity, view);

    /**
     * This also runs after tests that already called clean, so a second clean must not throw.
     */
    @After
    public void close() {
        plugin.clean();
    }

    @Test
    public void pushStatusFollowsSetPushStatus() {
        // expected[i] is the status read after set[i]: no argument gives 1, and "2" reads back as
        // 0, the same as "0".
        String[] expected = {"1", "0", "0", "1"};
        String[] set = {"", "0", "2", "1"};
        for (int i = 0; i < set.length; i++) {
            plugin.setPushStatus(set[i].isEmpty() ? new String[0] : new String[] {set[i]});
            plugin.getPushStatus(new String[0]);
            assertEquals("uexAddy.cbGetPushStatus(0,2," + expected[i] + ")", lastCall());
        }
    }

    @Test
    public void pushMessageBroadcastReachesThePage() {
        activity.sendBroadcast(new Intent(UexTestObject.MESSAGE_RECEIVED_ACTION).putExtra("message", "m").putExtra("extras", "e"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uexAddy.cbGetPushInfo(0,0,'e')", lastCall());
        // After clean a broadcast must no longer reach the page, which shows as the earlier call
        // staying last.
        plugin.clean();
        activity.sendBroadcast(new Intent(UexTestObject.MESSAGE_RECEIVED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uexAddy.cbGetPushInfo(0,0,'e')", lastCall());
    }

    @Test
    public void shareToQQAnswersThroughActivityResult() throws Exception {
        // Neither share here may start an activity: the first follows an empty app id and the
        // second has only two arguments; registerQQ with no argument must keep id1, as the appId
        // check further down confirms.
        plugin.registerQQ(new String[] {""});
        plugin.shareToQQ(new String[] {"t", "s", "u"});
        plugin.registerQQ(new String[] {"id1"});
        plugin.registerQQ(new String[0]);
        plugin.shareToQQ(new String[] {"t", "s"});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // QQShare's check refuses the empty title, and the error text must reach the page; the
        // loop waits up to about five seconds for it.
        plugin.shareToQQ(new String[] {"", "s", "u"});
        for (int i = 0; i < 500 && shadowOf(view).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("uexAddy.cbshareToQQ(0,0,'title is missing')", lastCall());

        // A fourth argument is passed on as imageUrl, and the result's extras come back as the
        // Bundle's text.
        plugin.shareToQQ(new String[] {"t", "s", "u", "i.jpg"});
        IntentForResult started = started(activity);
        assertEquals("id1", started.intent.getStringExtra("appId"));
        assertEquals("i.jpg", started.intent.getStringExtra("imageUrl"));
        plugin.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("ret", 0));
        assertEquals("uexAddy.cbshareToQQ(0,0,'Bundle[{ret=0}]')", lastCall());

        assertEquals(true, plugin.clean());
        plugin.registerQQ(new String[] {"id2"});
        plugin.shareToQQ(new String[] {"t", "s", "u"});
        assertEquals("id2", started(activity).intent.getStringExtra("appId"));
    }

    @Test
    public void shareToQzoneAnswersOnlyItsOwnRequest() throws Exception {
        plugin.registerQQ(new String[] {"id1"});
        // This QQ share is started but never answered, so its listener is still waiting when the
        // Qzone result arrives; only cbshareToQzone may answer.
        plugin.shareToQQ(new String[] {"t", "s", "u"});
        started(activity);
        plugin.shareToQzone(new String[] {"t", "s", "u", "a.jpg,b.jpg"});
        IntentForResult started = started(activity);
        assertEquals(2, started.intent.getStringArrayListExtra("imageUrl").size());
        plugin.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals("uexAddy.cbshareToQzone(0,0,'Bundle[{}]')", lastCall());
    }

    /** The script call that last reached the page, without the check around it. */
    private String lastCall() {
        String url = shadowOf(view).getLastLoadedUrl();
        // Keeps the text between the first '{' and the trailing ";}", so
        // "javascript:if(f){f(0,2,1);}" gives "f(0,2,1)"; if nothing was loaded the URL is null
        // and this throws.
        return url.substring(url.indexOf('{') + 1, url.length() - 2);
    }
}
