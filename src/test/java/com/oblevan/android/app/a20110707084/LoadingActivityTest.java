/*
 * Checks the splash activity: with frames driven by hand, it must still be showing after 1900 ms,
 * but by 2300 ms it must have started MainActivity and be finishing. Pressing back must kill the
 * process.
 */
package com.oblevan.android.app.a20110707084;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
	/** Runs frame by frame, as a display does, for the given time. */
	private static void frames(int millis) {
		// 16 ms steps stand for 60 Hz frames; 1900 ms runs 119 steps, which is 1904 ms.
		for (int i = 0; i < millis; i += 16)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	@Test
	public void splashOpensMainMenuOnceTheFadeHasRun() {
		// While paused, frame callbacks wait for looper time, so the fade advances only through
		// frames() and not all at once on setup.
		ShadowChoreographer.setPaused(true);
		LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
		frames(1900);
		assertNull(shadowOf(activity).peekNextStartedActivity());
		assertFalse(activity.isFinishing());
		frames(400);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backEndsTheProcess() {
		LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
