/*
 * Base screen for editing one setting and submitting it to a server. initView inflates the layout,
 * routes submit-button clicks to onClick, shows the tip text and then calls initContent and
 * initData. Pressing submit runs checkInput and, if it passes, sends getParams to getSubmitUrl
 * through an ApiTask. A successful JSON reply goes to onSubmitSuccess, after which the activity is
 * finished with RESULT_OK.
 */
package com.prisalia.base;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.http.impl.ApiTask;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public abstract class BaseSettingItemFragment extends BaseDoFragment {
	private LinearLayout contentLayout;
	private TextView tipView;
	
	/**
	 * 向容器中添加子项
	 * */
	protected abstract void initContent(LinearLayout container);
	/**
	 * 提交前检查输入，返回是否可以提交
	 * */
	protected abstract boolean checkInput();
	protected abstract void initData();
	
	protected abstract ContentValues getParams();
	protected abstract String getSubmitUrl();
	protected String getTipText(){
		return "";
	}
	
	//提交成功后的子类回调
	protected abstract void onSubmitSuccess(JSONObject json);
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.prisalia_base_fragment_setting_item, null);
		
		contentLayout = (LinearLayout) findView(R.id.base_fragment_content_ll);
		
		findView(R.id.base_fragment_submit_btn).setOnClickListener(this);
		((Button)findView(R.id.base_fragment_submit_btn)).addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The submit button is hidden whenever its own text becomes empty and shown again
				// once it has text.
				if(s.length()>0){
					findView(R.id.base_fragment_submit_btn).setVisibility(View.VISIBLE);
				}else{
					findView(R.id.base_fragment_submit_btn).setVisibility(View.GONE);
				}
			}
		});
		tipView = (TextView) findView(R.id.base_fragment_tip);
		tipView.setText(getTipText());;
		
		// initContent runs before initData, so the views it adds already exist when initData runs.
		initContent(contentLayout);
		initData();
	}
	
	private boolean needResult = true;
	protected void submit() {
		// Nothing is sent when checkInput returns false.
		if(checkInput()){
			ApiTask task = new ApiTask(this){

				@Override
				public ContentValues getParams() {
					return BaseSettingItemFragment.this.getParams();
				}

				@Override
				public void onJsonResult(JSONObject result) {
					onSubmitSuccess(result);
					// With needResult set, the caller receives RESULT_OK and the screen closes,
					// after onSubmitSuccess has run.
					if(needResult){
						BaseSettingItemFragment.this.activity.setResult(Activity.RESULT_OK);
						BaseSettingItemFragment.this.activity.finish();	
					}
				}

				@Override
				public String getUrl() {
					return getSubmitUrl();
				}
				
			};
			task.sendRequest();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled; clicks on other views, the back button included, are
		// not passed to BaseDoFragment.onClick.
		if(v.getId()==R.id.base_fragment_submit_btn){
			submit();
		}
	}
	

	
}
