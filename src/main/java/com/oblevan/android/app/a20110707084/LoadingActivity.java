/*
 * Shows a full-screen splash image and fades the loading layout from opaque to fully transparent
 * over two seconds. When the fade ends it opens MainActivity and finishes itself. ChangePubClass
 * is built from the screen density and supplies the splash drawable. Pressing Back kills the whole
 * process.
 */
package com.oblevan.android.app.a20110707084;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

public class LoadingActivity extends Activity {
	ImageView image = null;//自定义的图片组件
	private Animation animation;//设置动画效果
	private View layout;
	private ChangePubClass cpb = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//获取屏幕分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();  
		// Refreshes dm from the default display; its density is the only value handed on to
		// ChangePubClass.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		float density = dm.density; 
		cpb = new ChangePubClass(this,density);
		
		setContentView(R.layout.loading);
		// Declared final so the anonymous animation listener below can start it when the fade
		// finishes.
		final Intent intent = new Intent(this, MainActivity.class);
		
		image = (ImageView) findViewById(R.id.image);
		image.setBackgroundDrawable(cpb.initDrawable(R.drawable.leku_background));
		
		layout = findViewById(R.id.loading_main_layout);

		animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(2000);
		// Keeps the layout at alpha 0 after the fade, so it does not flash back before
		// MainActivity appears.
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				layout.startAnimation(animation);
				
				
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				LoadingActivity.this.startActivity(intent);
				// Finishing removes the splash from the back stack, so it is not shown again.
				LoadingActivity.this.finish();
				
			}
		});
		layout.startAnimation(animation);
	
	}
	/**
	 * super is not called, so Activity's default key handling is skipped for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //后退
        	android.os.Process.killProcess(android.os.Process.myPid());
        }
		return false;
    	}

}
