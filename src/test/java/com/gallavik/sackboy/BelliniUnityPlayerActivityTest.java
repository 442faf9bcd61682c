/*
 * Checks that deep links reach the game: launch resolves each intent through the app's manifest,
 * asserts it lands on BelliniUnityPlayerActivity, then creates that activity with it. A message to
 * the game shows up as a log line under the tag "Unity", as UnityPlayer.UnitySendMessage writes it
 * here, so one VIEW link gives exactly one line reading DeeplinkingManager.OnDeeplink(link).
 */
package com.gallavik.sackboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BelliniUnityPlayerActivityTest
{
    private static final String LINK = "com.gallavik.sackboy://open/level?id=7";

    /** Android picks the activity that the manifest names for the intent, then creates it. */
    private static ActivityController<BelliniUnityPlayerActivity> launch(Intent intent)
    {
        // A null target, where no manifest filter matches, makes the next line fail before any
        // activity is built.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(BelliniUnityPlayerActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(BelliniUnityPlayerActivity.class, intent).setup();
    }

    private static Intent launcher()
    {
        // setPackage keeps resolution inside this app, so only its own launcher activity can
        // match.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.gallavik.sackboy");
    }

    private static List<ShadowLog.LogItem> gameMessages()
    {
        return ShadowLog.getLogsForTag("Unity");
    }

    @Test
    public void launcherStartSendsNothingToTheGame()
    {
        launch(launcher());

        assertTrue(gameMessages().isEmpty());
    }

    @Test
    public void launchByViewLinkSendsTheLinkToTheGame()
    {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));

        assertEquals(1, gameMessages().size());
        assertEquals("DeeplinkingManager.OnDeeplink(" + LINK + ")", gameMessages().get(0).msg);
    }

    @Test
    public void viewLinkWhileRunningReachesTheGameAndOtherActionsDoNot()
    {
        ActivityController<BelliniUnityPlayerActivity> running = launch(launcher());

        // SEND carries the same link as the VIEW below, so only the action decides whether the
        // game hears it, and the count of 1 after the VIEW also proves the SEND left no line.
        running.newIntent(new Intent(Intent.ACTION_SEND, Uri.parse(LINK)));
        assertTrue(gameMessages().isEmpty());

        running.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertEquals(1, gameMessages().size());
        assertEquals("DeeplinkingManager.OnDeeplink(" + LINK + ")", gameMessages().get(0).msg);
    }
}
