/*
 * Base dialog that uses the prisalia dialog theme. On show it places the window by getGravity,
 * animates it with getAnimationStyle and sets its width to a share of the screen width from
 * getWidthRatio.
 */
package com.prisalia.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.prisalia.R;

/**
 * Dialog窗口基类
 */

public abstract class BaseDialog extends Dialog {

	protected Context context;
	protected Window window;

	public BaseDialog(Context context) {
		super(context, R.style.prisalia_Theme_dialog);
	}

	/**
	 * 获取窗口位置
	 */
	protected int getGravity(){
		return Gravity.CENTER;
	}

	/**
	 * 获取窗口动画
	 */
	protected int getAnimationStyle(){
		return R.anim.prisalia_push_up_in;
	}

	/**
	 * 获取窗口宽度比例
	 */
	protected float getWidthRatio() {
		return 0.7F;
	}

	@Override
	public void show() {
		// Gravity and animation are set before super.show so they apply to this showing. The width
		// is set afterwards from the display width, for example 1080 pixels times 0.7 gives 756.
		window.setGravity(getGravity());
		window.setWindowAnimations(getAnimationStyle());
		super.show();

		WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		@SuppressWarnings("deprecation")
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (display.getWidth() * getWidthRatio());
		window.setAttributes(params);
	}
}
