/*
 * Supplies the glue every screen shares. onAttach captures the host activity and its title bar,
 * and onCreateView delegates to initView. onResume and onPause report visibility, and one handler
 * carries both delayed messages and the dialog calls. The back path is a chain of overridable
 * hooks, so a subclass can step in at any point.
 */
package com.prisalia.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.prisalia.R;

/**
 * The SDK's base screen: a fragment hosted by PrisaliaActivity under the activity's title bar. It
 * builds its view in initView (which sets rootView), reads its arguments from the fragment
 * arguments or the host intent, posts messages to handleMessage, shows the progress dialog for its
 * requests, and passes the back key and the bar's back button through the back hooks.
 */
public class DoFragment extends Fragment implements View.OnClickListener, LoadingView {

    /**
     * Set in onAttach and used by most methods here, so they must not run before the fragment is
     * attached.
     */
    protected Activity activity;
    protected View rootView;
    /**
     * The host layout's prisalia_loading view; dismissProgress hides it along with the dialog.
     */
    protected View loadingView;
    protected DoActionBar titleBar;
    private ProgressDialog progressDialog;

    /**
     * Built without a looper, so it binds to the looper of the thread that constructs the
     * fragment; messages and posted dialog work run there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is passed separately so subclasses can switch on it directly.
            DoFragment.this.handleMessage(msg.what, msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host, and the title bar is built from that activity's
        // layout, which must already contain the bar's views.
        activity = (Activity) context;
        loadingView = activity.findViewById(R.id.prisalia_loading);
        titleBar = new DoActionBar(activity, new DoActionBar.ActionBarListener() {
            @Override
            public void onActionBarClick() {
                handleActionBarClick();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must assign rootView; if it does not, the fragment gets no view.
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisibleChanged(true) fires every time the screen returns to the front, not only the
        // first time.
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleChanged(false);
    }

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }

    public void handleMessage(int msgType, Message msg) {
    }

    public void sendDelayedMessage(int what, int delayMillis) {
        // The message reaches handleMessage with msg.what equal to what; removeMessages(what)
        // cancels those still pending.
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Valid only after initView has set rootView.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    private Bundle args() {
        Bundle bundle = getArguments();
        // Fragment arguments win, and the host intent's extras are used only when there are none.
        // With neither, an empty Bundle is returned, so the getters give their defaults (null, 0,
        // false) for missing keys.
        if (bundle == null && activity != null && activity.getIntent().getExtras() != null)
            bundle = activity.getIntent().getExtras();
        return bundle == null ? new Bundle() : bundle;
    }

    public String getStringArg(String key) {
        return args().getString(key);
    }

    public int getIntArg(String key) {
        return args().getInt(key);
    }

    public boolean getBooleanArg(String key) {
        return args().getBoolean(key);
    }

    /** Like DoActivity's: a request's closing code is not shown; requests show their own errors. */
    @Override
    public void showMessage(String message) {
    }

    /**
     * Without a listener the dialog cannot be cancelled by the user.
     */
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(DialogInterface.OnCancelListener listener) {
        showProgress(listener);
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    /** Requests start on a worker thread, so the dialog is shown through the main thread's handler. */
    public void showProgress(final DialogInterface.OnCancelListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the posted task executes, not when it is posted, so a host
                // that finished in between gets no dialog.
                if (activity == null || activity.isFinishing())
                    return;
                // One dialog is reused; each show resets whether it can be cancelled and which
                // listener hears about it.
                if (progressDialog == null)
                    progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(listener != null);
                progressDialog.setOnCancelListener(listener);
                progressDialog.show();
            }
        });
    }

    public void dismissProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Also hides the host's loading view, which was looked up in onAttach.
                loadingView.setVisibility(View.GONE);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    public Context getContext() {
        // Returns the activity captured in onAttach, which is null before attach.
        return activity;
    }

    /** Drops what this screen still has queued, so nothing fires after it is gone. */
    public void cancelRequests() {
        // A null token removes every pending callback and message, including a queued show or
        // dismiss, so the dialog is closed directly below instead of through a post.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void startFragment(Class<?> fragmentClass, Bundle bundle) {
        // Each screen is a new PrisaliaActivity that names the fragment class; the bundle's extras
        // become that fragment's arguments.
        activity.startActivity(PrisaliaActivity.createIntent(activity, fragmentClass).putExtras(bundle));
    }

    public void startFragmentForResult(Class<?> fragmentClass, Bundle bundle, int requestCode) {
        // The result returns through PrisaliaActivity.onActivityResult, which passes codes below
        // 65536 on to its fragment.
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, fragmentClass).putExtras(bundle), requestCode);
    }

    public void showKeyboard(EditText editText) {
        // Focus comes first so the input method has a focused view to attach to.
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    public void hideKeyboard(EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setImageSize(ImageView imageView, int width, int height) {
        // Edits the existing layout params, so the view must already have them, as it does once
        // added to a parent.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    public void onVisibleChanged(boolean visible) {
    }

    /** The host passes its keys here first; true means the screen used the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default no key is used, so the host handles it.
        return false;
    }

    /** The title bar's back button. */
    protected void handleActionBarClick() {
        // With no overrides, the chain runs onBackClick, onBackPressed, showCancelConfirm,
        // showPayResult and onPayCanceled, which finishes the activity; override any step to stop
        // or change it.
        onBackClick();
    }

    protected void onBackClick() {
        onBackPressed();
    }

    /** The back key: by default the screen asks before it cancels, shows the result, or cancels. */
    protected void onBackPressed() {
        showCancelConfirm();
    }

    protected void showCancelConfirm() {
        showPayResult();
    }

    protected void showPayResult() {
        onPayCanceled();
    }

    protected void onPayCanceled() {
        // With no overrides, both the back key and the bar's back button end here and close the
        // host.
        activity.finish();
    }
}
