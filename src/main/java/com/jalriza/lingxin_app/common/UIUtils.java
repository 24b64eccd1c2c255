/*
 * Reads the status bar height in pixels by looking up the internal status_bar_height dimension id
 * through reflection and resolving it with the context's resources, returning -1 if any step
 * throws.
 */
package com.jalriza.lingxin_app.common;

import android.content.Context;

public class UIUtils {

    public static int getStatusHeight(Context context){
		
		int statusHeight = -1;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height")
					.get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

}
