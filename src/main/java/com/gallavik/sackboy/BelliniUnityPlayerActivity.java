/*
 * Extends the Unity player activity so that deep-link intents, both the launch intent and later
 * ones delivered to a running instance, reach a deep-linking module that targets the
 * DeeplinkingManager object's OnDeeplink method. prep creates the module once and is called on
 * every entry path.
 */
package com.gallavik.sackboy;

import android.content.Intent;
import android.os.Bundle;

import com.gallavik.exientandroiddeeplinkinglib.plugincode.GallavikAndroidDeeplinkingModule;
import com.unity3d.player.UnityPlayerActivity;

public class BelliniUnityPlayerActivity extends UnityPlayerActivity
{
    protected static final String NAME_OF_DEEPLINK_RECEIVER_UNITYGAMEOBJECT = "DeeplinkingManager";
    protected static final String NAME_OF_DEEPLINK_HANDLER_METHOD = "OnDeeplink";

    private GallavikAndroidDeeplinkingModule m_deeplinkingModule = null;

    private boolean m_bInitialised = false;
    protected void prep()
    {
        if(m_bInitialised)
            return;

        if(m_deeplinkingModule == null)
            m_deeplinkingModule = new GallavikAndroidDeeplinkingModule( NAME_OF_DEEPLINK_RECEIVER_UNITYGAMEOBJECT,NAME_OF_DEEPLINK_HANDLER_METHOD);

        m_bInitialised = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Runs before super.onCreate so the module exists before any setup in the base class.
        prep();

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        processIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        prep();
        super.onNewIntent(intent);
        processIntent(intent);
    }

    private void processIntent(Intent intent)
    {
        // Called again here so this method does not depend on the caller having run prep; the flag
        // makes repeated calls cheap.
        prep();

        if(m_deeplinkingModule != null)
            m_deeplinkingModule.processIntent(intent);
    }
}
