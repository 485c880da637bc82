/*
 * Shows a screen whose title bar reads the business-notice string; nothing else on it is set up,
 * and onClick ignores every view.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.view.TitleBarView;

public class BusinessNoticeActivity extends SkuBaseActivity implements
		View.OnClickListener {

	private TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_recommend);
		initTitleBar();
	}

	private void initTitleBar() {
		// The cast needs a TitleBarView with this id in the inflated layout; without one, setTitle
		// below throws a NullPointerException.
		titleBar = (TitleBarView) findViewById(R.id.sku_titlebar_bank_card_detail);
		titleBar.setTitle(this, getResources().getString(R.string.business_notice));
	}

	@Override
	public void onClick(View v) {
		// No view is acted on.
	}
}
