/*
 * Scales art and positions drawn for a 480x800 px screen to the real screen: x by width/480 and y
 * by height/800, both read from the display metrics on every call. initDrawable divides out the
 * density given at construction before applying the same ratios, so images and coordinates scale
 * alike.
 */
package com.oblevan.android.app.a20110707084;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按屏幕分辨率缩放: the art and the coordinate values are made for a 480x800 px screen.
 */
public class ChangePubClass {
	private Context context = null;
	private float density;

	public ChangePubClass(Context context, float density) {
		this.context = context;
		this.density = density;
	}

	/** Scales an x value by the screen's width in px / 480. */
	public float changeOneDimensionForX(float x) {
		return x * context.getResources().getDisplayMetrics().widthPixels / 480;
	}

	/** Scales a y value by the screen's height in px / 800. */
	public float changeOneDimensionForY(float y) {
		return y * context.getResources().getDisplayMetrics().heightPixels / 800;
	}

	/** Decodes the image, divides out the density Android has applied, and scales it to the screen. */
	public BitmapDrawable initDrawable(int id) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		// Example: on a 720x1280 screen at density 2, a decoded 200 px width becomes 100, then
		// 100*720/480 = 150 px; the int cast truncates.
		int width = (int) changeOneDimensionForX(bitmap.getWidth() / density);
		int height = (int) changeOneDimensionForY(bitmap.getHeight() / density);
		return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	/** Whether the event lies on the view, so a press lifted off a button does not act. */
	public boolean isOnView(View v, MotionEvent event) {
		// Right and bottom edges are exclusive, so x == width counts as off the view.
		return event.getX() >= 0 && event.getY() >= 0 && event.getX() < v.getWidth() && event.getY() < v.getHeight();
	}
}
