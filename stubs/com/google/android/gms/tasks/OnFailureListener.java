// Stand-in for Google Play services' task listener, which this project does not rebuild.
package com.google.android.gms.tasks;

public interface OnFailureListener
{
    void onFailure(Exception e);
}
