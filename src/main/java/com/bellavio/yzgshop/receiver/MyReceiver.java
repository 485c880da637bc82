/*
 * Handles JPush broadcasts for the shop app. It first reads the "sound" key from the push's extra
 * JSON into a static sound id, then branches on the intent action. Custom messages become a
 * new-order notification that opens the order list. Received notifications either play the
 * new-order sound or read the alert aloud, and opened notifications route by the extra's toUrl
 * value to an order, stock, withdrawal or settings screen. Order taps fetch the order detail
 * through an ActionTask before choosing a screen. The static soundResId and notificationCount
 * persist between broadcasts for the life of the process, so one push's sound choice carries into
 * later pushes that set none.
 */
package com.bellavio.yzgshop.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.qzs.voiceannouncementlibrary.VoiceUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.ActivitySettingActivity;
import com.bellavio.yzgshop.activity.SkuOrderActivity;
import com.bellavio.yzgshop.activity.SkuOrderDetailActivity;
import com.bellavio.yzgshop.activity.SkuQuickBuyDetailActivity;
import com.bellavio.yzgshop.activity.SkuStockActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawDetailActivity;
import com.bellavio.yzgshop.bean.SkuOders;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
@SuppressWarnings("deprecation")
public class MyReceiver extends BroadcastReceiver {

    /**
     * Running count shown as the notification number; it rises by one for each new-order
     * notification on either build path and is never reset here.
     */
    public static int notificationCount = 0;

	/**
	 * Raw sound resource chosen from the last push whose extra contained "sound"; it stays 0 until
	 * then, and playSound and buildNotification treat 0 as no sound.
	 */
	private static int soundResId = 0;

    private static final String TAG = "JPush";

