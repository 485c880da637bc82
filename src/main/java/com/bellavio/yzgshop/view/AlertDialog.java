/*
 * Wraps the platform AlertDialog.Builder in a chain of calls, so dialog buttons can be handled by
 * View.OnClickListener code. builder() returns the same object and only starts the chain.
 */
package com.bellavio.yzgshop.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog built fluently: builder(), setMsg, the two buttons, show().
 */
public class AlertDialog {
    private final android.app.AlertDialog.Builder builder;

    public AlertDialog(Activity activity) {
        builder = new android.app.AlertDialog.Builder(activity);
    }

    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setMsg(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, handOn(listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, handOn(listener));
        return this;
    }

    /**
     * Adapts a button click: the View handed on is the dialog's own Button for which, positive or
     * negative. The listener is called without a null check, so it must not be null.
     */
    private static DialogInterface.OnClickListener handOn(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
            }
        };
    }

    public void show() {
        // Each call creates and shows a new dialog from the builder; its buttons dismiss it after
        // the listener runs.
        builder.show();
    }
}
