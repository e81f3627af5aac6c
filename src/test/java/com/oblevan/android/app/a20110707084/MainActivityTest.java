/*
 * Drives MainActivity under Robolectric with touch events and checks where each button leads.
 * touch sends one event at (1,1), inside any button of nonzero size, then idles the main looper so
 * posted work runs. tap is a down-up pair, and colour tells the normal and pressed images apart by
 * their top-left pixel. The tests cover the start and info round trip, reuse of the about dialog,
 * back killing the process, the pressed images, row padding scaled from 480x800 coordinates, and
 * the portal link opening only once a browser can take it.
 */
package com.oblevan.android.app.a20110707084;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Top-left pixels expected of the normal and pressed button images.
	 */
	private static final int LINK = 0xff2e7d32;
	private static final int HOVER = 0xffe65100;

	private static void touch(View view, int action) {
		// Arguments are down time 0, event time 0, the action, x 1, y 1 and meta state 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
	}

	private static int colour(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void startOpensTheInfoPageAndItsButtonLeadsBack() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tap(main.findViewById(R.id.start_btn));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());

		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
		WebView webView = info.findViewById(R.id.web_view);
		assertEquals("file:///android_asset/info.html", shadowOf(webView).getLastLoadedUrl());
		// Throws if info.html is missing from the assets, which the URL check alone does not show.
		info.getAssets().open("info.html").close();
		tap(info.findViewById(R.id.btn));
		assertEquals(MainActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(info.isFinishing());
	}

	@Test
	public void aboutShowsTheSameDialogAgainAfterBackClosesIt() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tap(main.findViewById(R.id.about_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.myImage));
		// Closes the dialog with a click on its own back view, not a touch.
		dialog.findViewById(R.id.back).performClick();
		assertFalse(dialog.isShowing());
		tap(main.findViewById(R.id.about_btn));
		// The second tap must show the very same Dialog instance again, not build a new one.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void backEndsTheProcess() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void buttonsShowHoverWhilePressedAndLinkOnRelease() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		for (int id : new int[] { R.id.start_btn, R.id.more_btn, R.id.about_btn }) {
			View button = main.findViewById(id);
			assertEquals(LINK, colour(button));
			touch(button, MotionEvent.ACTION_DOWN);
			assertEquals(HOVER, colour(button));
			touch(button, MotionEvent.ACTION_UP);
			assertEquals(LINK, colour(button));
		}
	}

	@Test
	public void buttonRowsArePlacedByTheScreensWidthAndHeight() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		DisplayMetrics dm = main.getResources().getDisplayMetrics();
		View row1 = main.findViewById(R.id.linear_layout01);
		View row2 = main.findViewById(R.id.linear_layout02);
		// Expected values are the same truncated scaling the activity uses; for example, 100 on a
		// 320 px wide screen gives 66.
		assertEquals((int) (coordinate.main_start_x * dm.widthPixels / 480), row1.getPaddingLeft());
		assertEquals((int) (coordinate.main_start_y * dm.heightPixels / 800), row1.getPaddingTop());
		assertEquals((int) (coordinate.main_more_x * dm.widthPixels / 480), row2.getPaddingLeft());
		assertEquals((int) (coordinate.main_more_y * dm.heightPixels / 800), row2.getPaddingTop());
	}

	@Test
	public void moreOpensThePortalInTheDevicesBrowser() throws Exception {
		// With activity checking on, an intent that no activity resolves cannot start, so the
		// first tap, with no browser yet, must leave nothing started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tap(main.findViewById(R.id.more_btn));
		assertNull(shadowOf(main).getNextStartedActivity());

		// A made-up browser that accepts VIEW intents for http with the default category, which an
		// implicit startActivity needs in order to match.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(browser);
		pm.addIntentFilterForActivity(browser, filter);
		tap(main.findViewById(R.id.more_btn));
		// With the browser registered, the same tap now yields a VIEW intent for the portal URL.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://portal.example/", intent.getDataString());
	}
}
