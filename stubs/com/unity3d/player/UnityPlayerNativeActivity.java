package com.unity3d.player;

/**
 * Stand-in for the Unity engine's older name for its activity.
 */
public class UnityPlayerNativeActivity extends UnityPlayerActivity
{
}
