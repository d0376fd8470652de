package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Vungle video ad SDK: it logs each call and plays nothing.
 */
public class VunglePub
{
   private static final VunglePub instance = new VunglePub();
   private boolean initialised;

   public static VunglePub getInstance()
   {
      return instance;
   }

   public void init(Context context, String appId)
   {
      initialised = true;
      Log.i("Vungle", "init " + appId);
   }

   public boolean isAdPlayable()
   {
      // True from init on; Vungle's is true only once an ad is cached.
      return initialised;
   }

   public void playAd()
   {
      Log.i("Vungle", "playAd");
   }

   public void onPause()
   {
      Log.i("Vungle", "onPause");
   }

   public void onResume()
   {
      Log.i("Vungle", "onResume");
   }
}
