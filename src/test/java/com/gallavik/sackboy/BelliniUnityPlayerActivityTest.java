package com.gallavik.sackboy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BelliniUnityPlayerActivityTest
{
    private static final String LINK = "com.gallavik.sackboy://open/level?id=7";

    @Test
    public void launchByViewLinkSendsTheLinkToTheGame()
    {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(BelliniUnityPlayerActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(BelliniUnityPlayerActivity.class, view).setup();

        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        assertEquals("DeeplinkingManager.OnDeeplink(" + LINK + ")", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
