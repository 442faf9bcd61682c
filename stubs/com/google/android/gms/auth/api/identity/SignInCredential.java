// Stand-in for Google Play services' SignInCredential, which this project does not rebuild.
package com.google.android.gms.auth.api.identity;

public class SignInCredential
{
    private final String m_id;
    private final String m_googleIdToken;

    SignInCredential(String id, String googleIdToken)
    {
        m_id = id;
        m_googleIdToken = googleIdToken;
    }

    public String getId()
    {
        return m_id;
    }

    public String getGoogleIdToken()
    {
        return m_googleIdToken;
    }
}
