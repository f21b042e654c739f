/*
 * Drives the plug-in on a Robolectric activity through push status, a push-message broadcast and
 * QQ and Qzone shares, and prints each script call it loads into the view instead of asserting.
 * The activity, view and plug-in are built per instance in that order, because each one needs the
 * one before it. Each share is answered by reading the started intent from the activity's shadow
 * and passing a made-up result to onActivityResult.
 */
package com.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.zywx.wbpalmstar.engine.EBrowserView;

/** Does the AppCan engine's part: loads the plug-in on an Activity and calls it as a page would. */
@RunWith(RobolectricTestRunner.class)
public class UexTestObjectExample {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EBrowserView view = new EBrowserView(activity);
    private final UexTestObject plugin = new UexTestObject(activity, view);

    @Test
    public void run() throws Exception {
        // An empty entry stands for no argument and is passed as an empty array.
        for (String status : new String[] {"", "0", "1"}) {
            plugin.setPushStatus(status.isEmpty() ? new String[0] : new String[] {status});
            plugin.getPushStatus(new String[0]);
            show();
        }
        activity.sendBroadcast(new Intent(UexTestObject.MESSAGE_RECEIVED_ACTION)
                .putExtra("message", "hello").putExtra("extras", "{\"id\":7}"));
        // The receiver runs on the main looper, so the looper is idled before the page call is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        show();

        plugin.registerQQ(new String[] {"1104"});
        plugin.shareToQQ(new String[] {"News", "Today", "http://localhost/a"});
        answer();
        plugin.shareToQzone(new String[] {"News", "Today", "http://localhost/a", "a.jpg,b.jpg"});
        answer();
        System.out.println("clean: " + plugin.clean());
    }

    /** Answers the started share as the QQ app would. */
    private void answer() throws InterruptedException {
        IntentForResult started = started(activity);
        Intent answer = new Intent().putExtra("ret", 0).putExtra("shared", started.intent.getStringExtra("title"));
        plugin.onActivityResult(started.requestCode, Activity.RESULT_OK, answer);
        show();
    }

    static IntentForResult started(Activity activity) throws InterruptedException {
        IntentForResult started = null;
        // Polls up to 500 times, 10 ms apart, for about five seconds in all, and returns null if
        // no activity was started, which makes answer throw at started.intent.
        for (int i = 0; i < 500 && (started = shadowOf(activity).getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(10);
        }
        return started;
    }

    private void show() {
        System.out.println(shadowOf(view).getLastLoadedUrl());
    }
}
