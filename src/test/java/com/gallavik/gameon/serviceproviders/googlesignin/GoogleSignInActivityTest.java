/*
 * Drives GoogleSignInActivity as the game does: a running game activity calls login, the intent
 * that login started becomes the sign-in activity, and that activity's request for a result is
 * answered as the account picker would answer it. Each callback lands in m_calls as one string, so
 * a test checks which callbacks fired, in what order and how often.
 */
package com.gallavik.gameon.serviceproviders.googlesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallavik.sackboy.BelliniUnityPlayerActivity;
import com.google.android.gms.auth.api.identity.SignInClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInActivityTest
{
    private final List<String> m_calls = new ArrayList<>();
    /**
     * Login success keeps the account and token in its string, while failures drop the exception,
     * so the tests check only that exactly one failure was reported.
     */
    private final GoogleSignInActivity.ResultCallback m_callback = new GoogleSignInActivity.ResultCallback()
    {
        public void onLoginSuccess(String userName, String idToken) { m_calls.add("onLoginSuccess " + userName + " " + idToken); }
        public void onLoginFailure(Exception exception) { m_calls.add("onLoginFailure"); }
        public void onLogoutSuccess() { m_calls.add("onLogoutSuccess"); }
        public void onLogoutFailure(Exception exception) { m_calls.add("onLogoutFailure"); }
    };
    private Activity m_game;

    @Before
    public void startGame()
    {
        // setup() takes the game through create, start and resume, so it can start other
        // activities and its shadow records what it started.
        m_game = Robolectric.buildActivity(BelliniUnityPlayerActivity.class).setup().get();
    }

    /** Runs login from the game and creates GoogleSignInActivity from the intent it started. */
    private GoogleSignInActivity login(String clientId)
    {
        GoogleSignInActivity.prepare(clientId, m_callback);
        GoogleSignInActivity.login(m_game);
        // A null intent here would mean login started nothing; building the activity from the
        // started intent takes the place of Android launching it.
        Intent started = shadowOf(m_game).getNextStartedActivity();
        return Robolectric.buildActivity(GoogleSignInActivity.class, started).setup().get();
    }

    /** The account picker, another app, answers the request that the sign-in started. */
    private static void answerPicker(GoogleSignInActivity signIn, int resultCode, Intent result)
    {
        // The sign-in must already have started a request for result, and receiveResult matches
        // the answer to that request by its intent.
        ShadowActivity.IntentForResult picker = shadowOf(signIn).getNextStartedActivityForResult();
        shadowOf(signIn).receiveResult(picker.intent, resultCode, result);
    }

    @Test
    public void signInReportsTheChosenAccountAndTokenAndFinishes()
    {
        GoogleSignInActivity signIn = login("server-client-id");
        answerPicker(signIn, Activity.RESULT_OK, new Intent()
            .putExtra(SignInClient.EXTRA_ID, "player@example.com")
            .putExtra(SignInClient.EXTRA_ID_TOKEN, "id-token-1"));

        assertEquals(List.of("onLoginSuccess player@example.com id-token-1"), m_calls);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void dismissedPickerReportsOneFailureAndFinishes()
    {
        GoogleSignInActivity signIn = login("server-client-id");
        answerPicker(signIn, Activity.RESULT_CANCELED, null);

        assertEquals(List.of("onLoginFailure"), m_calls);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void loginWithoutClientIdReportsOneFailureAndFinishes()
    {
        // No picker is answered here, so the single failure and the finish must both happen during
        // setup alone.
        GoogleSignInActivity signIn = login(null);

        assertEquals(List.of("onLoginFailure"), m_calls);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void logoutReportsSuccess()
    {
        // Logout without a prior login still reports success, and no login callback appears.
        GoogleSignInActivity.prepare("server-client-id", m_callback);
        GoogleSignInActivity.logout(m_game);

        assertEquals(List.of("onLogoutSuccess"), m_calls);
    }
}
