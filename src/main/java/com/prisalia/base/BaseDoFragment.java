/*
 * Base fragment that adds image loading, back-button handling and a request type to DoFragment.
 * showImage keeps the last URL on each ImageView so the same address is not loaded into it twice.
 * onCreate shows the title bar's back button and reads request_type from the fragment arguments,
 * or else from the hosting activity's intent. imageGetter turns numeric image sources in Html text
 * into drawable resources.
 */
package com.prisalia.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.prisalia.R;
import com.prisalia.utils.image.ImageOptionsUtil;

/**
 * 基础方法APP的碎片
 */
public class BaseDoFragment extends DoFragment	{

	protected static ImageLoader imageLoader = ImageLoader.getInstance();



	public static void showImage(ImageView pic, String imgUrl,int default_img) {
		final int TAG = R.id.prisalia_tag_first;
		String preUrl = (String) pic.getTag(TAG);

		// 地址未变化时不重复加载
		if (preUrl != null && preUrl.equals(imgUrl)) {
			return;
		}

		// The tag is set before the load starts, so a second call with the same URL returns early
		// even while the first load is still running.
		pic.setTag(TAG, imgUrl);
		imageLoader.displayImage(imgUrl, pic, ImageOptionsUtil.getOptions(default_img,
				ImageScaleType.EXACTLY));
	}



	/**
	 * Stays -1 unless onCreate finds a request_type value.
	 */
	protected int requestType = -1;//请求类型

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)	{
	}

	@Override
	public void onClick(View v)	{
		// The back button finishes the hosting activity; every other view is passed to the parent
		// handler.
		if (titleBar.isBackButton(v)) {
			activity.finish();
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.getBackButton().setVisibility(View.VISIBLE);

		Bundle bundle = getArguments();
		// Arguments take priority: when a bundle exists the intent is not read, and a bundle
		// without request_type yields defaultRequestType.
		if (bundle != null) {
			requestType = bundle.getInt("request_type", defaultRequestType);
		} else {
			Intent intent= activity.getIntent();
			if (intent!=null){
				requestType=intent.getIntExtra("request_type", defaultRequestType);
			}
		}
	}



	public final int messageTypeLoad=19;
	public final int defaultRequestType = -1;	//默认请求类型

	public final int messageTypeError = 17;
	public final int messageTypeSuccess = 18;

	protected Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			// The source must be a decimal resource id; any other string makes parseInt throw
			// NumberFormatException.
			int resId = Integer.parseInt(source);
			Drawable d = getResources().getDrawable(resId);
			if (d != null)	{
				// Html draws the image only within these bounds, so the drawable's intrinsic size
				// is applied.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					}
			return d;
		}
	};


	@Override
	public void handleMessage(int msgType, Message msg) {
	}

}
