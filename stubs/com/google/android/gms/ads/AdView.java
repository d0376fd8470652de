package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner view: a plain view whose ad loads later on the main looper.
 */
public class AdView extends View
{
   AdListener listener;

   public AdView(Context context)
   {
      super(context);
   }

   public void setAdUnitId(String adUnitId)
   {
   }

   public void setAdSize(AdSize adSize)
   {
   }

   public void setAdListener(AdListener listener)
   {
      this.listener = listener;
   }

   /**
    * Always succeeds one looper pass later; real AdMob fetches and may fail.
    */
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
}
