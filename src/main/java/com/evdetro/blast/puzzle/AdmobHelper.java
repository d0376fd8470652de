/*
 * Shows a banner and an interstitial ad with the Google Mobile Ads SDK for one activity, using ad
 * unit ids given at construction. Every step is posted to the activity's UI thread with
 * runOnUiThread. The constructor starts loading an interstitial at once, while the banner is built
 * only on the first request to show it. setAdVisible is the only public entry point; it reads
 * bannerView, interstitialView and interLoaded, which the ad listeners update as loads finish and
 * ads close.
 */
package com.evdetro.blast.puzzle;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobHelper
{
   private AdView bannerView;
   private String bannerId;
   private String interstitialId;
   private boolean isLoaded;
   /**
    * False from the start of each interstitial request until its onAdLoaded fires; setAdVisible
    * shows the ad only while it is true.
    */
   private boolean interLoaded;
   private Activity activity;
   private InterstitialAd interstitialView;
   private RelativeLayout relativeLayout;

   public AdmobHelper(Activity activity, RelativeLayout relativeLayout, 
         String bannerId, String interstitialId)
   {
      this.activity = activity;
      this.bannerId = bannerId;
      this.interstitialId = interstitialId;
      this.relativeLayout = relativeLayout;
      // Loading starts here so an interstitial may be ready by the first show request.
      createInterstitial();
   }

   private void createBanner()
   {
      activity.runOnUiThread(new Runnable() {

         public void run()
         {
            // If the view already exists, only a new ad request is sent below.
            if (bannerView == null)
            {
               // Create an ad.
               bannerView = new AdView(activity);
               bannerView.setAdUnitId(bannerId);
               bannerView.setAdSize(AdSize.BANNER);

               // The AdView is added to the view hierarchy once it has loaded.
               final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                     RelativeLayout.LayoutParams.WRAP_CONTENT,
                     RelativeLayout.LayoutParams.WRAP_CONTENT);
               // Places the banner at the bottom center of relativeLayout.
               adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
               adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
               bannerView.setAdListener(new AdListener() {
                  @Override
                  public void onAdFailedToLoad(int errorCode)
                  {
                     super.onAdFailedToLoad(errorCode);
                  }
                  @Override
                  public void onAdLoaded()
                  {
                     // The banner is added to the layout on the first load, hidden if it was
                     // hidden meanwhile. isLoaded stops later reloads from adding it again.
                     if (!isLoaded)
                     {
                        relativeLayout.addView(bannerView, adParams);
                        isLoaded = true;
                     }
                     super.onAdLoaded();
                  }
               });

            }
            // Start loading the ad in the background.
            bannerView.loadAd(new AdRequest.Builder().build());

         }
      });
   }

   private void createInterstitial()
   {
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run()
         {
            // Reset before each new request, so a show call made before this ad loads starts
            // another load rather than calling show.
            interLoaded = false;
            interstitialView = new InterstitialAd(activity);
            interstitialView.setAdUnitId(interstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialView.loadAd(adRequest);
            interstitialView.setAdListener(new AdListener() {
               @Override
               public void onAdLoaded()
               {
                  interLoaded = true;
                 
                  super.onAdLoaded();
               }

               @Override
               public void onAdClosed()
               {
                  // A closed ad, or one that took the user out of the app, is not shown again; a
                  // new InterstitialAd is built and loaded in its place.
                  createInterstitial();
                  super.onAdClosed();
               }

               @Override
               public void onAdLeftApplication()
               {
                  createInterstitial();
                  super.onAdLeftApplication();
               }
            });
         }
      });

   }

   public void setAdVisible(final boolean isBanner, final boolean isVisible)
   {
      activity.runOnUiThread(new Runnable() {

         @Override
         public void run()
         {
            if (isBanner)
            {
               if (bannerView != null)
               {
                  // GONE hides an existing banner without removing it from the layout.
                  bannerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
               }
               else
               {
                  // With no banner yet, a hide request does nothing; a show request creates it,
                  // and it appears once loaded.
                  if (isVisible)
                  {
                     createBanner();
                  }
               }
            }
            else
            {
               if (isVisible)
               {
                  if (interLoaded && interstitialView != null)
                  {
                     interstitialView.show();
                  }
                  else
                  {
                     // When nothing is ready, this call starts a fresh load and shows nothing; a
                     // later show request may then find it loaded.
                     createInterstitial();
                  }
               }
               else
               {
                  // Dropping the reference makes the next show request fail the null check and
                  // start a new load.
                  interstitialView = null;
               }
            }
         }
      });
   }
}
