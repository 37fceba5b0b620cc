/*
 * Drives OpenInstall's static entry points under Robolectric. One test feeds intents to getWakeUp
 * and watches what the adapter records. The other reports effect points, reads their sum from the
 * store, and then toggles the first-launch flag of an OpenInstall2.
 */
package com.fm.openinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fm.openinstall.effect.EffectPointStore;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenInstallTest {
    /**
     * A one-element array lets the anonymous adapter hand back the woken data, because a captured
     * local can't be reassigned; it stays null until a wake-up arrives.
     */
    private final AppData[] woke = new AppData[1];
    private final AppWakeUpAdapter adapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            woke[0] = data;
        }
    };

    @Test
    public void aLinkWakesTheAppWithItsChannelAndDataAndOtherIntentsDoNot() {
        OpenInstall.getWakeUp(new Intent(Intent.ACTION_MAIN), adapter);
        assertNull(woke[0]);
        // A view link on another host must not wake the app, even though it carries c and d
        // parameters.
        OpenInstall.getWakeUp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/j?c=x&d=y")), adapter);
        assertNull(woke[0]);

        // From this link the c parameter becomes the channel and d becomes the data, as the
        // asserts below expect.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.openinstall.io/j?c=store&d=book101"));
        OpenInstall.getWakeUp(link, adapter);
        assertEquals("store", woke[0].getChannel());
        assertEquals("book101", woke[0].getData());
        assertTrue(new OpenInstall2(RuntimeEnvironment.getApplication(), "").isNewInstallIntent(link));
    }

    @Test
    public void effectPointsAddUpAndTheFirstLaunchIsMarked() {
        OpenInstall.reportEffectPoint("And_bindPhone", 1L);
        OpenInstall.reportEffectPoint("And_bindPhone", 2L);
        // Idling the main looper runs any queued work of the two reports before the store is read;
        // the values 1 and 2 add up to 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3L, EffectPointStore.getInstance(RuntimeEnvironment.getApplication()).get("And_bindPhone"));

        OpenInstall2 sdk = new OpenInstall2(RuntimeEnvironment.getApplication(), "");
        assertTrue(sdk.isFirstLaunch());
        sdk.markNotFirstLaunch();
        assertFalse(sdk.isFirstLaunch());
    }
}
