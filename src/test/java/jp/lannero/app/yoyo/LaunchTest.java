/*
 * Launches yoyo with Robolectric's setup(), runs the main looper, then checks the window flags and
 * the content view's four children. Child 0 is the Cocos2d-x game view. Child 1 holds the visible
 * splash image. Child 2 holds a hidden nend banner. Child 3 is a hidden container of four nend
 * icon views.
 */
package jp.lannero.app.yoyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import net.nend.android.NendAdIconView;
import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** yoyo started as the launcher starts it, with its posted setup task run. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test public void launchShowsGameViewSplashAndHiddenAds(){
		yoyo activity = Robolectric.buildActivity(yoyo.class).setup().get();
		// Runs the task yoyo posted during setup, which the lookups below wait on.
		ShadowLooper.idleMainLooper();

		int flags = activity.getWindow().getAttributes().flags;
		// Fullscreen and keep-screen-on must both be set on the window.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		ImageView splash = (ImageView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// The splash must be drawn from R.drawable.splash itself.
		assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());

		View banner = ((ViewGroup) content.getChildAt(2)).getChildAt(0);
		assertTrue(banner instanceof NendAdView);
		assertEquals(View.GONE, banner.getVisibility());

		ViewGroup icons = (ViewGroup) content.getChildAt(3);
		assertEquals(View.GONE, icons.getVisibility());
		assertEquals(4, icons.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertTrue(icons.getChildAt(i) instanceof NendAdIconView);
		}
	}
}
