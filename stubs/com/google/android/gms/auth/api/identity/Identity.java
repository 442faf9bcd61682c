// Stand-in for Google Play services' Identity entry point, which this project does not rebuild.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public class Identity
{
    public static SignInClient getSignInClient(Activity activity)
    {
        return new SignInClient(activity);
    }
}
