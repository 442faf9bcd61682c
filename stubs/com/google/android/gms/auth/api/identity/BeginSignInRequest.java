// Stand-in for Google Play services' BeginSignInRequest, which this project does not rebuild:
// holds the ID token options that the sign-in client reads.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest
{
    private final GoogleIdTokenRequestOptions m_googleIdTokenRequestOptions;

    private BeginSignInRequest(GoogleIdTokenRequestOptions googleIdTokenRequestOptions)
    {
        m_googleIdTokenRequestOptions = googleIdTokenRequestOptions;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions()
    {
        return m_googleIdTokenRequestOptions;
    }

    public static class Builder
    {
        private GoogleIdTokenRequestOptions m_googleIdTokenRequestOptions;

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options)
        {
            m_googleIdTokenRequestOptions = options;
            return this;
        }

        /**
         * Play services' builder stores this flag for the built request; this stub ignores it.
         */
        public Builder setAutoSelectEnabled(boolean autoSelectEnabled)
        {
            return this;
        }

        public BeginSignInRequest build()
        {
            return new BeginSignInRequest(m_googleIdTokenRequestOptions);
        }
    }

    public static class GoogleIdTokenRequestOptions
    {
        private final String m_serverClientId;

        private GoogleIdTokenRequestOptions(String serverClientId)
        {
            m_serverClientId = serverClientId;
        }

        public static Builder builder()
        {
            return new Builder();
        }

        public String getServerClientId()
        {
            return m_serverClientId;
        }

        public static class Builder
        {
            private String m_serverClientId;

            /**
             * Here setSupported and setFilterByAuthorizedAccounts drop their arguments, while the
             * real builder keeps both on the built options.
             */
            public Builder setSupported(boolean supported)
            {
                return this;
            }

            public Builder setServerClientId(String serverClientId)
            {
                m_serverClientId = serverClientId;
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts)
            {
                return this;
            }

            public GoogleIdTokenRequestOptions build()
            {
                return new GoogleIdTokenRequestOptions(m_serverClientId);
            }
        }
    }
}