	private static String lastExtra = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // describeExtras returns an empty string for a null bundle, so this log line works even
        // when the intent has no extras.
        LogUtil.info(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));

	    //不为空，也不为空字符串 表示有内容
	    if (bundle != null && !StringUtils.isEmptyOrNull(bundle.getString("cn.jpush.android.EXTRA")) &&bundle.getString("cn.jpush.android.EXTRA").contains("sound")) {
		    // The extra must contain the text "sound" before it is parsed; if parsing or the
		    // "sound" lookup fails, the exception is printed and soundResId keeps its previous
		    // value.
		    JSONObject jsonObject;
		    try {
			    jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
			    Log.e("sound==========", jsonObject.getString("sound"));


			    // Only "newOrder.wav" and the next listed name select the new-order sound; every
			    // other value, including unknown names, falls to the general sound, so a push with
			    // sound "notify.wav" sets R.raw.notification.
			    if	(jsonObject.getString("sound").equals("newOrder.wav")) {
				    soundResId = R.raw.neworder;
			    } else if (jsonObject.getString("sound").equals("订单提示音.mp3")) {
				    soundResId = R.raw.neworder;
			    } else if (jsonObject.getString("sound").equals("普通推送提示音.mp3")) {
				    soundResId = R.raw.notification;
			    } else if (jsonObject.getString("sound").equals("nofity.wav")) {
				    soundResId = R.raw.notification;
			    } else if (jsonObject.getString("sound").equals("notify.wav")) {
				    soundResId = R.raw.notification;
			    } else if (jsonObject.getString("sound").equals("收款")) {
				    soundResId = R.raw.notification;
			    } else {
				    soundResId = R.raw.notification;
			    }

		    } catch (JSONException e) {
			    e.printStackTrace();
		    }
	    }
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())){
            // The registration id is only logged here, not stored.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtil.info(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.info(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            showNewOrderNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.info(TAG, "[MyReceiver] 接收到推送下来的通知");
            LogUtil.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

	        String message = bundle.getString("cn.jpush.android.ALERT");

	        // Only the new-order sound is played as a ringtone; any other value, including 0,
	        // sends the alert text to speakMessage instead, which is skipped when hasNonAsciiChars
	        // returns true.
	        if (soundResId == R.raw.neworder) {
		        playSound(context, soundResId);
	        } else {
		        try {
			        if (!hasNonAsciiChars(message))
			        {
				        speakMessage(context, message);
			        }

		        } catch (UnsupportedEncodingException e) {
			        e.printStackTrace();
		        }
	        }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.info(TAG, "[MyReceiver] 用户点击打开了通知");


	        // A malformed extra or a missing toUrl throws JSONException, which is printed, so the
	        // tap opens nothing; toUrl values not matched below are ignored the same way.
	        try {
		        JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

		        //判断是否有值
		        if (jsonObject != null && !StringUtils.isEmptyOrNull(jsonObject.getString("toUrl"))) {
			        //根据ToUrl的值
			        if (jsonObject.getString("toUrl").equals("9")) {

				        // getString throws here if "parameter" is absent, whereas the "12" branch
				        // uses optString and passes an empty string.
				        String code = jsonObject.getString("parameter");

				        openOrderDetail(context,code);
			        } else if (jsonObject.getString("toUrl").equals("11")) {
				        Intent intent1 = new Intent(context, SkuStockActivity.class);
				        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver
				        // context, and CLEAR_TOP reuses an existing instance by clearing
				        // activities above it.
				        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        // Only this route adds the "flag" extra; toUrl "19" opens the same screen
				        // without it.
				        intent1.putExtra("flag", "下");
				        context.startActivity(intent1);
			        } else if (jsonObject.getString("toUrl").equals("12")) {
				        String code = jsonObject.optString("parameter");
				        Intent detailIntent = new Intent(context, SkuWithdrawDetailActivity.class);
				        detailIntent.putExtra("withdrawUID", code);
				        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        context.startActivity(detailIntent);
			        } else if (jsonObject.getString("toUrl").equals("19")) {
				        Intent intent1 = new Intent(context, SkuStockActivity.class);
				        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        context.startActivity(intent1);
			        } else if (jsonObject.getString("toUrl").equals("23")) {
				        Intent intent1 = new Intent(context, ActivitySettingActivity.class);
				        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        context.startActivity(intent1);
			        }
		        }

	        } catch (JSONException e) {
		        e.printStackTrace();
	        }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtil.info(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtil.warn(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            LogUtil.info(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

	/**
	 * Looks up an order by code and opens its detail screen: ia calls
	 * SalesOutletApi.getOrderDetail and returns the ResultBean, and da casts its argument back to
	 * ResultBean and navigates only when the result code is "1000"; a null result or any other
	 * code leaves the user where they are.
	 */
	private void openOrderDetail(final Context context, final String code) {
		IDataAction ia = new IDataAction() {
			@Override
			public Object actionExecute(Object obj) {
				ResultBean resultBean = SalesOutletApi.getInstance()
						.getOrderDetail(code);
				Log.e("bean2", String.valueOf(resultBean != null ? resultBean.getResultData() : null));
				return resultBean;
			}
		};

		IDataAction da = new IDataAction() {
			@Override
			public Object actionExecute(Object obj) {

				//做处理，跳转到订单页面
				ResultBean resultBean = (ResultBean) obj;
				if (resultBean != null) {

					String resultCode = resultBean.getResultCode();
					if (resultCode.equals("1000")) {
						SkuOders skuOders = (SkuOders) (resultBean.getResultData());

						Log.e("sku",skuOders.getUid() + skuOders.getCreateTime());

						// The order's fields are copied into a SkuOrderItem that is used only for
						// type "11"; the logistics contact mobile fills both the logistics mobile
						// and the user mobile.
						SkuOrderItem items = new SkuOrderItem();

						items.setCreateTime(skuOders.getCreateTime());
						items.setCode(skuOders.getSalesOrderCode());
						items.setPaymentTime(skuOders.getPaymentTime());
						items.setStatus(skuOders.getSalesOrderStatus());
						items.setTotalAmount(skuOders.getTotalAmount());
						items.setSalesOrderUID(skuOders.getUid());
						items.setLogisticsContactMobieNo(skuOders.getLogisticsContactMobileNO());
						items.setContactName(skuOders.getLogisticsContactName());
						items.setLogisticsContactAddress(skuOders.getLogisticsContactAddress());
						items.setDeliverMethodType(skuOders.getDeliverMethodType());
						items.setUserMobile(skuOders.getLogisticsContactMobileNO());
						items.setCloseReason(skuOders.getCloseReason());
						items.setCompleteTime(skuOders.getCompleteTime());
						items.setLogisticsSignedTime(skuOders.getLogisticsSignedTime());
						items.setLogisticsDeliveredTime(skuOders.getLogisticsDeliveredTime());

						// Type "11" opens the quick-buy detail with the copied item and
						// salesOrderType "3"; any other type opens the standard detail screen,
						// which receives only the order code.
						if (skuOders.getSalesOrderType().equals("11")) {
							Intent intent = new Intent(context, SkuQuickBuyDetailActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("salesOrderType", "3");
							intent.putExtra("SkuOrderItem", items);
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, SkuOrderDetailActivity.class);
							intent.putExtra("SkuOrderCode", code);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}
					}
				}

				return null;
			}
		};
		//异步运行
		ActionTask async = new ActionTask(ia, da);
		async.execute();
	}

	/**
	 * 播放资源文件里面的音频文件
	 *
	 * @param soundResId R.raw.notification 普通提示音, R.raw.neworder新订单提示音
	 */
	public void playSound(Context context, int soundResId) {
		// 0 means no sound has been chosen yet, so nothing is played.
		if (soundResId == 0) {
			return;
		}
		// Package name plus resource id form an android.resource URI, which RingtoneManager
		// resolves to the bundled raw file.
		Uri alert = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);
		Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), alert);
		ringtone.play();
	}

	// 打印所有的 intent extra 数据
    private static String describeExtras(Bundle bundle) {


        // Builds one "key, value" line per extra; NOTIFICATION_ID is read as an int and
        // CONNECTION_CHANGE as a boolean because getString would return null for those non-string
        // values.
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {

                // An empty extra is skipped with only a log line; a non-empty one becomes one line
                // per JSON key, so {"toUrl":"9"} gives "key:cn.jpush.android.EXTRA, value: [toUrl
                // - 9]", while unparseable JSON only logs an error.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

	/**
	 * Posts the new-order notification whose tap opens SkuOrderActivity with all of the push's
	 * extras and a custom action; the title and text come from string resources, with the pushed
	 * message appended to the text.
	 */
	private void showNewOrderNotification(final Context context, Bundle bundle) {
		//获取推送过来的订单
		final String message = bundle.getString("cn.jpush.android.MESSAGE");
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, SkuOrderActivity.class);
		intent.putExtras(bundle);
		intent.setAction("com.bellavio.yzgshop.intent.ACTION_CUSTOM_MESSAGE");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The fixed request code 100 with FLAG_CANCEL_CURRENT cancels any earlier pending intent,
		// so the notification always carries the latest push's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		String from = context.getString(R.string.gzg_new_order_tip);
		String content = context.getString(R.string.new_order_tip) + message;
		Notification n = null;
		// Below Jelly Bean Notification.Builder has no build(), so the legacy constructor is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			n = buildNotification(context, from, content, pendingIntent);
		} else {
			int icon = R.drawable.ic_launcher;
			// This path auto-cancels on tap and has no sound, and it sets its content through
			// setLatestEventInfo by reflection; if that lookup or call fails, a warning is logged
			// and the notification is still posted.
			n = new Notification(icon, context.getString(R.string.new_order_tip) + content, System.currentTimeMillis());
			n.flags = Notification.FLAG_AUTO_CANCEL;

			notificationCount++;
			n.number = notificationCount;
			n.sound = null;

			try {
				Method m = n.getClass().getMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence
						.class, PendingIntent.class);
				m.invoke(n, context, from, content, pendingIntent);
			} catch (Exception e) {
				Log.w(TAG, "Method not found", e);
			}
		}
		// The fixed id 1 makes each new order replace the previous notification rather than stack,
		// while its number shows the running count.
		nm.notify(1, n);
	}

	/**
	 * Unlike the legacy path, this notification stays ongoing and is not auto-cancelled, and it
	 * uses soundResId as its sound once one is chosen; the pre-increment gives the first
	 * notification number 1.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private Notification buildNotification(Context context, String from, String message,
	                                       PendingIntent pendingIntent) {
		final Notification.Builder builder = new Notification.Builder(context)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentText(message)
				.setContentTitle(from)
				.setTicker(message)
				.setAutoCancel(false)
				.setOngoing(true)
				.setNumber(++notificationCount)
				.setWhen(System.currentTimeMillis());
		if (soundResId != 0) {
			builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId));
		}
		return builder.build();
	}

	//播放语音
	private synchronized void speakMessage(final Context context, final String message) {
		// While VoiceUtils.a(context).a() returns true, a new thread sleeps 100 ms and calls
		// speakMessage again, retrying every 100 ms until the check is false; the text is then
		// passed with true and 1.3f. The method is synchronized on this receiver instance, so a
		// retry waits for any call in progress.
		if (VoiceUtils.a(context).a()) {
			//如果正在播放语音，等0.1秒后再播放
			System.out.println("正在播放语音 ");
			new Thread() {
				public void run() {
					super.run();
					try {
						sleep(100);
						speakMessage(context, message);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		} else {
			//播放消息
			VoiceUtils.a(context).a(message, true, 1.3f); //读出消息内容
		}
	}

	/**
	 * Percent-encodes each character as UTF-8; a character that changes is split on '%', and the
	 * method returns true as soon as a piece sorts after "40" as a string. So "é" gives "%C3%A9",
	 * where "C3" yields true, while a space gives "+" and "!" gives "21", both false. An empty
	 * string returns false, and a null string throws NullPointerException at length().
	 */
	public static boolean hasNonAsciiChars(String str) throws UnsupportedEncodingException {

		boolean ret = false;

		int strLen = str.length();

		for (int i = 0; i < strLen; i++) {
			String s = URLEncoder.encode("" +str.charAt(i), "utf-8");
			if (!s.equals("" + str.charAt(i))) {
				String[] strs = s.split("%");
				for (String s1 : strs) {
					if (s1.compareTo("40") > 0) {
						return true;
					}
				}
			}
		}
		return ret;
	}
}
