/*
 * Forwards the data string of a VIEW-action intent to a named Unity object and method through
 * UnityPlayer.UnitySendMessage. The receiver object name and handler method name are fixed at
 * construction. processIntent filters by action, and onDeeplink checks the action again before
 * sending.
 */
package com.gallavik.exientandroiddeeplinkinglib.plugincode;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class GallavikAndroidDeeplinkingModule
{
    String m_nameOfDeeplinkReceiverUnityGameObject = null;
    String m_nameOfDeeplinkHandlerMethodOnDeeplinkReceiver = null;
    public GallavikAndroidDeeplinkingModule(String nameOfDeeplinkReceiverUnityGameObject, String nameOfDeeplinkHandlerMethodOnDeeplinkReceiver)
    {
        m_nameOfDeeplinkReceiverUnityGameObject = nameOfDeeplinkReceiverUnityGameObject;
        m_nameOfDeeplinkHandlerMethodOnDeeplinkReceiver = nameOfDeeplinkHandlerMethodOnDeeplinkReceiver;
    }

    public void processIntent(Intent intent)
    {
        String action = intent.getAction();
        boolean isDeepLinkIntent = Intent.ACTION_VIEW.equals(action);
        if(isDeepLinkIntent == false)
            return;

        onDeeplink(intent);
    }

    /**
     * Repeats the VIEW check so that a direct call from a subclass is filtered the same way as a
     * call through processIntent.
     */
    protected void onDeeplink(Intent intent)
    {
        String action = intent.getAction();
        boolean isDeepLinkIntent = Intent.ACTION_VIEW.equals(action);

        if(isDeepLinkIntent == false)
            return;

        String deeplinked_data_string = intent.getDataString();
        // Nothing is sent if either name or the data string is null, so a VIEW intent that carries
        // no data produces no message.
        if(m_nameOfDeeplinkReceiverUnityGameObject != null && m_nameOfDeeplinkHandlerMethodOnDeeplinkReceiver != null && deeplinked_data_string != null )
            UnityPlayer.UnitySendMessage(m_nameOfDeeplinkReceiverUnityGameObject, m_nameOfDeeplinkHandlerMethodOnDeeplinkReceiver, deeplinked_data_string);
    }
}
