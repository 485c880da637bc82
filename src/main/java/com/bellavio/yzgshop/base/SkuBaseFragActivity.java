/*
 * Base activity for the shop screens. On creation it tints the status bar and registers itself
 * with the shared AppInfo activity list. On destruction it unregisters, dismisses its tracked
 * dialogs and then runs an optional DestroyCallback. Pause and resume are reported to the Umeng
 * MobclickAgent analytics.
 */
package com.bellavio.yzgshop.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkuBaseFragActivity extends FragmentActivity {
	protected DestroyCallback		destroyCallback;
	/**
	 * Dialogs registered through addDialog, so that onDestroy can close the ones still showing.
	 */
	protected List<Dialog> dialogs = new ArrayList<Dialog>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.sku_titlebar_bg));
        AppInfo.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppInfo.getInstance().removeActivity(this);
        // Dialogs are dismissed before the callback runs, so release() runs after they have
        // closed.
        this.dismissDialogs();
		if (destroyCallback != null) {
			destroyCallback.release();
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Call this only after the content view is set, with a layout that contains ll_titlebar_left;
	 * otherwise findViewById returns null and setOnClickListener throws.
	 */
	public void bindBackButton() {
		findViewById(R.id.ll_titlebar_left).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	public void addDialog(Dialog dialog) {
		// Null dialogs and dialogs already in the list are skipped, so each dialog is held once.
		if (dialog != null && !dialogs.contains(dialog)) {
			dialogs.add(dialog);
		}
	}

	public void dismissDialogs() {
		if (dialogs.size() > 0) {
			Iterator<Dialog> iterator = dialogs.iterator();
			while (iterator.hasNext()) {
				Dialog d = iterator.next();
				// Only dialogs that are showing are dismissed and removed, and hidden ones stay in
				// the list. Iterator.remove is used because removing through the list inside this
				// loop would throw ConcurrentModificationException.
				if (d != null && d.isShowing()) {
					d.dismiss();
					iterator.remove();
				}
			}
		}
	}


	public void setDestroyCallback(DestroyCallback destroyCallback) {
		this.destroyCallback = destroyCallback;
	}

	public interface DestroyCallback {
		public void release();
	}
}
