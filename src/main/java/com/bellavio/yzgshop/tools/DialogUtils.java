/*
 * Builds platform AlertDialogs for an activity without showing them: one with a message and a
 * single button, and one with a title, message, positive and negative buttons. showConfirmDialog
 * only fills in the confirm text from R.string.confirm and hands everything to
 * createConfirmDialog, so every caller must still call show() on the Dialog it gets back.
 */
package com.bellavio.yzgshop.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.bellavio.yzgshop.R;

public class DialogUtils {
    public static Dialog createSingleButtonDialog(Activity activity, String message, String button,
                                                  DialogInterface.OnClickListener listener) {
        // The button is added even when the listener is null; platform dialog buttons dismiss the
        // dialog after the listener runs.
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(button, listener).create();
    }

    public static Dialog createConfirmDialog(Activity activity, String title, String message, String ok,
                                             DialogInterface.OnClickListener okListener, String cancel,
                                             DialogInterface.OnClickListener cancelListener) {
        // Positive is the confirm action and negative the cancel action. Each listener may be
        // null, and the button still closes the dialog.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, okListener).setNegativeButton(cancel, cancelListener).create();
    }

    /** A confirm dialog with the app's confirm button and the given cancel button; not yet shown. */
    public static Dialog showConfirmDialog(Activity activity, String title, String message,
                                           DialogInterface.OnClickListener okListener, String cancel,
                                           DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(activity, title, message, activity.getString(R.string.confirm), okListener, cancel, cancelListener);
    }
}
