/*
 * Shows an order's payment methods and sends the buyer to the screen, scanner, app or request that
 * pays with the chosen one. initViews calls initParams, which parses the KEY_DATA JSON into
 * payParams. The list request and the submit, ad and bill requests all read payParams. parseList
 * fills the header from the order, merges the quick-pay rows, and then either starts one payment
 * by itself or returns the rows for the user to tap. Every path goes through choosePayment.
 * Results come back through onActivityResult. A success reported in a pay_result extra starts
 * polling orderQueryRequest through handler messages until the order settles or the poll budget
 * runs out.
 */
package com.prisalia.sicpaysdk;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.base.BaseListNopageFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.base.adapter.ListItemFactory;
import com.prisalia.base.adapter.ViewHolder;
import com.prisalia.base.zxing.CaptureActivity;
import com.prisalia.http.HttpResult;
import com.prisalia.http.RequestBuilder;
import com.prisalia.http.impl.UrlRequestBuilder;
import com.prisalia.sicpaysdk.PayQuick.PayQuickBankNumberFragment;
import com.prisalia.sicpaysdk.PayScan.PayAlipayScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayINWebScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayJDScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayUnionScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayWechatScanFragment;
import com.prisalia.sicpaysdk.httpinterface.ads.QueryAdPutRequest;
import com.prisalia.sicpaysdk.httpinterface.merchant.BankCodes;
import com.prisalia.sicpaysdk.httpinterface.payment.PaySubmitRequest;
import com.prisalia.sicpaysdk.httpinterface.payment.QueryBillRequest;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedRequest;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedResponse;
import com.prisalia.sicpaysdk.upop.UPOPMidFragment;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.MoneyFormat;
import com.prisalia.utils.JsonListUtils;
import com.prisalia.utils.ToastDialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cashier home list. It loads the payment methods for the order, may pick one on its own from the
 * merchant's bank_code, sends the user to the matching pay screen, and polls the order after an
 * SDK reports success. The stored PRISALIA_SDK_CASHIER_BANK_CODE decides what a failure does. When
 * it is empty the user chose from the list, and errors or cancels keep the cashier open. When it
 * is set, they finish the activity with an error result.
 */
public class PrisaliaCashierHomeFragment extends BaseListNopageFragment {

	/**
	 * Handler message id for one bill poll: handleMessage sends orderQueryRequest when it arrives,
	 * and onDestroy removes any pending one.
	 */
	private final int queryMessageWhat = 0xFFA2;
	/**
	 * Delay between polls that the bill request's showMessage path schedules after a failed query.
	 */
	private final int queryDelayMillis = 3000;
	/**
	 * Poll budget: handlePayResult resets queryCount to this, and every pending or failed query
	 * decrements it. With 10, the first query goes out at once and up to 9 more follow 3 s apart,
	 * so showPayingInHand runs after the tenth unsettled answer, about 27 s after the first.
	 */
	private final int maxQueryCount = 10;
	private int queryCount = 0;
	
	final String typeZero = "0";
	final String typeOne = "1";
	
	/**
	 * Values sent as busi_code by payRequest: choosePayment resets busiCode to the first and
	 * switches it to the second only for the scanned BACKSTAGE codes.
	 */
	final String busiAppPay = "APP_PAY";
	final String busiBackstagePay = "BACKSTAGE_PAY";
	/**
	 * Request codes matched in onActivityResult (scanner result) and onRequestPermissionsResult
	 * (camera prompt).
	 */
	final int requestCodeCapture = 1000;
	final int requestCodeCameraPermission = 1001;
	
	/**
	 * Set after a WeChat SDK request is sent; onResume clears it and ends the cashier with code
	 * "01" when the user comes back.
	 */
	boolean wechatPaying = false;
	/**
	 * Set by parseList when any CREDITQBY payment exists, so bindItem can title the single debit
	 * quick row as covering credit cards too.
	 */
	boolean hasCreditQuick = false;

	/**
	 * Message id of the last list request: createRequest sets it, and createResponse hands the
	 * same value to EncryptedResponse so the reply is built against the request it answers.
	 */
	String requestTimestamp;
	String merchantNo;
	String terminalNo;
	/**
	 * Raw KEY_DATA string, kept unparsed so it can be forwarded as-is to the pay, quick-pay and ad
	 * screens.
	 */
	String paramsJson;
	String preEntryUrl;
	/**
	 * Backstage code chosen before the camera permission prompt, kept so the permission callback
	 * and scanner result still know which one to submit.
	 */
	String backstageBusiCode;

	/**
	 * Order object from the list response; the header, pay screens, quick pay and the scanner tip
	 * all read it.
	 */
	JSONObject order;
	JSONObject payParams;

	TextView orderNoView;
	TextView goodsNameView;
	TextView amountView;

	/**
	 * busi_code sent by payRequest, switched per payment by choosePayment.
	 */
	String busiCode = busiAppPay;

	/**
	 * Bank code to drawable id, filled in initViews; bindItem unboxes the looked-up value for
	 * every row.
	 */
	Map<String, Integer> paymentIcons;

