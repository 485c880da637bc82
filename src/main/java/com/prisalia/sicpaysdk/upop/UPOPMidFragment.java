/*
 * Shows a UPOP payment link and lets the user either copy it or pay inside the app. onCreate reads
 * the title, a link and the JSON order parameters from the fragment arguments. initView then
 * builds the view and calls loadParams, which checks the required fields and rebuilds linkUrl from
 * the server address plus every parameter. Paying in the app tags params with bank_code UPOP and
 * starts the cashier screen, whose result returns through onActivityResult. Every failure or
 * cancel path ends the activity through ResultHelper with a failed response.
 */
package com.prisalia.sicpaysdk.upop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.http.impl.UrlRequestBuilder;
import com.prisalia.sicpaysdk.PayCashierFragment;
import com.prisalia.sicpaysdk.ResultHelper;
import com.prisalia.sicpaysdk.PrisaliaPayResultFragment;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.ToastDialogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UPOPMidFragment extends BaseDoFragment {
	TextView payLinkView;
	String title;
	String linkUrl;
	/**
	 * Order data shared by loadParams, payInApp and the result page. It is never null after
	 * onCreate.
	 */
	JSONObject params;

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.prisalia_cashier_upop_mid_layout, null);
		this.payLinkView = ((TextView) findView(R.id.pay_link));
		// All three buttons route to onClick.
		findView(R.id.pay_in_app).setOnClickListener(this);
		findView(R.id.copy_link).setOnClickListener(this);
		findView(R.id.back).setOnClickListener(this);

		// Relies on params already set by onCreate. Validation may finish the activity before the
		// link text is shown.
		loadParams();
	}

	void payInApp() {
		try {
			// Changes the shared params object, so bank_code also appears in the data later passed
			// to the result page.
			params.put("bank_code", "UPOP");
		} catch (JSONException e) {
		}
		Bundle bundle = new Bundle();
		bundle.putString("KEY_DATA", params.toString());
		bundle.putBoolean("KEY_SHOW_TITLE", true);
		bundle.putString("KEY_TITLE", getString(R.string.prisalia_busi_type_upop));
		Intent intent = PrisaliaActivity.createIntent(this.activity, PayCashierFragment.class);
		// The result page is started with the same request code, so both screens report back
		// through onActivityResult.
		this.activity.startActivityForResult(intent.putExtras(bundle), 65282);
	}

	void loadParams() {
		// A missing or key-less params object, for example after KEY_DATA failed to parse in
		// onCreate, finishes at once with the no-params message.
		if ((this.params == null) || (!this.params.keys().hasNext())) {
			ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_no_params)));
			return;
		}
		// These two entries are removed so they are not sent as query parameters in the link built
		// below.
		if (this.params.has("upop_mid_customer_title"))
			this.params.remove("upop_mid_customer_title");
		if (this.params.has("show_upop_mid")) {
			this.params.remove("show_upop_mid");
		}
		// isNull is true both for an absent key and for a JSON null, so either case ends the flow.
		// The checks run in order, so only the first missing field is reported.
		if (this.params.isNull("busi_code")) {
			ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_param_busi_code_empty)));
			return;
		}
		if (this.params.isNull("merchant_no")) {
			ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_param_merch_code_empty)));
			return;
		}
		if (this.params.isNull("terminal_no")) {
			ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_param_terminal_no_empty)));
			return;
		}
		if (this.params.isNull("token_id")) {
			ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_param_tokenid_empty)));
			return;
		}
		// Every remaining parameter is added as a string. The built link replaces any KEY_URL
		// value read in onCreate.
		UrlRequestBuilder urb = new UrlRequestBuilder("", "preEntry.do");
		urb.setUrl(SdkRunInfo.getParam(this.activity, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
		Iterator<String> keys = this.params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = this.params.optString(key);
			urb.addParam(key, value);
		}
		this.linkUrl = urb.toString();
		ToastDialogUtils.noOpActivity(this.activity, this.linkUrl);
		this.payLinkView.setText(this.linkUrl);
	}

	@Override
	protected void onPayCanceled() {
		ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_pay_canceled)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resp_code 00 or 03 acts here. Any other code, or a missing one, leaves this screen
		// open.
		if (resultCode == Activity.RESULT_OK) {
			String result = data.getStringExtra("prisaliaPayResult");
			try {
				JSONObject json = new JSONObject(result);
				String respCode = "";
				if (!json.isNull("resp_code"))
					respCode = json.optString("resp_code");
				if ((respCode.equals("00")) || (respCode.equals("03"))) {
					// With the showAD setting, the result page is shown with the order data.
					// Otherwise the cashier's own result intent is returned unchanged.
					if ("showAD".equals(SdkRunInfo.getParam(this.activity, "PRISALIA_SDK_KEY_SHOW_AD"))) {
						Bundle bundle = new Bundle();
						bundle.putString("KEY_DATA", this.params.toString());
						this.activity.startActivityForResult(PrisaliaActivity.createIntent(this.activity, PrisaliaPayResultFragment.class).putExtras(bundle), 65282);
					} else {
						this.activity.setResult(Activity.RESULT_OK, data);
						this.activity.finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Any non-OK result is handled by the base fragment.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {

		// copy_link puts the current linkUrl on the clipboard and shows a toast. back finishes
		// with the same cancel response as onPayCanceled.
		if (v.getId() == R.id.pay_in_app) {
            payInApp();
        } else if (v.getId() == R.id.copy_link) {
            ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", this.linkUrl));

            ToastDialogUtils.showShortToast(this.activity, getString(R.string.prisalia_sdk_upop_copied_link));
        } else if (v.getId() == R.id.back) {
            ResultHelper.finishWithResult(this.activity, ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_pay_canceled)));
        }

    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.title = getStringArg("KEY_TITLE");
		// An empty or absent KEY_TITLE falls back to the default UPOP title.
		this.title = (TextUtils.isEmpty(this.title) ? getString(R.string.prisalia_sdk_upop_mid_defualt_title) : this.title);
		this.titleBar.setTitle(this.title);
		this.titleBar.getTitleBar().setBackgroundResource(R.color.prisalia_sdk_action_bar_bg);
		this.titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);
		this.linkUrl = getStringArg("KEY_URL");
		try {
			this.params = new JSONObject(getStringArg("KEY_DATA"));
		} catch (JSONException e) {
			// Unparseable KEY_DATA gives an empty object, which loadParams then rejects.
			this.params = new JSONObject();
		}
	}
}
