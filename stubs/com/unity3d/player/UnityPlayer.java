package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Unity engine's player view, the game's screen. It draws nothing.
 */
public class UnityPlayer extends View
{
   public static Activity currentActivity;

   /**
    * A plain View here; Unity's real player is a FrameLayout.
    */
   public UnityPlayer(Activity activity)
   {
      super(activity);
      currentActivity = activity;
   }

   /**
    * Logs the message that the engine would hand to the game's object.
    */
   public static void UnitySendMessage(String object, String method, String arg)
   {
      Log.i("Unity", "UnitySendMessage " + object + " " + method + " " + arg);
   }
}
