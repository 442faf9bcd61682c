/*
 * Empty class with only a no-argument constructor and no behaviour.
 */
package com.gallavik.exientandroiddeeplinkinglib;

public class PluginMain
{
    public PluginMain()
    {
    }
}
