/*
 * Runs MainActivity under Robolectric against the stub SDKs and judges it by what the stubs log
 * under the tags Vungle, AdMob and Unity, by the views under the content frame, and by the intents
 * it starts. start builds a fresh activity for every test and keeps its controller and content
 * view in fields, which the helpers overlay and started read. The AdView stub delivers ad loads as
 * posts to the main looper, so tests call idle after a show request before they expect a loaded
 * banner or interstitial.
 */
package com.evdetro.blast.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts MainActivity from the launcher intent and calls it as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
   /**
    * Prefix of every Play Store address the tests expect; assertOpens and the share test append
    * the page path to it.
    */
   private static final String STORE = "https://play.google.com/store/apps/";
   private ActivityController<MainActivity> controller;
   private ViewGroup content;

   @Before
   public void start()
   {
      Context context = RuntimeEnvironment.getApplication();
      Intent launcher = context.getPackageManager().getLaunchIntentForPackage(
            context.getPackageName());
      // Fails early if the manifest's launcher entry is not MainActivity, since every test depends
      // on starting it this way.
      assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
      // setup runs create, start, postCreate, resume and visible, so the content view exists and
      // the activity has passed resume before any test runs.
      controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
      content = controller.get().findViewById(android.R.id.content);
      // Runs whatever the activity posted while starting, so each test begins with no pending
      // main-looper tasks.
      idle();
   }

   private static void idle()
   {
      // Runs every task due on the main looper, including the ad-loaded callbacks that the AdView
      // stub posts.
      shadowOf(Looper.getMainLooper()).idle();
   }

   private static List<ShadowLog.LogItem> logs(String tag)
   {
      // ShadowLog keeps what Log calls write during a test, so with the stubs these lists record
      // each SDK call in order.
      return ShadowLog.getLogsForTag(tag);
   }

   private static String last(String tag)
   {
      // Message of the newest entry for the tag; throws if the tag has no entries yet.
      return logs(tag).get(logs(tag).size() - 1).msg;
   }

   /** Calls setAdVisible again while its random branch plays a Vungle video instead. */
   private static void admob(boolean isBanner, boolean isVisible)
   {
      // A call that adds a Vungle entry is taken as having played a video, so the same call is
      // repeated until one leaves the count unchanged: with 3 entries, a call that makes 4 is
      // retried, and one that keeps 4 returns.
      int videos = logs("Vungle").size();
      MainActivity.setAdVisible(isBanner, isVisible);
      if (logs("Vungle").size() > videos)
      {
         admob(isBanner, isVisible);
      }
   }

   private RelativeLayout overlay()
   {
      // The stub activity sets the player as the content, so it must stay child 0, with the
      // overlay expected at child 1.
      assertTrue(content.getChildAt(0) instanceof UnityPlayer);
      return (RelativeLayout) content.getChildAt(1);
   }

   private Intent started()
   {
      // Pops the next started intent, so each call returns a different one, and null once none are
      // left.
      return shadowOf(controller.get()).getNextStartedActivity();
   }

   @Test
   public void startShowsTheGameWithAnOverlayAndStartsTheAdServices()
   {
      // The overlay must span the content's width and reach its bottom, so a banner aligned to the
      // overlay's bottom sits at the screen's bottom.
      assertEquals(content.getWidth(), overlay().getWidth());
      assertEquals(content.getHeight(), overlay().getBottom());
      // Index 0 means init must come before any other Vungle call.
      assertEquals("init YOUR_VUNGLE_APP_ID", logs("Vungle").get(0).msg);
      // Pausing and resuming the controller must each be forwarded to VunglePub, whose stub logs
      // the call's name.
      controller.pause();
      assertEquals("onPause", last("Vungle"));
      controller.resume();
      assertEquals("onResume", last("Vungle"));
   }

   @Test
   public void bannerIsAddedOnceAtTheBottomThenHiddenAndShown()
   {
      admob(true, true);
      // The banner joins the overlay only when its load callback runs, hence idle before reading
      // child 0.
      idle();
      View banner = overlay().getChildAt(0);
      int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
      assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
      assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
      admob(true, false);
      assertEquals(View.GONE, banner.getVisibility());
      admob(true, true);
      idle();
      assertEquals(View.VISIBLE, banner.getVisibility());
      // Showing again reuses the same view, so the overlay still holds only one child.
      assertEquals(1, overlay().getChildCount());
   }

   @Test
   public void bannerHiddenBeforeItLoadsIsAddedHiddenAndAHideNeverPlaysAVideo()
   {
      admob(true, true);
      int videos = logs("Vungle").size();
      // Forty hides in a row give a hide that could take the video branch many chances to show in
      // the Vungle count checked below.
      for (int i = 0; i < 40; i++)
      {
         MainActivity.setAdVisible(true, false);
      }
      // The load arrives only now, after the hides, and the banner must be added already GONE.
      idle();
      View banner = overlay().getChildAt(0);
      assertEquals(View.GONE, banner.getVisibility());
      assertEquals(videos, logs("Vungle").size());
      admob(true, true);
      assertEquals(View.VISIBLE, banner.getVisibility());
   }

   @Test
   public void interstitialShowsWhenLoadedAndReloadsAfterClosingOrDropping()
   {
      // Expects the ad loaded during start, so the first request shows it (1 entry) and the stub's
      // immediate close starts a reload; the second request comes before idle delivers that reload
      // and shows nothing.
      admob(false, true);
      admob(false, true);
      assertEquals(1, logs("AdMob").size());
      idle();
      // After idle delivers the reload, the third request shows again, making 2 entries.
      admob(false, true);
      assertEquals(2, logs("AdMob").size());
      idle();
      // A request with false must drop the loaded ad, so the show right after it, with no idle
      // between, finds none and the count stays at 2.
      admob(false, false);
      admob(false, true);
      assertEquals(2, logs("AdMob").size());
   }

   @Test
   public void showVungleAdPlaysAVideo()
   {
      // The stub reports an ad playable once init has run during start, so this expects true and a
      // playAd entry.
      assertTrue(MainActivity.showVungleAd());
      assertEquals("playAd", last("Vungle"));
   }

   @Test
   public void dialogSendsEachButtonsMethodToTheGameObject()
   {
      int[] buttons = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE };
      int[] labels = { android.R.string.ok, android.R.string.cancel };
      String[] methods = { "OnYes", "OnNo" };
      // Each pass opens a fresh dialog and clicks one button: pass 0 the OK-labelled positive
      // button, expecting OnYes, and pass 1 the Cancel-labelled negative one, expecting OnNo.
      for (int i = 0; i < 2; i++)
      {
         MainActivity.showDialog("Board", "OnYes", "OnNo");
         AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
         assertEquals("Block Mania Blast", shadowOf(dialog).getTitle());
         assertEquals(content.getContext().getString(labels[i]),
               dialog.getButton(buttons[i]).getText());
         dialog.getButton(buttons[i]).performClick();
         // AlertDialog delivers button clicks as a handler message, so the looper must run before
         // the listener's message appears in the log.
         idle();
         assertEquals("UnitySendMessage Board " + methods[i] + " ", last("Unity"));
      }
   }

   private void assertOpens(String page)
   {
      Intent view = started();
      assertEquals(Intent.ACTION_VIEW, view.getAction());
      // Compares parsed Uris, so the address must equal STORE plus the page exactly.
      assertEquals(Uri.parse(STORE + page), view.getData());
   }

   @Test
   public void rateOpensTheGamesStorePage()
   {
      MainActivity.rate();
      assertOpens("details?id=com.evdetro.blast.puzzle");
   }

   @Test
   public void moregameOpensThePublishersStorePage()
   {
      MainActivity.moregame();
      assertOpens("developer?id=evdetro");
   }

   @Test
   public void shareOffersTheGamesNameAndLink()
   {
      MainActivity.share();
      // The started intent is a chooser that carries the actual send intent as its EXTRA_INTENT
      // extra.
      Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals("text/plain", send.getType());
      assertEquals("Block Mania Blast", send.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals(STORE + "details?id=com.evdetro.blast.puzzle",
            send.getStringExtra(Intent.EXTRA_TEXT));
   }

   @Test
   public void isOnlineOnlyWithAConnectedNetwork()
   {
      ConnectivityManager connectivity = (ConnectivityManager) content.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
      // Expects Robolectric's default active network to count as connected.
      assertTrue(MainActivity.isOnline());
      // A network that exists but is DISCONNECTED must also read as offline, not just a missing
      // one.
      shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
      assertFalse(MainActivity.isOnline());
      // With no active network at all, the check must still return false.
      shadowOf(connectivity).setActiveNetworkInfo(null);
      assertFalse(MainActivity.isOnline());
   }
}
