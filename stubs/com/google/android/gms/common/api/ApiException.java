// Stand-in for Google Play services' ApiException, which this project does not rebuild.
package com.google.android.gms.common.api;

public class ApiException extends Exception
{
    public ApiException(String message)
    {
        super(message);
    }
}
