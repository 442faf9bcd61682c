/*
 * Runs Google One Tap sign-in in a short-lived activity and reports the outcome through a static
 * callback. Callers must call prepare first, which stores the server client id and the callback in
 * static fields. login then starts this activity, onCreate builds the request and launches the One
 * Tap UI, and onActivityResult reads the credential and finishes the activity. logout signs out
 * through a new client and reports through the same callback, so it also depends on prepare having
 * run. Each failure or cancel in onCreate, and each credential error in the REQ_ONE_TAP result,
 * calls onLoginFailure and finishes the activity.
 */
package com.gallavik.gameon.serviceproviders.googlesignin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GoogleSignInActivity extends Activity {
    private static final String TAG = "GoogleSignInActivity";

    /**
     * Created in onCreate and reused in onActivityResult to decode the returned credential intent,
     * so it is valid only for this activity instance.
     */
    private SignInClient m_oneTapClient;

    /**
     * Static so the value set by prepare is still there for the new activity instance that login
     * creates; until prepare runs it is null and would be passed as the server client id.
     */
    private static String ms_clientId;

    /**
     * Must be called before login or logout; a later call replaces both values for every flow that
     * follows.
     */
    public static void prepare(String clientId, ResultCallback callback)
    {
        Log.e(TAG, "prepare");
        ms_clientId = clientId;
        ms_callback = callback;
    }

    /**
     * The sign-in itself begins in onCreate of the new instance; the result arrives later through
     * the callback, not as a return value.
     */
    public static void login(Activity activity)
    {
        Log.e(TAG, "login");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(activity.getApplicationContext(), GoogleSignInActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Listeners are registered against the given activity, so Play Services removes them when that
     * activity stops.
     */
    public static void logout(Activity activity)
    {
        Log.e(TAG, "logout");

        Identity.getSignInClient(activity)
            .signOut()
            .addOnSuccessListener(activity,
                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e(TAG, "one-tap signOut onSuccess");
                        ms_callback.onLogoutSuccess();
                    }
                })
            .addOnFailureListener(activity,
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "one-tap signOut onFailure");
                        Log.d(TAG, "one-tap signOut onFailure exception: " + e.getLocalizedMessage());
                        ms_callback.onLogoutFailure(e);
                    }
                })
            .addOnCanceledListener(activity,
                new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.e(TAG, "one-tap signOut canceled");
                        // There is no dedicated cancel callback, so cancellation is reported as a
                        // logout failure with a plain exception whose message is Canceled.
                        ms_callback.onLogoutFailure(new Exception("Canceled"));
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate");


        m_oneTapClient = Identity.getSignInClient(this);
        // Auto-select is disabled, so the user always picks an account in the UI instead of being
        // signed in without a prompt.
        final BeginSignInRequest signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                // Your server's client ID, not your Android client ID.
                .setServerClientId(ms_clientId)
                // Show all accounts, not only those previously used to sign in.
                .setFilterByAuthorizedAccounts(false)
                .build())
            .setAutoSelectEnabled(false)
            .build();

        // Start a One Tap sign-in flow.
        Log.e(TAG, "onCreate: beginSignIn");
        // beginSignIn only produces a pending intent; the UI is shown by
        // startIntentSenderForResult in the success listener, and its answer comes back to
        // onActivityResult under REQ_ONE_TAP.
        m_oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(this,
                new OnSuccessListener<BeginSignInResult>()
                {
                    @Override
                    public void onSuccess(
                        BeginSignInResult beginSignInResult)
                    {
                        Log.e(TAG, "one-tap signIn onSuccess");
                        // signIn result returned below
                        try {
                            // On success the activity stays open until onActivityResult runs; if
                            // sending the intent throws, the failure is reported and the activity
                            // is closed here.
                            GoogleSignInActivity.this.startIntentSenderForResult(
                                beginSignInResult.getPendingIntent().getIntentSender(),
                                REQ_ONE_TAP,
                                null,
                                0,
                                0,
                                0);
                        }
                        catch (IntentSender.SendIntentException e)
                        {
                            Log.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                            ms_callback.onLoginFailure(e);
                            GoogleSignInActivity.this.finish();
                        }
                    }
                })
            .addOnFailureListener(this,
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e)
                    {
                        Log.e(TAG, "one-tap signIn onFailure");
                        Log.d(TAG, "one-tap signIn onFailure exception: " + e.getLocalizedMessage());
                        ms_callback.onLoginFailure(e);
                        GoogleSignInActivity.this.finish();
                    }
                })
            .addOnCanceledListener(this,
                new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.e(TAG, "one-tap signIn canceled");
                        ms_callback.onLoginFailure(new Exception("Canceled"));
                        GoogleSignInActivity.this.finish();
                    }
                });
        // Logged before any listener runs, because beginSignIn completes asynchronously.
        Log.e(TAG, "onCreate: done");
    }

    @Override
    protected void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        // Only REQ_ONE_TAP is handled; any other request code leaves the activity open and calls
        // no callback.
        switch(requestCode) {
            case REQ_ONE_TAP:
                Log.e(TAG, "onActivityResult REQ_ONE_TAP");
                try {
                    // Throws ApiException when the returned intent holds no usable credential, and
                    // that is reported as a login failure.
                    SignInCredential credential = m_oneTapClient.getSignInCredentialFromIntent(data);
                    String idToken = credential.getGoogleIdToken();
                    // Passed to the callback as the userName argument, together with the ID token.
                    String username = credential.getId();

                    ms_callback.onLoginSuccess(username, idToken);
                } catch (ApiException e) {
                    Log.d(TAG, "one-tap signIn result exception: " + e.getLocalizedMessage());
                    ms_callback.onLoginFailure(e);
                }
                Log.e(TAG, "onActivityResult REQ_ONE_TAP done");
                // Finishes on both success and failure, so control returns to the activity that
                // called login.
                GoogleSignInActivity.this.finish();
                break;
        }
    }


    /**
     * Shared by the login and logout flows and called by every listener without a null check, so
     * prepare must set it before any flow runs.
     */
    private static ResultCallback ms_callback;
    private static final int REQ_ONE_TAP = 2;  // Can be any integer unique to the Activity
    /**
     * Login results go to the first two methods and logout results to the last two; cancellations
     * are delivered as failures.
     */
    public interface ResultCallback {
        void onLoginSuccess(String userName, String idToken);
        void onLoginFailure(Exception exception);

        void onLogoutSuccess();
        void onLogoutFailure(Exception exception);
    };
}
