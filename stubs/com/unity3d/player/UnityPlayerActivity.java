// Stand-in for the Unity engine's player activity, which this project does not rebuild: a plain
// Activity that keeps the newest intent as its own.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;

public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
