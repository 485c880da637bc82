/*
 * Shows a titleless dialog with an edit field prefilled with the given discount and the cursor
 * placed after it. The close and left buttons both dismiss it. The right button does nothing until
 * a caller supplies its text and listener through setRightButton, and that listener can read the
 * entered value through getDiscount.
 */
package com.bellavio.yzgshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

public class SetDiscountDialog extends Dialog {

	private EditText editText;
	private Context context;
	/**
	 * Initial text only; getDiscount reads the field's current text instead.
	 */
	private String discount;
	private ImageButton closeButton;
	private TextView leftButton;
	private TextView rightButton;

	//关闭按钮和左侧按钮都关闭对话框
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_sku_dialog_update_title_close:
					SetDiscountDialog.this.dismiss();
					break;
				case R.id.button_left:
					SetDiscountDialog.this.dismiss();
					break;
				default:
					break;
			}
		}
	};



	public SetDiscountDialog(Context context, String discount) {
		super(context, R.style.AlertDialog);
		this.discount = discount;
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// The back key cancels the dialog, but a tap outside it does not.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		// Must run before setContentView below, because window features cannot be requested once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_sku_set_discount, null);
		editText = view.findViewById(R.id.et_sku_dialog_set_discount);
		editText.setText(discount);
		// discount must not be null, since its length is used to place the cursor after the text.
		editText.setSelection(discount.length());
		closeButton =  view.findViewById(R.id.btn_sku_dialog_update_title_close);
		leftButton =  view.findViewById(R.id.button_left);
		rightButton =  view.findViewById(R.id.button_right);
		leftButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		this.setContentView(view);
	}

	public String getDiscount() {
		return  editText.getText().toString();

	}

	public EditText getEditText() {
		return editText;
	}

	public void setRightButton(String text, android.view.View.OnClickListener clickListener) {
		rightButton.setText(text);
		rightButton.setOnClickListener(clickListener);
	}
}
