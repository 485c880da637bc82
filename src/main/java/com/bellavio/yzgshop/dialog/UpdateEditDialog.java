/*
 * Builds its whole view in the constructor, so the edit field and the right button exist before
 * any setter runs. Callers then set the text and the confirm action, show the dialog, and read the
 * result with getEditText.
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

/**
 * A one-field edit dialog: the close and left buttons dismiss it, the right button runs what
 * setConfirmButton attaches.
 */
public class UpdateEditDialog extends Dialog {
	private EditText editText;
	private TextView rightButton;

	private View.OnClickListener dismissListener = new View.OnClickListener() {
		public void onClick(View v) {
			UpdateEditDialog.this.dismiss();
		}
	};

	public UpdateEditDialog(Context context, int themeResId) {
		super(context, themeResId);
		// The back key closes the dialog, but a touch outside it does not.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		// This must come before setContentView, because Android rejects window features requested
		// after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The view is inflated with no parent, so the layout params on the XML root are dropped.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_sku_update_edit, null);
		editText = view.findViewById(R.id.et_sku_dialog_update);
		rightButton = view.findViewById(R.id.button_right);
		view.findViewById(R.id.button_left).setOnClickListener(dismissListener);
		((ImageButton) view.findViewById(R.id.btn_sku_dialog_update_title_close)).setOnClickListener(dismissListener);
		this.setContentView(view);
	}

	public void setEditText(String text) {
		editText.setText(text);
		// Puts the cursor after the last character; for example, "abc" gives position 3. text must
		// not be null, since text.length() is called on it.
		editText.setSelection(text.length());
	}

	public String getEditText() {
		return editText.getText().toString();
	}

	public void setConfirmButton(String text, View.OnClickListener listener) {
		rightButton.setText(text);
		// Replaces any earlier listener. The right button does not dismiss the dialog by itself,
		// so the listener must call dismiss if the dialog should close.
		rightButton.setOnClickListener(listener);
	}
}
