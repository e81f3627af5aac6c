/*
 * Mutable static x and y values that MainActivity converts into padding for its two button rows.
 */
package com.oblevan.android.app.a20110707084;

public class coordinate {
	//主界面按钮布局的位置
	public static float main_start_x = 158;
	public static float main_start_y = 412;
	public static float main_more_x = 158;
	public static float main_more_y = 498;
	
	
	
}
