/*
 * Follows the app's screens as a chain, starting from the package's launch intent. Each activity
 * is set up under Robolectric, and its class name is printed with the resource entry names of
 * every view that has an id. The main looper is then advanced three seconds so delayed transitions
 * fire, and the activity the current one started becomes the next. The loop ends when nothing was
 * started.
 */
package com.oblevan.android.app.a20110707084;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does, from the manifest's launch intent, and prints each screen it
 * reaches: `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			StringBuilder ids = new StringBuilder();
			print(activity.findViewById(android.R.id.content), ids);
			System.out.println(activity.getClass().getSimpleName() + ":" + ids);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void print(View view, StringBuilder ids) {
		// Skips views without an id, which have no entry name, and the content root the walk
		// starts from.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content)
			ids.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), ids);
	}
}
