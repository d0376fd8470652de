package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's interstitial. It loads as the banner stand-in does; when shown it
 * logs so and reports that the user closed it.
 */
public class InterstitialAd extends AdView
{
   public InterstitialAd(Context context)
   {
      super(context);
   }

   public void show()
   {
      Log.i("AdMob", "show interstitial");
      // Closes at once after logging; AdMob's waits for the user.
      listener.onAdClosed();
   }
}
