// Stand-in for the Unity engine's UnityPlayer, which this project does not rebuild: a message for
// the game is written as one log line under the tag "Unity" instead of reaching a C# script.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
