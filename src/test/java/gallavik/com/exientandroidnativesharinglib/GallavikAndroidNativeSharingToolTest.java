/*
 * Tests onShareClick end to end under Robolectric: share installs three fake apps that take
 * plain-text ACTION_SEND, presses share on the application with a spec, and returns the chooser
 * started, which targetsByPackage splits into one intent per package. The tests cover per-app
 * content, strict destination lists, the cases that start nothing, and image attachment.
 * installShareApp and targetsByPackage are public because StartExample uses them.
 */
package gallavik.com.exientandroidnativesharinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GallavikAndroidNativeSharingToolTest
{
    /**
     * The three packages look up as EMAIL, TWITTER and GENERIC, so one run sees an app with its
     * own content, one using the generic content with a mail type, and one plain.
     */
    private static final String GMAIL = "com.google.android.gm";
    private static final String TWITTER = "com.twitter.android";
    private static final String NOTES = "org.example.notes";

    /** Installs an app on the device with an activity that takes ACTION_SEND text/plain. */
    public static void installShareApp(String packageName) throws Exception
    {
        ComponentName activity = new ComponentName(packageName, packageName + ".ShareActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // IfNotPresent lets share install the same apps on every call, as
        // badJsonAndNoQualifyingAppStartNothing does twice.
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packageManager.addIntentFilterForActivity(activity, filter);
    }

    /** Presses share with the spec, as the game does, and returns the chooser started, or null. */
    private static Intent share(String json) throws Exception
    {
        for (String packageName : new String[]{GMAIL, TWITTER, NOTES})
            installShareApp(packageName);
        Application app = RuntimeEnvironment.getApplication();
        // Called on the Application, not an activity, which is why the chooser needs
        // FLAG_ACTIVITY_NEW_TASK, checked below.
        GallavikAndroidNativeSharingTool.onShareClick(app, json);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The chooser's targets in its order: the main intent, then the initial intents. */
    public static Map<String, Intent> targetsByPackage(Intent chooser)
    {
        Map<String, Intent> targets = new LinkedHashMap<>();
        // EXTRA_INTENT is the chooser's main target and EXTRA_INITIAL_INTENTS the rest; each must
        // carry a component, which gives the package key.
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        targets.put(first.getComponent().getPackageName(), first);
        Parcelable[] more = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // With one target there are no initial intents, and a package seen twice keeps its first
        // position but the later intent.
        if (more != null)
            for (Parcelable target : more)
                targets.put(((Intent) target).getComponent().getPackageName(), (Intent) target);
        return targets;
    }

    @Test
    public void shareShowsOneChooserWithEachAppsContent() throws Exception
    {
        Intent chooser = share("{\"sharingActionTitle\":\"Share score\",\"contentByDestination\":{"
            + "\"GENERIC\":{\"subject\":\"Score\",\"text\":\"I won\",\"url\":\"https://example.com/p\"},"
            + "\"TWITTER\":{\"text\":\"Tweet\"}}}");

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share score", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Map<String, Intent> targets = targetsByPackage(chooser);
        assertEquals(Set.of(GMAIL, TWITTER, NOTES), targets.keySet());

        Intent notes = targets.get(NOTES);
        assertEquals(Intent.ACTION_SEND, notes.getAction());
        assertEquals("text/plain", notes.getType());
        assertEquals("Score", notes.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected text starts with a space and joins text and url with a space, while the
        // subject stays in EXTRA_SUBJECT only.
        assertEquals(" I won https://example.com/p", notes.getStringExtra(Intent.EXTRA_TEXT));
        // Gmail gets the same generic text as Notes but the mail MIME type.
        assertEquals("message/rfc822", targets.get(GMAIL).getType());
        assertEquals(" I won https://example.com/p", targets.get(GMAIL).getStringExtra(Intent.EXTRA_TEXT));
        // TWITTER's own entry replaces the generic one entirely: no url and no subject.
        assertEquals(" Tweet", targets.get(TWITTER).getStringExtra(Intent.EXTRA_TEXT));
        assertNull(targets.get(TWITTER).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void strictListAndMissingContentLeaveAppsOut() throws Exception
    {
        Intent chooser = share("{\"strictDestinationList\":[\"TWITTER\",\"EMAIL\"],"
            + "\"contentByDestination\":{\"TWITTER\":{\"text\":\"Tweet\"}}}");

        // EMAIL is listed but has no content and there is no GENERIC entry, and Notes is not
        // listed, so only Twitter is left.
        assertEquals(Set.of(TWITTER), targetsByPackage(chooser).keySet());
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
    }

    @Test
    public void badJsonAndNoQualifyingAppStartNothing() throws Exception
    {
        assertNull(share("{\"contentByDestination\": ["));
        // INSTAGRAM is the only allowed destination and no installed app maps to it.
        assertNull(share("{\"strictDestinationList\":[\"INSTAGRAM\"],"
            + "\"contentByDestination\":{\"GENERIC\":{\"text\":\"Hi\"}}}"));
    }

    /** The only test that attaches an image: FileProvider keeps the first data folder's roots. */
    @Test
    public void imageIsAttachedThroughFileProvider() throws Exception
    {
        // The expected URI joins the provider authority, the root name files and the file name, so
        // the file sits directly in getFilesDir.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        Intent chooser = share("{\"strictDestinationList\":[\"GENERIC\"],\"contentByDestination\":{\"GENERIC\":"
            + "{\"text\":\"Look\",\"imageFilePath\":\"" + image.getAbsolutePath() + "\",\"imageMimeType\":\"image/png\"}}}");

        Intent notes = targetsByPackage(chooser).get(NOTES);
        assertEquals(Uri.parse("content://com.gallavik.sackboy.provider/files/shot.png"),
            notes.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((notes.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("image/png", notes.getType());
    }
}
