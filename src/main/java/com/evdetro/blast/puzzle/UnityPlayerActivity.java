/*
 * Subclass of UnityPlayerNativeActivity that adds no behavior of its own.
 */
package com.evdetro.blast.puzzle;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
    
}
