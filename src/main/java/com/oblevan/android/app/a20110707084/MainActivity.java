/*
 * Main menu with three image buttons. One opens InfoActivity and closes the menu, one opens a web
 * page in an external app, and one shows an about dialog. Each button swaps between a link image
 * and a hover image as it is pressed and released. One ChangePubClass, built from the screen
 * density, loads every drawable and converts the coordinate values into padding for the two button
 * rows. Because of this, it must exist before any view is styled. Back kills the process.
 */
package com.oblevan.android.app.a20110707084;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 主窗体
 * */
public class MainActivity extends Activity {
	/** 创建主程序的三个按钮 */
	private ImageButton start_btn = null;
	private ImageButton more_btn = null;
	private ImageButton about_btn = null;
	private ChangePubClass cpb = null;
	private AboutAlertDialog aboutalert = null;
	private LinearLayout linear1 = null;
	private LinearLayout linear2 = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏方法
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Comes after requestWindowFeature, because Android rejects window feature requests once
		// content has been set.
		setContentView(R.layout.main);

		// Final so the start button's touch listener can launch it.
		final Intent intent = new Intent(this, InfoActivity.class);
		// 获取屏幕分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Must precede every initDrawable and padding call below, including those in the about
		// dialog.
		cpb = new ChangePubClass(this, density);
		start_btn = (ImageButton) findViewById(R.id.start_btn);

		start_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.start_link));
		linear1 = (LinearLayout) findViewById(R.id.linear_layout01);
		linear2 = (LinearLayout) findViewById(R.id.linear_layout02);
		// Positions the two button rows with padding taken from the coordinate values; x goes
		// through cpb.changeOneDimensionForX and y through cpb.changeOneDimensionForY.
		linear1.setPadding((int) (cpb.changeOneDimensionForX(coordinate.main_start_x)), (int) (cpb
				.changeOneDimensionForY(coordinate.main_start_y)), 0, 0);
		// The (int) casts truncate toward zero, so a converted value of 158.9 becomes 158 pixels
		// of padding.
		linear2.setPadding((int) (cpb.changeOneDimensionForX(coordinate.main_more_x)), (int) (cpb
				.changeOneDimensionForY(coordinate.main_more_y)), 0, 0);
		// DOWN shows the hover image, and UP restores the normal image and then acts, unless the
		// finger was lifted off the button. Returning false leaves the event to the clickable
		// button, so it still receives the UP.
		start_btn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					start_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.start_hover));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					start_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.start_link));
					if (!cpb.isOnView(v, event))
						return false;
					startActivity(intent);
					// The menu is finished, so it is not left on the back stack under
					// InfoActivity.
					MainActivity.this.finish();
				}
				return false;
			}
		});

		more_btn = (ImageButton) findViewById(R.id.more_btn);
		more_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_link));
		more_btn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					more_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_hover));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					more_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_link));
					if (!cpb.isOnView(v, event))
						return false;
					// A fresh ACTION_VIEW intent is built on each release and handled by whatever
					// app the system picks for the URL.
					String url = "http://portal.example/";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						MainActivity.this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app on the device opens web pages, so the tap does nothing.
					}
				}
				return false;
			}
		});
		about_btn = (ImageButton) findViewById(R.id.about_btn);
		about_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_link));
		about_btn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					about_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_hover));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					about_btn.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_link));
					if (!cpb.isOnView(v, event))
						return false;
					// Created on the first release only and kept in aboutalert, so later taps
					// reuse the same dialog, and its onCreate runs once.
					if (aboutalert == null)
						aboutalert = new AboutAlertDialog(MainActivity.this);
					aboutalert.show();
				}
				return false;
			}
		});
	}

	/**
	 * Back ends the process outright instead of finishing the activity. Other keys skip the
	 * default handling because super is not called.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//后退
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return false;
	}

	/**
	 * Inner, non-static class so it can use the enclosing activity's cpb, so it needs a
	 * MainActivity instance to be created.
	 */
	public class AboutAlertDialog extends AlertDialog {

		private ImageButton back = null;

		protected AboutAlertDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			/* 设置全屏 */
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			this.setContentView(R.layout.alert);
			back = (ImageButton) this.findViewById(R.id.back);
			ImageView myImage = (ImageView) this.findViewById(R.id.myImage);
			// Uses the outer cpb, which onCreate of MainActivity has already set before any tap
			// can open this dialog.
			myImage.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_background));
			// The click listener is what closes the dialog. The touch listener below only swaps
			// images.
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AboutAlertDialog.this.dismiss();// 关闭窗口
				}

			});
			back.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_link));
			back.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						back.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_hover));
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						back.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_link));
					}
					// Returning false lets the button process the touch itself, so the click
					// listener still fires and dismisses the dialog. The UP branch does not check
					// whether the finger is still on the button.
					return false;
				}

			});

		}

		/**
		 * Only delegates to AlertDialog.
		 */
		@Override
		protected void onStart() {
			super.onStart();
		}
	}

}
