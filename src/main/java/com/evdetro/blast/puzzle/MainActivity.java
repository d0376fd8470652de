package com.evdetro.blast.puzzle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.VunglePub;

import java.util.Random;

/**
 * Static methods here act on UnityPlayer.currentActivity and the shared helper, not on an
 * instance.
 */
public class MainActivity extends com.unity3d.player.UnityPlayerActivity
{

   /**
    * This stays null until onCreate runs, so a setAdVisible call made before then throws
    * NullPointerException.
    */
   private static AdmobHelper admobHelper;

   private String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
   private String bannerId = "YOUR_BANNER_AD_UNIT_ID";
   private RelativeLayout relativeLayout;
   private static final VunglePub vungle =
         VunglePub.getInstance();

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);


      relativeLayout = new RelativeLayout(UnityPlayer.currentActivity);
      // The overlay is full width and only as tall as its content. It is pinned to the bottom
      // above the Unity view and holds the banner. The content view is a FrameLayout, so gravity
      // pins it.
      FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      UnityPlayer.currentActivity.addContentView(relativeLayout, adLayoutParams);

      admobHelper = new AdmobHelper(UnityPlayer.currentActivity, relativeLayout, bannerId, 
            interstitialId);
      vungle.init(this, "YOUR_VUNGLE_APP_ID");
   }


   public static void setAdVisible(boolean isBanner, boolean isVisible)
   {

      // About one show request in five plays a Vungle video instead of an AdMob ad. A hide
      // request always reaches the AdMob helper.
      Random r = new Random();
      // nextInt(100) returns 0 to 99. Values 0 to 20 choose Vungle, which is 21 of every 100
      // show requests.
      int result = r.nextInt(100);
      if (isVisible && result <= 20)
      {
         // On this branch the AdMob helper is not called for this request.
         showVungleVideoAd();
      }
      else
      {
         admobHelper.setAdVisible(isBanner, isVisible);
      }
   }

   public static void showDialog(final String objectName, final String positiveMethod,
         final String negativeMethod)
   {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         @Override
         public void run()
         {
            // OK sends positiveMethod and Cancel sends negativeMethod to the game's object.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which)
               {
                  UnityPlayer.UnitySendMessage(objectName, which == DialogInterface.BUTTON_POSITIVE
                        ? positiveMethod : negativeMethod, "");
               }
            };
            new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("Block Mania Blast")
                  .setPositiveButton(android.R.string.ok, listener)
                  .setNegativeButton(android.R.string.cancel, listener).show();
         }
      });
   }


   public static void rate()
   {    
      openStore("https://play.google.com/store/apps/details?id=com.evdetro.blast.puzzle");
   }

   private static void openStore(final String link)
   {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         @Override
         public void run()
         {
            // Like share, any exception while starting the store page is ignored.
            try
            {
               UnityPlayer.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                     Uri.parse(link)));
            }
            catch (Exception e)
            {
            }
         }
      });
   }


   public static void share()
   {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         @Override
         public void run()
         {
            // Any exception while building or starting the chooser is ignored, and the share does
            // nothing.
            try
            {
               Intent shareIntent = new Intent(Intent.ACTION_SEND);
               shareIntent.setType("text/plain");
               shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Block Mania Blast");
               String shareMsg =
                     "https://play.google.com/store/apps/details?id=com.evdetro.blast.puzzle";
               shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
               UnityPlayer.currentActivity.startActivity(Intent.createChooser(shareIntent,
                     "Block Mania Blast"));
            }
            catch (Exception e)
            {
            }
         }
      });

   }

   public static void moregame()
   {    
      openStore("https://play.google.com/store/apps/developer?id=evdetro");
   }
   public static boolean isOnline()
   {
      ConnectivityManager connectivity = (ConnectivityManager) UnityPlayer.currentActivity
            .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = connectivity.getActiveNetworkInfo();
      return network != null && network.isConnected();
   }   

   public static boolean showVungleAd(){
      
      return showVungleVideoAd();
   }
   private static boolean showVungleVideoAd()
   {
      // A video plays only when one is ready. Otherwise this does nothing and returns false.
      if (vungle != null && vungle.isAdPlayable())
      {
         vungle.playAd();
         return true;
      }
      return false;
   }

   @Override
   protected void onPause()
   {
      super.onPause();
      // Passes the pause and resume lifecycle on to the Vungle SDK.
      if (vungle != null)
      {
         vungle.onPause();
      }
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      if (vungle != null)
      {
         vungle.onResume();
      }
   }

}
