/*
 * Shows a bundled HTML page full screen with one image button that leads back to the main menu.
 * onCreate builds a ChangePubClass from the display density, loads the page and gives the button
 * its scaled normal image. The touch listener swaps the image on press and release and, when a
 * release lands on the button, starts MainActivity and finishes this activity.
 */
package com.oblevan.android.app.a20110707084;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

/**
 * 说明页: the bundled info page, and a button back to the main menu.
 */
public class InfoActivity extends Activity {
	private ImageButton btn = null;
	private WebView web_view = null;
	private ChangePubClass cpb = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏方法
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);

		final Intent intent = new Intent(this, MainActivity.class);
		// 获取屏幕分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// getMetrics refills dm, the same object the resources returned, with the default
		// display's values.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		cpb = new ChangePubClass(this, density);
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.loadUrl("file:///android_asset/info.html");
		btn = (ImageButton) findViewById(R.id.btn);
		btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_link));
		// As on the main menu: DOWN shows the hover image, UP restores the normal image and goes back
		// unless the finger was lifted off the button.
		btn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_hover));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_link));
					// A release off the button has already restored the normal image but navigates
					// nowhere.
					if (!cpb.isOnView(v, event))
						return false;
					startActivity(intent);
					InfoActivity.this.finish();
				}
				// Returning false leaves the event unconsumed, so the ImageButton's own touch
				// handling still runs.
				return false;
			}
		});
	}
}
