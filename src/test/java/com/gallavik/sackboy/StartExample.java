/*
 * Runs the app as one scripted session and prints each step: it launches the activity that the
 * manifest picks for the link or the launcher, optionally delivers a second link to the running
 * activity, signs in and out through GoogleSignInActivity, and, when a share spec is given,
 * presses share. The steps run in that order against the same game activity. Game messages are
 * read from the "Unity" log, and m_gameMessagesPrinted makes each one print once. Installing share
 * apps and unpacking the chooser reuse GallavikAndroidNativeSharingToolTest's helpers.
 */
package com.gallavik.sackboy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.gallavik.gameon.serviceproviders.googlesignin.GoogleSignInActivity;
import com.google.android.gms.auth.api.identity.SignInClient;

import gallavik.com.exientandroidnativesharinglib.GallavikAndroidNativeSharingTool;
import gallavik.com.exientandroidnativesharinglib.GallavikAndroidNativeSharingToolTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The program's start, not a test: Robolectric plays Android and launches the app, and this class
 * plays the game's scripts' part. Left out of `mvn test`; README's start command runs it. Inputs,
 * as system properties, each optional:
 * link (the link that opens the app), link2 (a link that arrives while it runs);
 * clientId, account, token (the server client ID, and the account picker's answer; no account
 * dismisses the picker); share (a share spec JSON file), apps (share apps installed, comma-separated).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    /**
     * Index of the first log line not yet printed; the log only grows, so with a launch link and
     * link2 it goes 0, 1, 2 and the second call prints only the second link.
     */
    private int m_gameMessagesPrinted = 0;

    @Test
    public void run() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        Intent launch = link == null
            ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Keeps resolution inside this app, so another app's launcher or link handler cannot be
        // picked.
        launch.setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(launch, 0);
        System.out.println("launch: " + (link == null ? "launcher" : "VIEW " + link) + " -> " + target.activityInfo.name);
        // The class is loaded by the resolved name, so whichever activity the manifest matches is
        // the one that runs.
        ActivityController<? extends Activity> game = Robolectric.buildActivity(
            Class.forName(target.activityInfo.name).asSubclass(Activity.class), launch).setup();
        printGameMessages();

        if (System.getProperty("link2") != null)
        {
            System.out.println("new intent: VIEW " + System.getProperty("link2"));
            // newIntent hands the link to the running activity rather than creating a new one, as
            // when a link arrives while the app is open.
            game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link2"))));
            printGameMessages();
        }

        signInAndOut(game.get());

        if (System.getProperty("share") != null)
            share(game.get());
    }

    private void printGameMessages()
    {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (; m_gameMessagesPrinted < messages.size(); m_gameMessagesPrinted++)
            System.out.println("  game received: " + messages.get(m_gameMessagesPrinted).msg);
    }

    private static void signInAndOut(Activity game)
    {
        System.out.println("sign in with client ID " + System.getProperty("clientId"));
        GoogleSignInActivity.prepare(System.getProperty("clientId"), new GoogleSignInActivity.ResultCallback()
        {
            public void onLoginSuccess(String userName, String idToken) { System.out.println("  callback: onLoginSuccess(" + userName + ", " + idToken + ")"); }
            // getMessage is called on the exception, so each reported failure must carry one.
            public void onLoginFailure(Exception exception) { System.out.println("  callback: onLoginFailure(" + exception.getMessage() + ")"); }
            public void onLogoutSuccess() { System.out.println("  callback: onLogoutSuccess()"); }
            public void onLogoutFailure(Exception exception) { System.out.println("  callback: onLogoutFailure(" + exception.getMessage() + ")"); }
        });
        GoogleSignInActivity.login(game);
        Intent started = shadowOf(game).getNextStartedActivity();
        shadowOf(game).clearNextStartedActivities();
        GoogleSignInActivity signIn = Robolectric.buildActivity(GoogleSignInActivity.class, started).setup().get();

        ShadowActivity.IntentForResult picker = shadowOf(signIn).getNextStartedActivityForResult();
        // No request for result means sign-in stopped before the picker, as with no clientId,
        // where the failure callback has already printed.
        if (picker != null)
        {
            String account = System.getProperty("account");
            System.out.println("  account picker answers: " + (account == null ? "dismissed" : account));
            // No account answers RESULT_CANCELED with null data, and an account without a token
            // property gives a null token extra.
            Intent answer = account == null ? null : new Intent()
                .putExtra(SignInClient.EXTRA_ID, account)
                .putExtra(SignInClient.EXTRA_ID_TOKEN, System.getProperty("token"));
            shadowOf(signIn).receiveResult(picker.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        }
        System.out.println("  sign-in activity finished: " + signIn.isFinishing());

        System.out.println("sign out");
        GoogleSignInActivity.logout(game);
    }

    private static void share(Activity game) throws Exception
    {
        // With no apps property the default "" splits into one blank entry, which is skipped, so
        // no share app is installed.
        String apps = System.getProperty("apps", "");
        System.out.println("share " + System.getProperty("share") + " with apps: " + apps);
        for (String packageName : apps.split(","))
            if (!packageName.isBlank())
                GallavikAndroidNativeSharingToolTest.installShareApp(packageName.trim());

        // Drops intents started earlier so the next read is the one the share started.
        shadowOf(game).clearNextStartedActivities();
        String spec = new String(Files.readAllBytes(Paths.get(System.getProperty("share"))), StandardCharsets.UTF_8);
        GallavikAndroidNativeSharingTool.onShareClick(game, spec);

        // Null when the share started nothing, as the tests expect for unreadable JSON or no
        // qualifying app.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        if (chooser == null)
        {
            System.out.println("  nothing started");
            return;
        }
        System.out.println("  chooser: " + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // One line per package in chooser order, main target first.
        for (Intent target : GallavikAndroidNativeSharingToolTest.targetsByPackage(chooser).values())
            printTarget(target);
    }

    private static void printTarget(Intent target)
    {
        // Each target must name a component; missing extras print as null.
        System.out.println("    " + target.getComponent().getPackageName()
            + " type=" + target.getType()
            + " subject=" + target.getStringExtra(Intent.EXTRA_SUBJECT)
            + " text=\"" + target.getStringExtra(Intent.EXTRA_TEXT) + "\""
            + " stream=" + target.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }
}
