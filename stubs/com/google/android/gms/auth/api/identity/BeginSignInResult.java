// Stand-in for Google Play services' BeginSignInResult, which this project does not rebuild.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class BeginSignInResult
{
    private final PendingIntent m_pendingIntent;

    BeginSignInResult(PendingIntent pendingIntent)
    {
        m_pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent()
    {
        return m_pendingIntent;
    }
}
