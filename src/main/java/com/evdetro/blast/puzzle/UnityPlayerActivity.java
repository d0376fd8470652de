package com.evdetro.blast.puzzle;

/**
 * Adds nothing. It gives UnityPlayerNativeActivity a name in this package.
 */
public class UnityPlayerActivity extends UnityPlayerNativeActivity {
    
}
