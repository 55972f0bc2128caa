/*
 * Calls yoyo's static entry points after a real Robolectric launch and checks their effects from
 * outside: the content view's children, the intents the activity starts and the text the library
 * stubs print to System.out. Each test calls start() to create and resume the activity and drain
 * the main looper, then makes static calls. It drains the looper again whenever a call's effect is
 * posted to the main thread rather than applied at once. The content view is read by index, in the
 * layout LaunchTest checks: child 1 holds the splash, child 2 the banner container and child 3 the
 * icon container.
 */
package jp.lannero.app.yoyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The static entry points that the game's native side calls, each run through a launched yoyo. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own controller,
	 * and lifeCyclePausesIconsAndFinishReachesNative drives this same controller through pause and
	 * resume.
	 */
	private final ActivityController<yoyo> controller = Robolectric.buildActivity(yoyo.class);

	/**
	 * setup() runs create, start and resume, and idling the main looper afterwards runs what yoyo
	 * posted during setup; the view lookups in these tests depend on it.
	 */
	private yoyo start(){
		controller.setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** What the call, with the tasks it posts, prints to System.out. */
	private static String output(Runnable call){
		// The stream is swapped before the call and the looper is drained inside the try, so text
		// printed by posted tasks is captured too; the autoflushing PrintStream puts each println
		// into the buffer at once, and finally restores System.out even when the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			call.run();
			ShadowLooper.idleMainLooper();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private static ViewGroup content(Activity activity){
		return activity.findViewById(android.R.id.content);
	}

	private static Intent started(Activity activity){
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test public void initPlatformRemovesSplashOnce(){
		// Right after launch, the splash container holds just the splash image.
		ViewGroup main = (ViewGroup) content(start()).getChildAt(1);
		assertEquals(1, main.getChildCount());
		// The removal is posted, so it shows only after the looper runs; the second call must
		// leave the already empty container as it is.
		yoyo.initPlatform();
		ShadowLooper.idleMainLooper();
		assertEquals(0, main.getChildCount());
		yoyo.initPlatform();
		ShadowLooper.idleMainLooper();
		assertEquals(0, main.getChildCount());
	}

	@Test public void deviceInfo(){
		start();
		// "en" is the locale before any qualifiers are set; after switching the qualifiers to ja,
		// a newly set-up yoyo makes getLanguage report ja.
		assertEquals("en", yoyo.getLanguage());
		assertEquals(Build.MODEL, yoyo.getModelName());
		assertEquals(Build.VERSION.RELEASE, yoyo.getOSVersion());
		RuntimeEnvironment.setQualifiers("ja");
		Robolectric.buildActivity(yoyo.class).setup();
		assertEquals("ja", yoyo.getLanguage());
	}

	@Test public void isNetworkedFollowsActiveNetwork(){
		start();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network counts as networked; a disconnected one, or no active network
		// at all (null), does not.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(yoyo.isNetworked());
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(yoyo.isNetworked());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(yoyo.isNetworked());
	}

	@Test public void openURLViewsIt(){
		yoyo activity = start();
		// The URL must come back unchanged as the data of an ACTION_VIEW intent.
		yoyo.openURL("https://example.com/");
		Intent intent = started(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/", intent.getDataString());
	}

	@Test public void sendTwitterAndFacebookShareText(){
		yoyo activity = start();
		yoyo.sendTwitter("tw");
		yoyo.sendFacebook("fb");
		// getNextStartedActivity hands back the most recently started intent first, so the
		// Facebook share, started second, is checked before the Twitter one.
		for (String text : new String[] { "fb", "tw" }) {
			Intent intent = started(activity);
			assertEquals(Intent.ACTION_SEND, intent.getAction());
			assertEquals("text/plain", intent.getType());
			assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test public void sendTwitterWithResultRewardsOnlyOnSuccess(){
		yoyo activity = start();
		// With no activity able to take a plain-text share, the call returns false and starts
		// nothing.
		assertFalse(yoyo.sendTwitterWithResult("score", 3));
		assertNull(started(activity));

		// Registers a Twitter composer that resolves ACTION_SEND of text/plain, so the second call
		// finds a target.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.name = "com.twitter.ComposerActivity";
		info.activityInfo.packageName = "com.twitter";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = "com.twitter";
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, info);

		assertTrue(yoyo.sendTwitterWithResult("score", 3));
		ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		// The share is started for a result with request code 1001 and is aimed explicitly at the
		// resolved component.
		assertEquals(1001, sent.requestCode);
		assertEquals(new ComponentName("com.twitter", "com.twitter.ComposerActivity"), sent.intent.getComponent());
		// Only RESULT_OK reaches the native callback, carrying the 3 passed in above; a cancelled
		// share prints no twitterSuccess.
		assertFalse(output(() -> shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_CANCELED, null))
			.contains("twitterSuccess"));
		assertTrue(output(() -> shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null))
			.contains("native twitterSuccess(3)"));
	}

	@Test public void isInstalledAndExecApp(){
		yoyo activity = start();
		// The app's own package counts as installed; an unknown or empty package name does not.
		assertTrue(yoyo.isInstalled("jp.lannero.app.yoyo"));
		assertFalse(yoyo.isInstalled("no.such.app"));
		assertFalse(yoyo.isInstalled(""));
		// Launching a package that is not installed starts nothing; launching this package starts
		// yoyo itself.
		yoyo.execApp("no.such.app");
		assertNull(started(activity));
		yoyo.execApp("jp.lannero.app.yoyo");
		assertEquals(yoyo.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test public void showAndHideBanner(){
		// With argument 2, showAD makes the banner VISIBLE and enabled, and hideAD makes it GONE
		// and disabled, each only after the looper runs.
		View banner = ((ViewGroup) content(start()).getChildAt(2)).getChildAt(0);
		yoyo.showAD(2);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isEnabled());
		yoyo.hideAD();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(banner.isEnabled());
	}

	@Test public void iconAdShowsAndHidesOnlyForNend(){
		View icons = content(start()).getChildAt(3);
		// Only type 2 changes the icon container: showIconAd(1) leaves it GONE and hideIconAd(0)
		// leaves it VISIBLE.
		yoyo.showIconAd(1);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, icons.getVisibility());
		yoyo.showIconAd(2);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, icons.getVisibility());
		yoyo.hideIconAd(0);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, icons.getVisibility());
		yoyo.hideIconAd(2);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, icons.getVisibility());
	}

	@Test public void cpiAdWallOnlyForType3(){
		yoyo activity = start();
		// Types 0 to 2 start no activity; only type 3 opens AMoAd's wall activity.
		for (int type = 0; type < 3; type++) {
			yoyo.showCPIAdWall(type);
			ShadowLooper.idleMainLooper();
			assertNull(started(activity));
		}
		yoyo.showCPIAdWall(3);
		ShadowLooper.idleMainLooper();
		assertEquals(AMoAdSdkWallActivity.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test public void aidDialogs(){
		start();
		// showDisplayAd(1) and showTerminateAd(2) open no Aid dialog. showDisplayAd(2) opens the
		// on-demand dialog through the PLAIN_TEXT controller, and showTerminateAd(3) opens the
		// on-exit one through the POPUP_IMAGE controller.
		assertFalse(output(() -> { yoyo.showDisplayAd(1); yoyo.showTerminateAd(2); }).contains("showDialog"));
		assertTrue(output(() -> yoyo.showDisplayAd(2))
			.contains("aid showDialog(ON_DEMAND) YOUR_AID_MEDIA_CODE_TEXT, PLAIN_TEXT"));
		assertTrue(output(() -> yoyo.showTerminateAd(3))
			.contains("aid showDialog(ON_EXIT) YOUR_AID_MEDIA_CODE_IMAGE, POPUP_IMAGE"));
	}

	@Test public void firstTimeInTodayOnlyOnce(){
		start();
		// The AMoAd stub stores today's date on every call, so a second call on the same day
		// returns false.
		assertTrue(yoyo.isFirstTimeInToday());
		assertFalse(yoyo.isFirstTimeInToday());
	}

	@Test public void scoresAndLeaderBoardReachGameFeat(){
		start();
		// setScore(1, …) sends under the ranking id jp.lannero.app.yoyo.score, while setScore(2,
		// …) prints an empty id and sends with no id; the whole output must appear in exactly this
		// order.
		String out = output(() -> { yoyo.setScore(1, 100); yoyo.setScore(2, 5); yoyo.showLeaderBoard(); });
		assertTrue(out, out.contains("gamefeat sendScore([jp.lannero.app.yoyo.score], [100])\n"
			+ "sendScore() score=5, id=\ngamefeat sendScore([], [5])\ngamefeat show(jp.lannero.app.yoyo.score)"));
	}

	@Test public void lifeCyclePausesIconsAndFinishReachesNative(){
		start();
		// Pause and resume are forwarded to the nend icon loader, and finishing the activity
		// reaches the native appFinish.
		assertTrue(output(controller::pause).contains("nend NendAdIconLoader.pause()"));
		assertTrue(output(controller::resume).contains("nend NendAdIconLoader.resume()"));
		assertTrue(output(() -> controller.get().finish()).contains("native appFinish()"));
	}

	/** Icon size, its right and top margins and the banner's bottom margin on a width x height screen. */
	private static int[] fit(int width, int height) throws Exception {
		// DSP_W and DSP_H are written by reflection to 640 and 960 before the build, so the
		// fitting is computed against that design size whatever their access.
		for (String name : new String[] { "DSP_W", "DSP_H" }) {
			Field field = yoyo.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setInt(null, name.equals("DSP_W") ? 640 : 960);
		}
		// At mdpi one dp is one pixel, so width and height are the screen size in pixels.
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-mdpi");
		// A fresh activity is built under the new configuration; the test's shared controller is
		// left unused.
		ViewGroup content = content(Robolectric.buildActivity(yoyo.class).setup().get());
		ShadowLooper.idleMainLooper();
		LinearLayout.LayoutParams icon = (LinearLayout.LayoutParams)
			((ViewGroup) content.getChildAt(3)).getChildAt(0).getLayoutParams();
		LinearLayout.LayoutParams banner = (LinearLayout.LayoutParams)
			((ViewGroup) content.getChildAt(2)).getChildAt(0).getLayoutParams();
		return new int[] { icon.width, icon.rightMargin, icon.topMargin, banner.bottomMargin };
	}

	@Test public void screenFitOnDesignShapeAndTallScreen() throws Exception {
		// 2:3 scales by 2 with no margin; on 16:9, 640x1136 is fitted to the width.
		assertArrayEquals(new int[] { 60, 16, 5, 0 }, fit(320, 480));
		// At 320 wide, the 640 design width is halved, so the expected values come from design
		// values of 120, 32 and 10. At 1170 wide the factor is 1170/640 = 1.828125, so 120 →
		// 219.375 → 219, 32 → 58.5 → 58 and 10 → 18.28 → 18. The fitted height is 1136 × 1.828125
		// ≈ 2077 against 2080, which is where the extra 1 on the top margin and the banner's 1
		// appear.
		assertArrayEquals(new int[] { 219, 58, 18 + 1, 1 }, fit(1170, 2080));
	}
}
