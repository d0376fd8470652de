package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's interstitial: it loads later on the main looper, and when shown it
 * logs so and reports that the user closed it.
 */
public class InterstitialAd
{
   private AdListener listener;

   public InterstitialAd(Context context)
   {
   }

   public void setAdUnitId(String adUnitId)
   {
   }

   public void setAdListener(AdListener listener)
   {
      this.listener = listener;
   }

   public void loadAd(AdRequest request)
   {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run()
         {
            listener.onAdLoaded();
         }
      });
   }

   public void show()
   {
      Log.i("AdMob", "show interstitial");
      listener.onAdClosed();
   }
}
