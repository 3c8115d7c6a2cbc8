/*
 * Keeps a Context set by init and uses it to read the default display's width or height; also
 * checks a set of runtime permissions. init must run before getScene, or mContext is still null
 * there.
 */
package com.teldevia.User_project.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class Util {

	/**
	 * 获取屏幕宽高
	 */
	public final static int SCENE_WIDTH = 1;
	public final static int SCENE_HEIGHT = 2;
	/**
	 * Used only by getScene; lacksPermissions takes its own context.
	 */
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * get device width or height
	 */
	public static int getScene(int scene) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		if (scene == SCENE_WIDTH) {
			return wm.getDefaultDisplay().getWidth();
		}
		if (scene == SCENE_HEIGHT) {
			return wm.getDefaultDisplay().getHeight();
		}
		// Any scene value other than SCENE_WIDTH or SCENE_HEIGHT yields 0.
		return 0;
	}

	/**
	 * Stops at the first denied permission; an empty array returns false.
	 */
	public static boolean lacksPermissions(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (lacksPermission(context, permission)) {
				Log.e("TAG","-------没有开启权限");
				return true;
			}
		}
		Log.e("TAG","-------权限已开启");
		return false;
	}
	private static boolean lacksPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
	}
}