	/**
	 * The row type comes from checkItemStatus, so a subclass that overrides it changes both
	 * rendering and which rows accept taps.
	 */
	@Override
	protected int getItemType(Object item) {
		JSONObject object = (JSONObject) item;
		return checkItemStatus(object);
	}

	/**
	 * Builds the rows and may skip the list entirely. It clears the stored bank code first, so the
	 * list stays open on failures unless a payment is auto-started below.
	 */
	@Override
	protected List<JSONObject> parseList(JSONObject response) {
		List<JSONObject> items = new ArrayList<JSONObject>();

		// 清空选择的银行
		SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", "");
		// A missing or empty body ends the cashier with the abnormal-order error and no rows.
		JSONObject body = response.optJSONObject("body");
		JSONObject errMessage = ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_order_abnormal));
		if (body == null || body.length() <= 0) {
			ResultHelper.finishWithResult(activity, errMessage);
			return items;
		}

		order = body.optJSONObject("order");

		orderNoView.setText(order.optString("OrderNo"));
		goodsNameView.setText(order.optString("ProductName"));
		amountView.setText(String.format("%s%s", MoneyFormat.getCurrencySymbol(order.optString("currencyType")), MoneyFormat.formatAmountFromJson(order, "ConvertAmount")));

		// Payments whose BusiCode has no channel name are dropped. The debit (ABCQBY) and credit
		// (CREDITQBY) quick payments are folded into one row that keeps the first one's position
		// and prefers the debit item. For example, [CREDITQBY, ABCQBY, WECHAT] becomes [ABCQBY,
		// WECHAT], because the debit item is inserted at the credit item's index 0 and the credit
		// item is removed. [ABCQBY, CREDITQBY] gives [ABCQBY], with creditItem only remembered.
		List<JSONObject> list = JsonListUtils.getList(body, "payments");

		boolean hasDebitQuick = false;
		List<JSONObject> tempitems = new ArrayList<JSONObject>();
		JSONObject creditItem = null;
		for (JSONObject object : list) {
			String busiCode = object.optString("BusiCode");
			String bankCode = BankCodes.getChannelName(busiCode);
			if (!TextUtils.isEmpty(bankCode)) {
				try {
					object.put("BankCode", bankCode);
					if ("CREDITQBY".equals(bankCode)) {
						hasCreditQuick = true;
						// 已有借记卡快捷时不单独列出信用卡项
						if (hasDebitQuick) {
							creditItem = object;
						} else {
							creditItem = object;
							tempitems.add(object);
						}
					} else if ("ABCQBY".equals(bankCode)) {
						hasDebitQuick = true;
						if (hasCreditQuick) {
							// 用借记卡项替换信用卡项的位置
							int idx = tempitems.indexOf(creditItem);
							tempitems.add(idx, object);
							tempitems.remove(creditItem);
						} else {
							tempitems.add(object);
						}
					} else {
						tempitems.add(object);
					}
				} catch (JSONException e) {
					tempitems.add(object);
				}
			}
		}

		tempitems = insertDividers(tempitems);

		// Merchant's preselected method; empty means the user picks from the list.
		String payBankCode = payParams.optString("bank_code");
		// 直接进入下一流程
		if (tempitems.size() <= 0) {
			ResultHelper.finishWithResult(activity, errMessage);
			return items;
		} else if ("IN_WAP".equals(payBankCode)) {
			SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", payBankCode);
			choosePayment(payBankCode);
		} else if (tempitems.size() == 3) {
			String processBankCode = tempitems.get(1).optString("BankCode");
			if (TextUtils.isEmpty(processBankCode)) {
				ResultHelper.finishWithResult(activity, errMessage);
			} else {
				if ("CREDITQBY".equals(payBankCode)) { // 只选择了一网
					if (hasCreditQuick) {
						SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", payBankCode);
						choosePayment(payBankCode);
					} else {
						SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", processBankCode);
						choosePayment(processBankCode);
					}
				} else {
					// 立即提交处理
					SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", processBankCode);
					choosePayment(processBankCode);
				}
			}
			// Every auto-start path returns the empty list, so no rows are drawn behind the pay
			// screen.
			return items;
		} else if (!TextUtils.isEmpty(payBankCode)) {
			String actualCode = "";
			if ("CREDITQBY".equals(payBankCode) || "ABCQBY".equals(payBankCode)) {
				if (hasDebitQuick && hasCreditQuick) {
					actualCode = payBankCode;
				} else if (hasDebitQuick && !hasCreditQuick) {
					actualCode = "ABCQBY";
				} else if (!hasDebitQuick && hasCreditQuick) {
					actualCode = "CREDITQBY";
				}
			} else {
				for (JSONObject it : tempitems) {
					int itemType = ListItemFactory.getItemType(it);
					if (itemType == 0) {
						if (payBankCode.equals(it.optString("BankCode"))) {
							actualCode = payBankCode;
							break;
						}
					}
				}
			}

			if (!TextUtils.isEmpty(actualCode)) {
				SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", actualCode);
				choosePayment(actualCode);
				return items;
			}
		}
		// No auto-start applied, so the user chooses from the rows.
		items.addAll(tempitems);
		return items;
	}

	/**
	 * A poll runs without the request dialog because handlePayResult has already shown the loading
	 * view.
	 */
	@Override
	public void handleMessage(int what, Message msg) {
		switch (what) {
		case queryMessageWhat:
			orderQueryRequest.setShowDialog(false);
			orderQueryRequest.sendRequest();
			break;
		default:
			break;
		}
		super.handleMessage(what, msg);
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item) {
		JSONObject object = (JSONObject) item;
		bindItem(holder, object);
	}

	/**
	 * Titles come from BankCodes display strings. The debit quick row names both card kinds when a
	 * credit quick payment was merged into it, and rows with no channel name are left unbound.
	 */
	protected void bindItem(ViewHolder holder, JSONObject object) {
		String bankCode = BankCodes.getChannelName(object.optString("BusiCode"));
		if (TextUtils.isEmpty(bankCode)) {
			return;
		}
		String title = getString(BankCodes.getDisplayCode(bankCode));
		if ("ABCQBY".equals(bankCode)) {
			if (hasCreditQuick) {
				title = String.format(getString(R.string.prisalia_cashier_payment_debit_credit), title);
			} else {
				title = String.format(getString(R.string.prisalia_cashier_payment_debit), title);
			}
		} else if ("CREDITQBY".equals(bankCode)) {
			title = String.format(getString(R.string.prisalia_cashier_payment_credit), title);
		}
		holder.setText(R.id.title, title);

		holder.setText(R.id.subTitle, getString(BankCodes.getSubdisplayCode(bankCode)));

		ImageView iconImageView = (ImageView) holder.getView(R.id.icon);

		iconImageView.setImageResource(paymentIcons.get(bankCode));
	}

	/**
	 * Any failure of the payment-list request ends the cashier with the error message built from
	 * its code.
	 */
	@Override
	protected void onRequestError(HttpResult result) {
		String message = getErrorMessage(result.getCode(), result.getMessage());
		onError(result.getCode());
		JSONObject object = ResultHelper.buildResponseByFlag(false, message);
		ResultHelper.finishWithResult(activity, object);
	}

	/**
	 * Hands the pay screen the order, the raw merchant params and the payment info. Its result
	 * arrives in onActivityResult under the shared request code.
	 */
	void startPayActivity(JSONObject source, Class<?> cls) {
		Bundle bundle = new Bundle();
		bundle.putString("PRISALIA_CASHIER_ORDER_KEY", order.toString());
		bundle.putString("PRISALIA_CASHIER_PAYDATA_KEY", paramsJson.toString());
		bundle.putString("PRISALIA_CASHIER_PAYINFO_KEY", source.toString());

		Intent intent = PrisaliaActivity.createIntent(activity, cls);
		intent.putExtras(bundle);
		// 65282 is the shared request code for pay screens. onActivityResult reads their
		// prisaliaPayResult extra.
		activity.startActivityForResult(intent, 65282);
	}

	// 处理支付控件通过 pay_result 返回的结果
	boolean handlePayResult(int requestCode, int resultCode, Intent extraData) {
		// Returning false lets onActivityResult fall back to the base handler.
		if (null == extraData) {
			return false;
		}

		JSONObject obj = ResultHelper.buildResponseByFlag(false, "");

		String desc = "";
		Bundle bundle = extraData.getExtras();
		String status = bundle.getString("pay_result");

		// Without a pay_result status the extra is not one of these SDK results.
		if (TextUtils.isEmpty(status)) {
			return false;
		} else if ("success".equalsIgnoreCase(status)) {
			ResultHelper.setResponseCode(obj, true);
			if (extraData.hasExtra("result_data")) {
				String value = extraData.getExtras().getString("result_data");
				try {
					JSONObject extra = new JSONObject(value);
					String sign = extra.getString("sign");
					String param = extra.getString("data");
				} catch (JSONException e) {
				}
			}

			// 发起后台查询，查询订单支付结果
			queryCount = maxQueryCount;
			// The first poll is sent with no delay; the bill request's callbacks then keep
			// scheduling until the order settles or queryCount reaches 0.
			showLoading();
			sendDelayedMessage(queryMessageWhat, 0);

			return true;
		} else if ("fail".equalsIgnoreCase(status)) {
			// When the stored bank code is empty, the user chose from the list, so returning true
			// here keeps the cashier open for another try.
			desc = "支付失败！";
			if (TextUtils.isEmpty(SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))) {
				return true;
			}
			ResultHelper.setResponseCode(obj, false);
		} else if ("cancel".equalsIgnoreCase(status)) {
			desc = "用户取消了支付";
			if (TextUtils.isEmpty(SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))) {
				return true;
			}
			ResultHelper.setResponseCode(obj, false);
		}

		// A fail or cancel with a stored bank code lands here, as does any other non-empty status,
		// which keeps an empty desc and a false flag.
		ResultHelper.setResponseDesc(obj, desc);
		activity.setResult(Activity.RESULT_OK, extraData);
		ResultHelper.finishWithResult(activity, obj);
		return true;
	}

	@Override
	protected int getLayoutRes(Object item) {
		JSONObject object = (JSONObject) item;
		return getLayoutRes(object);
	}

	/**
	 * Every row uses one layout; a subclass can choose per item through this overload.
	 */
	protected int getLayoutRes(JSONObject item) {
		return R.layout.prisalia_payment_item;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Icon lookup keys must match the codes BankCodes.getChannelName returns, or bindItem gets
		// no entry for that row.
		paymentIcons = new HashMap<String, Integer>();
		paymentIcons.put("ALIPAY", R.drawable.prisalia_payment_alipay);
		paymentIcons.put("WECHAT", R.drawable.prisalia_payment_wechat);
		paymentIcons.put("ALIPAY", R.drawable.prisalia_payment_alipay);
		paymentIcons.put("APPWECHAT", R.drawable.prisalia_payment_wechat_app);
		paymentIcons.put("APPALIPAY", R.drawable.prisalia_payment_alipay_app);
		paymentIcons.put("ABCQBY", R.drawable.prisalia_payment_icon_union_quick);
		paymentIcons.put("CREDITQBY", R.drawable.prisalia_payment_icon_union_quick);
		paymentIcons.put("JD_FRONT", R.drawable.prisalia_payment_icon_jd);
		paymentIcons.put("UNIONZS", R.drawable.prisalia_payment_icon_union);
		paymentIcons.put("BACKSTAGEWECHAT", R.drawable.prisalia_payment_wechat_by);
		paymentIcons.put("BACKSTAGEALIPAY", R.drawable.prisalia_payment_alipay_by);
		paymentIcons.put("BACKSTAGEUNION", R.drawable.prisalia_payment_union_by);
		paymentIcons.put("UPOP", R.drawable.prisalia_payment_icon_union);
		paymentIcons.put("WITHHOLE_BANK", R.drawable.prisalia_payment_icon_union_quick);
		paymentIcons.put("UNION_APP", R.drawable.prisalia_payment_sdk);

		// The ad query reads payParams in getParams, so it is sent only after initParams has
		// produced a parsed object.
		initParams();
		if (payParams != null)
			adQueryRequest.sendRequest();
	}

	@Override
	protected void initListHeader(ListView listView) {
		// The header's three text views are filled later by parseList.
		View view = View.inflate(activity, R.layout.prisalia_cashier_home_header, null);
		listView.addHeaderView(view);
		orderNoView = (TextView) view.findViewById(R.id.prisalia_order_no);
		goodsNameView = (TextView) view.findViewById(R.id.prisalia_goods_name);
		amountView = (TextView) view.findViewById(R.id.prisalia_order_amount);
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header row and divider entries are skipped: only JSONObject rows of type 0
				// that carry a BankCode start a payment.
				Object obj = parent.getItemAtPosition(position);
				if (!(obj instanceof JSONObject)) {
					return;
				}
				JSONObject object = (JSONObject) obj;
				if (checkItemStatus(object) != 0) {
					return;
				} else {
					String bankCode = object.optString("BankCode");
					if (TextUtils.isEmpty(bankCode)) {
						return;
					}
					choosePayment(bankCode);
				}
			}
		});
		setErrorView(new View(activity));
	}

	/**
	 * Hook for the row type; 0 means a selectable payment row.
	 */
	protected int checkItemStatus(JSONObject object) {
		return ListItemFactory.getItemType(object);
	}

	/**
	 * Routes the submit response by its bank_code: the scan codes open their scan screens,
	 * APPALIPAY opens its qrCode URL, and APPWECHAT parses payInfo for the WeChat SDK. Any other
	 * code ends the cashier as unsupported.
	 */
	void dispatchPayment(JSONObject payInfo) {
		if (null == payInfo || payInfo.length() <= 0) {
			JSONObject errorObj = ResultHelper.buildResponseByFlag(false, getString(R.string.prisalia_cashier_no_payinfo));
			ResultHelper.finishWithResult(activity, errorObj);
			return;
		}

		String bankCode = payInfo.optString("bank_code");
		if (bankCode.equals("WECHAT")) {
			startPayActivity(payInfo, PayWechatScanFragment.class);
		} else if (bankCode.equals("ALIPAY")) {
			startPayActivity(payInfo, PayAlipayScanFragment.class);
		} else if (bankCode.equals("UNIONZS")) {
			startPayActivity(payInfo, PayUnionScanFragment.class);
		} else if (bankCode.equals("JD_FRONT")) {
			startPayActivity(payInfo, PayJDScanFragment.class);
		} else if (bankCode.equals("APPALIPAY")) { // 支付宝APP
			openAlipayApp(payInfo.optString("qrCode"));
		} else if (bankCode.equals("UNION_APP")) { // 银联APP
			handleUnionApp(payInfo.optString("payInfo"));
		} else if (bankCode.equals("APPWECHAT")) {
			// If payInfo is not valid JSON, only the stack trace is printed and the cashier stays
			// as it is.
			try {
				JSONObject data = new JSONObject(payInfo.optString("payInfo"));
				startWechatPay(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			JSONObject errorObj = ResultHelper.buildResponseByFlag(false, String.format(getString(R.string.prisalia_cashier_not_support_payment), bankCode));
			ResultHelper.finishWithResult(activity, errorObj);
		}
	}

	/**
	 * Copies the server's payInfo fields onto a PayReq. The SDK app id is registered before
	 * sendReq, and wechatPaying lets onResume report the hand-off.
	 */
	void startWechatPay(JSONObject payInfo) {
		// 微信apk支付
		IWXAPI api = WXAPIFactory.createWXAPI(activity, payInfo.optString("appid"), true);
		PayReq req = new PayReq();
		req.appId = payInfo.optString("appid");
		req.partnerId = payInfo.optString("partnerid");
		req.prepayId = payInfo.optString("prepayid");
		req.packageValue = payInfo.optString("package");
		req.nonceStr = payInfo.optString("noncestr");
		req.timeStamp = payInfo.optString("timestamp");
		req.sign = payInfo.optString("paySign");
		api.registerApp(payInfo.optString("appid"));
		api.sendReq(req);
		wechatPaying = true;
	}

	void handleUnionApp(final String payInfo) {
	}

	@Override
	protected ContentValues getExtraParams() {
		ContentValues values = new ContentValues();
		values.put("token_id", payParams.optString("token_id"));// 参数传递
		values.put("busi_code", payParams.optString("busi_code"));
		values.put("merchant_no", payParams.optString("merchant_no"));
		values.put("terminal_no", payParams.optString("terminal_no"));
		values.put("child_merchant_no", payParams.optString("child_merchant_no"));
		values.put("reserved1", payParams.optString("reserved1"));
		values.put("reserved2", payParams.optString("reserved2"));
		values.put("reserved3", payParams.optString("reserved3"));
		values.put("access_type", payParams.optString("access_type"));
		return values;
	}

	/**
	 * Submits the chosen payment. bankCode and authCode are fields of PaySubmitRequest, and
	 * busi_code comes from this fragment's busiCode rather than payParams.
	 */
	PaySubmitRequest payRequest = new PaySubmitRequest(this) {

		@Override
		public ContentValues getParams() {
			ContentValues values = new ContentValues();
			values.put("token_id", payParams.optString("token_id"));// 参数传递
			values.put("busi_code", busiCode);
			values.put("merchant_no", payParams.optString("merchant_no"));
			values.put("terminal_no", payParams.optString("terminal_no"));
			values.put("child_merchant_no", payParams.optString("child_merchant_no"));
			values.put("reserved1", payParams.optString("reserved1"));
			values.put("reserved2", payParams.optString("reserved2"));
			values.put("reserved3", payParams.optString("reserved3"));
			values.put("access_type", payParams.optString("access_type"));
			values.put("bank_code", bankCode);
			values.put("auth_code", authCode);
			return values;
		}

		@Override
		public void processBody(JSONObject object) {
			// Scanned backstage payments need no further screen: the submit answer alone ends the
			// cashier with a success built from the order.
			if ("BACKSTAGEUNION".equals(bankCode) || "BACKSTAGEWECHAT".equals(bankCode) || "BACKSTAGEALIPAY".equals(bankCode)) {
				object = ResultHelper.buildPaySuccess(order, activity);
				// 立即返回
				ResultHelper.finishWithResult(activity, object);
			} else {
				dispatchPayment(object);
			}
		};

		@Override
		public void showMessage() {
			// With a stored bank code, a submit error ends the cashier with the message; otherwise
			// the base class shows it and the list stays usable.
			String bankcode = SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
			if (!TextUtils.isEmpty(bankcode)) {
				PrisaliaCashierHomeFragment.this.showError(message);
			} else {
				super.showMessage();
			}
		};

		@Override
		protected RequestBuilder buildRequest() {
			RequestBuilder request = super.buildRequest();
			// The agency id on encrypted submits is the merchant number from payParams.
			if (request instanceof EncryptedRequest) {
				((EncryptedRequest) request).setAgencyId(payParams.optString("merchant_no"));
			}
			return request;
		}
	};

	/**
	 * Ends the activity with a failure result carrying msg.
	 */
	void showError(String msg) {
		JSONObject obj = ResultHelper.buildResponseByFlag(false, msg);
		ResultHelper.finishWithResult(activity, obj);
	}
	/**
	 * Asks whether to show an ad after payment. A "Y" status stores the flag that onActivityResult
	 * checks, and an empty showMessage keeps errors from this request silent.
	 */
	QueryAdPutRequest adQueryRequest = new QueryAdPutRequest(this) {

		@Override
		public ContentValues getParams() {
			ContentValues values = new ContentValues();
			values.put("location", "3");
			values.put("merchantNo", payParams.optString("merchant_no"));
			values.put("reqType", "0");
			return values;
		}

		@Override
		public void onJsonResult(JSONObject body) {
            if(null!=body&&body.has("status")&&"Y".equals(body.optString("status"))){
                SdkRunInfo.setParam(PrisaliaCashierHomeFragment.this.getContext(), "PRISALIA_SDK_KEY_SHOW_AD","showAD");
            }
		}

		@Override
		public void showMessage() {
		}
	};

	/**
	 * Polls the order's pay status after an SDK reports success.
	 */
	QueryBillRequest orderQueryRequest = new QueryBillRequest(this) {

		@Override
		public ContentValues getParams() {
			ContentValues values = new ContentValues();
			values.put("token_id", payParams.optString("token_id"));// 参数传递
			values.put("busi_code", payParams.optString("busi_code"));
			values.put("merchant_no", payParams.optString("merchant_no"));
			values.put("terminal_no", payParams.optString("terminal_no"));
			values.put("child_merchant_no", payParams.optString("child_merchant_no"));
			values.put("access_type", payParams.optString("access_type"));
			return values;
		}

		@Override
		public void onResult(HttpResult result) {
			// Keeps the loading view visible after each reply so the spinner stays up between
			// polls.
			super.onResult(result);
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public void processBody(JSONObject object) {
			JSONObject orderObj = object.optJSONObject("order");
			// PayStatus 1 ends with success and 2 ends with the order's ErrMsg. Any other value,
			// including a missing one that defaults to 0, spends one unit of the poll budget.
			int payStatus = orderObj.optInt("PayStatus", 0);
			if (payStatus == 1) {
				object = ResultHelper.buildPaySuccess(orderObj, activity);
				// 立即返回
				ResultHelper.finishWithResult(activity, object);
			} else if (payStatus == 2) {
				String hint = orderObj.optString("ErrMsg");
				object = ResultHelper.buildResponseByFlag(false, hint);
				// 立即返回
				ResultHelper.finishWithResult(activity, object);
			} else {
				queryCount--;
				if (queryCount > 0) { // 继续查询
					sendDelayedMessage(queryMessageWhat, 3000);
				} else { // 提示支付处理中
					showPayingInHand();
				}
			}
		}

		@Override
		public void showMessage() {
			// A failed query also spends one unit, so network errors cannot poll without end.
			super.showMessage();
			queryCount--;
			if (queryCount > 0) { // 继续查询
				sendDelayedMessage(queryMessageWhat, queryDelayMillis);
			} else { // 提示支付处理中
				showPayingInHand();
			}
		}
	};

	/**
	 * Shows the qrCode URL in PayCashierFragment; its result returns under the shared request
	 * code.
	 */
	void openAlipayApp(String url) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_URL", url);
		bundle.putBoolean("KEY_SHOW_TITLE", true);
		bundle.putString("KEY_TITLE", getString(R.string.prisalia_busi_type_alipay_app));

		Intent intent = PrisaliaActivity.createIntent(activity, PayCashierFragment.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 65282);
	}

	void initParams() {
		// Each failed check shows its message through showError, which finishes the activity.
		// payParams may be left null or partly checked.
		if (TextUtils.isEmpty(paramsJson)) {
			showError(getString(R.string.prisalia_cashier_no_params));
			return;
		}

		try {
			payParams = new JSONObject(paramsJson);
		} catch (JSONException e) {
			showError(String.format(getString(R.string.prisalia_cashier_params_invalid), paramsJson));
			return;
		}
		if (null == payParams) {
			showError(getString(R.string.prisalia_cashier_no_params));
			return;
		} else if (payParams.isNull("busi_code")) {
			showError(getString(R.string.prisalia_cashier_param_busi_code_empty));
			return;
		} else if (payParams.isNull("merchant_no")) {
			showError(getString(R.string.prisalia_cashier_param_merch_code_empty));
			return;
		} else if (payParams.isNull("terminal_no")) {
			showError(getString(R.string.prisalia_cashier_param_terminal_no_empty));
			return;
		} else if (payParams.isNull("token_id")) {
			showError(getString(R.string.prisalia_cashier_param_tokenid_empty));
			return;
		}
		merchantNo = payParams.optString("merchant_no");
		terminalNo = payParams.optString("terminal_no");
		MerchantInfo.setMerchantInfo(activity, merchantNo, terminalNo);
		// Stores the merchant's bank_code or an empty string; parseList clears it again when the
		// list arrives and sets it only if it auto-starts a payment.
		String bankCode = payParams.optString("bank_code", "");
		SdkRunInfo.setParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", bankCode);
	}

	void showPayingInHand() {
		// Code "03" is one of the codes onActivityResult treats as a finished payment from a pay
		// screen.
		JSONObject errorObj = ResultHelper.buildResponse("03", getString(R.string.prisalia_cashier_payresult_inhand));
		ResultHelper.finishWithResult(activity, errorObj);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A scanned code is submitted with the backstage code chosen earlier. A cancelled scan
		// ends the cashier with "98" only when a bank code is stored; otherwise the list stays.
		if (requestCode == requestCodeCapture) {
			if (resultCode == Activity.RESULT_OK) {
				String key = data.getStringExtra("KEY_VALUE");
				ToastDialogUtils.noOp(key);
				payRequest.submitWithKey(backstageBusiCode, key);
			} else {
				String bankcode = SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
				if (!TextUtils.isEmpty(bankcode)) {
					JSONObject errorObj = ResultHelper.buildResponse("98", getString(R.string.prisalia_cashier_no_paycode));
					ResultHelper.finishWithResult(activity, errorObj);
				}
			}
		} else if (requestCode == 65282 && resultCode == Activity.RESULT_OK) {
			// Pay screens return a JSON string. Codes 00, 01, 02 and 03 end the cashier, or first
			// open the ad result screen, whose result comes back through this same branch. A 98
			// with no stored code keeps the list, any other code with a stored code ends the
			// cashier, and the rest leave the list open.
			String response = data.getStringExtra("prisaliaPayResult");
			try {
				JSONObject result = new JSONObject(response);
				String bankcode = SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
				String respCode = "";
				if (!result.isNull("resp_code")) {
					respCode = result.optString("resp_code");
				}
				if (respCode.equals("00") || respCode.equals("03") || respCode.equals("02") || respCode.equals("01")) {
					String needShowAD = SdkRunInfo.getParam(activity, "PRISALIA_SDK_KEY_SHOW_AD");
					if("showAD".equals(needShowAD)){
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_DATA", paramsJson.toString());
                        
                        Intent intentAD = PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class);
                        intentAD.putExtras(bundle);
                        activity.startActivityForResult(intentAD, 65282);
                        
					}else{
						activity.setResult(Activity.RESULT_OK, data);
						activity.finish();
                    }
				} else if (TextUtils.isEmpty(bankcode) && respCode.equals("98")) {
					// 保留收银台页面
				} else if (!TextUtils.isEmpty(bankcode)) {
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (!handlePayResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// KEY_DATA must be read here, since initParams parses paramsJson later from initViews.
		paramsJson = getStringArg("KEY_DATA");

		titleBar.setTitle(getStringArg("KEY_TITLE"));
		titleBar.getTitleBar().setBackgroundResource(R.color.prisalia_sdk_action_bar_bg);
		titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);
		// Clearing the ad flag means only this session's ad query can set it.
		SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the pending poll and open requests stops callbacks that would finish an
		// activity already going away.
		removeMessages(queryMessageWhat);
		cancelRequests();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first permission in the answer is checked. When it is granted, the scanner
		// opens as in choosePayment. When it is denied, a toast shows and, if a bank code is
		// stored, the cashier ends with "99".
		if (requestCode == requestCodeCameraPermission && permissions.length > 0) {
			if (permissions[0].equals(Manifest.permission.CAMERA) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				Intent intent = new Intent(activity, CaptureActivity.class);
				Bundle bundle = new Bundle();
				if (backstageBusiCode.equals("BACKSTAGEUNION"))
					bundle.putString("KEY_DISPLAY", getString(R.string.prisalia_cashier_union_by_tip, String.format("%s%s", MoneyFormat.getCurrencySymbol(order.optString("currencyType")),
							MoneyFormat.formatAmountFromJson(order, "ConvertAmount"))));
				intent.putExtras(bundle);
				startActivityForResult(intent, requestCodeCapture);
			} else {
				ToastDialogUtils.showShortToast(activity, getString(R.string.prisalia_cashier_no_camera_permission));
				String bankcode = SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
				if (!TextUtils.isEmpty(bankcode)) {
					JSONObject errorObj = ResultHelper.buildResponse("99", getString(R.string.prisalia_cashier_no_camera_permission));
					ResultHelper.finishWithResult(activity, errorObj);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared first so that later resumes do not report the hand-off again.
		if (wechatPaying) {
			wechatPaying = false;
			JSONObject errorObj = ResultHelper.buildResponse("01", getString(R.string.prisalia_cashier_wechat_startup));
			ResultHelper.finishWithResult(activity, errorObj);
		}
	}

	/**
	 * Writes UPOP into payParams itself, so every later request that reads bank_code sees it.
	 * show_upop_mid must be exactly the string "true" to pass through UPOPMidFragment.
	 */
	void payByUpop() {
		try {
			payParams.put("bank_code", "UPOP");
		} catch (JSONException e) {

		}
		if (payParams.has("show_upop_mid") && "true".equals(payParams.optString("show_upop_mid"))) {
			Bundle bundle = new Bundle();
			bundle.putString("KEY_DATA", payParams.toString());
			if (payParams.has("upop_mid_customer_title")) {
				bundle.putString("KEY_TITLE", payParams.optString("upop_mid_customer_title"));
			} else {
				bundle.putString("KEY_TITLE", "");
			}
			super.startFragmentForResult(UPOPMidFragment.class, bundle, 65282);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("KEY_DATA", payParams.toString());
			bundle.putBoolean("KEY_SHOW_TITLE", true);
			bundle.putString("KEY_TITLE", getString(R.string.prisalia_busi_type_upop));

			Intent intent = PrisaliaActivity.createIntent(activity, PayCashierFragment.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 65282);
		}
	}

	/**
	 * Builds a preEntry.do URL on the stored server address from every payParams key with
	 * bank_code emptied, adds access_type 6, and shows it in PayINWebScanFragment as its qrCode.
	 * If a JSON step throws, the screen still opens with whatever payInfo holds.
	 */
	void payInWap() {
		JSONObject payInfo = new JSONObject();
		try {
			payParams.put("bank_code", "");
			UrlRequestBuilder builder = new UrlRequestBuilder("", "preEntry.do");
			builder.setUrl(SdkRunInfo.getParam(activity, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
			Iterator<String> it = payParams.keys();
			while (it.hasNext()) {
				String key = it.next();
				builder.addParam(key, payParams.optString(key));
			}
			builder.addParam("access_type", "6");
			preEntryUrl = builder.toString();
			ToastDialogUtils.noOpActivity(activity, preEntryUrl);
			payInfo.put("qrCode", preEntryUrl);
		} catch (JSONException e) {

		}
		startPayActivity(payInfo, PayINWebScanFragment.class);
	}

	void choosePayment(String code) {
		// busiCode is reset on every choice so a previous backstage choice cannot leak into an app
		// payment.
		busiCode = busiAppPay;
		// Quick codes open card entry, app and scan codes go through payRequest, and backstage
		// codes need the camera and a scanned code. UPOP and IN_WAP have their own screens, and
		// anything else ends the cashier as unsupported.
		if (code.equals("ABCQBY") || code.equals("CREDITQBY") || code.equals("WITHHOLE_BANK")) {
			openQuickPay(code);
		} else if (code.equals("WECHAT") || code.equals("ALIPAY") || code.equals("APPALIPAY") || code.equals("APPWECHAT") || code.equals("UNIONZS") || code.equals("JD_FRONT")|| code.equals("UNION_APP")) {
			payRequest.submit(code);
		} else if (code.equals("BACKSTAGEWECHAT") || code.equals("BACKSTAGEALIPAY") || code.equals("BACKSTAGEUNION")) {
			backstageBusiCode = code;
			busiCode = busiBackstagePay;
			// Without the camera permission, the scanner is opened later from
			// onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, requestCodeCameraPermission);
			} else {
				Intent intent = new Intent(activity, CaptureActivity.class);
				Bundle bundle = new Bundle();
				if (code.equals("BACKSTAGEUNION"))
					bundle.putString("KEY_DISPLAY", getString(R.string.prisalia_cashier_union_by_tip, String.format("%s%s", MoneyFormat.getCurrencySymbol(order.optString("currencyType")),
							MoneyFormat.formatAmountFromJson(order, "ConvertAmount"))));
				intent.putExtras(bundle);
				startActivityForResult(intent, requestCodeCapture);
			}
		} else if (code.equals("UPOP")) {
			payByUpop();
		} else if (code.equals("IN_WAP")) {
			payInWap();
		} else {
			JSONObject errorObj = ResultHelper.buildResponseByFlag(false, String.format(getString(R.string.prisalia_cashier_not_support_payment), code));
			ResultHelper.finishWithResult(activity, errorObj);
		}
	}

	void openQuickPay(String code) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_DATA", paramsJson);
		bundle.putString("KEY_VALUE", code);
		bundle.putString("KEY_TITLE", getString(BankCodes.getDisplayCode(code)));

		// The order's card number is prefilled only when the merchant preselected this same quick
		// code.
		String bankcode = SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
		if (!TextUtils.isEmpty(bankcode) && bankcode.equals(code)) {
			bundle.putString("KEY_CARDNO", order.optString("UserBankCardNo"));
		}

		Intent intent = PrisaliaActivity.createIntent(activity, PayQuickBankNumberFragment.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 65282);
	}

	@Override
	protected RequestBuilder createRequest() {
		// Every list request gets a fresh timestamp as its message id, and the merchant number
		// parsed by initParams as its agency id.
		RequestBuilder builder = new EncryptedRequest(activity, getUrl(), "01", "100007");
		requestTimestamp = String.valueOf(System.currentTimeMillis());
		((EncryptedRequest) builder).setReqMsgId(requestTimestamp);
		((EncryptedRequest) builder).setAgencyId(merchantNo);
		return builder;
	}

	@Override
	protected HttpResult createResponse() {
		EncryptedResponse response = new EncryptedResponse(activity, requestTimestamp);
		return response;
	}

	@Override
	protected String getUrl() {
		// Relative path of the payment-list request.
		return "appSDK/queryPayments.do";
	}

	@Override
	protected void showCancelConfirm() {
		if (activity != null) {
			// Only the confirm button ends the cashier, with code "98"; the cancel button just
			// closes the dialog.
			ToastDialogUtils.showDialog(activity, activity.getString(R.string.prisalia_cashier_cancel_confirm), activity.getString(R.string.prisalia_cancel), activity.getString(R.string.prisalia_ok), null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							JSONObject errorObj = ResultHelper.buildResponse("98", activity.getString(R.string.prisalia_cashier_action_cancel_pay));
							ResultHelper.finishWithResult(activity, errorObj);
						}
					});
		}
	}

}
