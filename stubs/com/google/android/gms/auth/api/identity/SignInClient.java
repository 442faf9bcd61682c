// Stand-in for Google Play services' One Tap sign-in client, which this project does not rebuild.
// beginSignIn fails without a server client ID, else hands back a PendingIntent for the account
// picker. The picker's result intent carries the chosen account under EXTRA_ID and its ID token
// under EXTRA_ID_TOKEN; a dismissed picker returns no such intent. signOut always succeeds.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class SignInClient
{
    private static final String ACTION_ACCOUNT_PICKER = "com.google.android.gms.auth.api.identity.ACCOUNT_PICKER";
    private static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "idToken";

    private final Activity m_activity;

    SignInClient(Activity activity)
    {
        m_activity = activity;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request)
    {
        String serverClientId = request.getGoogleIdTokenRequestOptions().getServerClientId();
        if (serverClientId == null || serverClientId.isEmpty())
            return new Task<>(null, new ApiException("No server client ID"));

        Intent picker = new Intent(ACTION_ACCOUNT_PICKER).putExtra(EXTRA_SERVER_CLIENT_ID, serverClientId);
        PendingIntent pendingIntent = PendingIntent.getActivity(m_activity, 0, picker, PendingIntent.FLAG_IMMUTABLE);
        return new Task<>(new BeginSignInResult(pendingIntent), null);
    }

    public Task<Void> signOut()
    {
        return new Task<>(null, null);
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException
    {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (id == null || idToken == null)
            throw new ApiException("No credential in the result: the account picker was dismissed");
        return new SignInCredential(id, idToken);
    }
}
