/*
 * Shows the SDK's confirmation dialogs and toasts. The two shorter showDialog overloads fill in
 * defaults and delegate to the full one: no sub-message, no gender choice and a cancelable dialog.
 * The full overload inflates one layout, sets its texts, buttons and divider, then returns the
 * dialog already showing. The toast helpers replace the message "500" with a network-error text.
 */
package com.prisalia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalia.R;

public class ToastDialogUtils {
	public static Dialog showDialog(final Context mContext,String msg,String cancelBtnName, String confirmBtnName,final View.OnClickListener cancelClickListener,final View.OnClickListener confirmClickListener){
		return showDialog(mContext,msg,"",cancelBtnName,confirmBtnName,cancelClickListener,confirmClickListener,false,null);
	}
	
	public static Dialog showDialog(final Context mContext,String msg,String submsg,String cancelBtnName, String confirmBtnName,final View.OnClickListener cancelClickListener,final View.OnClickListener confirmClickListener,boolean isGender,View.OnClickListener male){
		return showDialog(mContext,msg,submsg,cancelBtnName,confirmBtnName,cancelClickListener,confirmClickListener,isGender,male,true);
	}
	
	public static Dialog showDialog(final Context mContext,String msg,String submsg,String cancelBtnName, String confirmBtnName,final View.OnClickListener cancelClickListener,final View.OnClickListener confirmClickListener,boolean isGender,View.OnClickListener male,boolean cancelable){
		Dialog mDialog = new Dialog(mContext, R.style.prisalia_CustomDialog);
		final Dialog dialogH = mDialog;
		View view =LayoutInflater.from(mContext).inflate(
				R.layout.prisalia_dialog_view, null);
		((TextView) view.findViewById(R.id.dialog_message))
				.setText(msg);
		((TextView) view.findViewById(R.id.dialog_message_sub))
		.setText(submsg);
		// The sub-message row takes no space when its text is empty.
		view.findViewById(R.id.dialog_message_sub).setVisibility(TextUtils.isEmpty(submsg)?View.GONE:View.VISIBLE);
		TextView cancelBtn = ((TextView) view.findViewById(R.id.dialog_cancel_btn));
		// The cancel button and the divider appear only with a non-empty label; a click first
		// dismisses the dialog, then calls the optional listener.
		if (!TextUtils.isEmpty(cancelBtnName)) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setText(cancelBtnName);
			view.findViewById(R.id.dialog_line).setVisibility(View.VISIBLE);
		}else{
			cancelBtn.setVisibility(View.GONE);
			view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
		}
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogH.dismiss();
				if(cancelClickListener != null){
					cancelClickListener.onClick(v);
				}
			}
		});
		TextView confirmBtn = ((TextView) view.findViewById(R.id.dialog_conform_btn));
		// In gender mode the confirm button is hidden, and the boy and girl views share the male
		// listener, which does not dismiss the dialog; without that listener the gender row stays
		// as the layout defines it.
		if(isGender){
			confirmBtn.setVisibility(View.GONE);
			if(male != null){
				view.findViewById(R.id.dialog_cancel_gender).setVisibility(View.VISIBLE);
				view.findViewById(R.id.dialog_boy).setOnClickListener(male);
				view.findViewById(R.id.dialog_girl).setOnClickListener(male);
			}
		}else{
			// An empty confirm label leaves the button's visibility as the layout defines it,
			// though its click handler is still set.
			if (!TextUtils.isEmpty(confirmBtnName)) {
				confirmBtn.setVisibility(View.VISIBLE);
				confirmBtn.setText(confirmBtnName);
			}
			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogH.dismiss();
					if(confirmClickListener != null){
						confirmClickListener.onClick(v);
					}
				}
			});
		}
		// Shows the divider whenever both buttons end up visible, which also covers a confirm
		// button made visible by the layout alone.
		if(confirmBtn.getVisibility() == View.VISIBLE && cancelBtn.getVisibility() == View.VISIBLE){
			view.findViewById(R.id.dialog_line).setVisibility(View.VISIBLE);
		}
		mDialog.setContentView(view);
		// cancelable governs both tapping outside the dialog and the back key.
		mDialog.setCanceledOnTouchOutside(cancelable);
		mDialog.setCancelable(cancelable);
		mDialog.show();
		return mDialog;
	}
	
	public static final void showToast(Context context, int id) {
		Toast toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static final void showShortToast(Context context, String msg) {
		// A message of exactly "500" is shown as the localized network-error string; any other
		// text is shown as given.
		Toast toast = Toast.makeText(context, "500".equals(msg)?context.getString(R.string.prisalia_network_error):msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static final void showLongToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, "500".equals(msg)?context.getString(R.string.prisalia_network_error):msg, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * These three helpers ignore their arguments and do nothing.
	 */
	public static final void noOpActivity(Activity activity,Object anyValuable){
	}
	
	public static void noOp(Object anyValuable){
	}
	
	public static void noOpVarargs(Object ...res){
	}

}
