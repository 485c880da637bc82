/*
 * Base screen that hosts one fragment container, shows a blocking or cancelable loading dialog,
 * and can launch a stored activity once a request returns RESULT_OK. Requests to show the dialog
 * go through a Handler queue, while dismissLoading acts at once and drops shows still in that
 * queue. Fragment swaps always target the container inside the layout that onCreate sets. finish
 * clears the queue and closes any open dialog, so nothing appears after the activity has gone.
 */
package com.prisalia.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.prisalia.R;
import com.prisalia.customview.LoadingDialog;

public abstract class DoActivity extends TopActivity
        implements LoadingView
{
    private LoadingDialog loadingDialog;
    /**
     * Becomes true when finish runs and is never reset.
     */
    boolean finished = false;
    /**
     * Activity and extras launched by onActivityResult when request 4097 returns RESULT_OK; both
     * are cleared after that launch so it happens once.
     */
    Bundle pendingExtras;
    Class pendingActivityClass;

    /**
     * Read by the handler when the show message is processed, not when showLoading is called, so
     * if two calls are queued both dialogs get the later listener.
     */
    DialogInterface.OnCancelListener cancelListener;

    private final int MSG_DISMISS_LOADING = 100;
    private final int MSG_SHOW_LOADING = 101;
    private final int MSG_SHOW_CANCELABLE_LOADING = 102;
    private final int REQUEST_PENDING_ACTIVITY = 4097;

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity;
     * each dialog change runs there, after messages already queued.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            DoActivity activity = DoActivity.this;

            switch (msg.what)
            {
                case MSG_DISMISS_LOADING:
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    break;
                case MSG_SHOW_LOADING:
                    // A new dialog is built when none exists or the current one is up; a hidden
                    // one is reused and shown again as non-cancelable.
                    if (loadingDialog == null || loadingDialog.isShowing())
                        loadingDialog = new LoadingDialog(activity);
                    loadingDialog.show();
                    loadingDialog.setCancelable(false);
                    break;
                case MSG_SHOW_CANCELABLE_LOADING:
                    // The visible dialog is closed before its reference is replaced, otherwise it
                    // would stay on screen with nothing left to dismiss it.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setOnCancelListener(cancelListener);
                    loadingDialog.show();
                    loadingDialog.setCancelable(true);
                    break;
            }
        }
    };

    @Override
    public void showMessage(String message)
    {
    }

    @Override
    public void showLoading(DialogInterface.OnCancelListener listener)
    {
        this.cancelListener = listener;
        handler.sendEmptyMessage(MSG_SHOW_CANCELABLE_LOADING);
    }

    @Override
    public void dismissLoading()
    {
        // This runs at once; a show still queued is dropped, so a showLoading followed straight
        // away by this call leaves no dialog up.
        handler.removeMessages(MSG_SHOW_CANCELABLE_LOADING);
        handler.removeMessages(MSG_SHOW_LOADING);
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    public void replaceFragment(DoFragment fragment)
    {
        replaceFragmentWithAnimation(fragment, 0, 0);
    }

    public void replaceFragmentWithAnimation(DoFragment fragment, int in_anim, int out_anim)
    {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        // Animations apply only when both ids are non-zero; replaceFragment passes 0, 0 to get a
        // plain swap.
        if (in_anim != 0 && out_anim != 0)
            trans.setCustomAnimations(in_anim, out_anim);

        // The container comes from the layout set in onCreate, so this must only be called after
        // onCreate.
        trans.replace(R.id.do_activity_fragment, fragment);
        // Unlike commit, this does not throw if the state was already saved; the change may then
        // be missing from the saved state.
        trans.commitAllowingStateLoss();
    }

    protected void startActivityWithExtras(Class clazz, Bundle extras)
    {
        // Goes through TopActivity.startActivity, so the slide-in transition is applied.
        Intent intent = PrisaliaActivity.createIntent(this, clazz).putExtras(extras);
        startActivity(intent);
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // All three conditions must hold; any other result, including a cancel of request 4097,
        // goes to the superclass and leaves the pending target in place.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PENDING_ACTIVITY && pendingActivityClass != null)
        {
            startActivityWithExtras(pendingActivityClass, pendingExtras);
            pendingActivityClass = null;
            pendingExtras = null;
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public static final String DoActivity_KEY_SALE_ACTIVITY = "DoActivity_KEY_SALE_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Bundle b = getIntent().getExtras();
        // Missing extras, a missing key or a false value all leave the window without FLAG_SECURE.
        if (b != null && b.containsKey(DoActivity_KEY_SALE_ACTIVITY))
        {
            boolean sale = b.getBoolean(DoActivity_KEY_SALE_ACTIVITY, false);
            if (sale)
                // 安全考虑，flag，防止截屏，录屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.prisalia_action_bar_activity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // 不保存实例状态
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void finish()
    {
        // TopActivity.finish runs first, applying the exit transition and removing this activity
        // from the shared list.
        super.finish();
        finished = true;
        if (handler != null)
        {
            // Queued show messages are dropped so no dialog opens on a finishing activity, and a
            // dialog already up is closed.
            handler.removeMessages(MSG_DISMISS_LOADING);
            handler.removeMessages(MSG_SHOW_CANCELABLE_LOADING);
            handler.removeMessages(MSG_SHOW_LOADING);
            handler.removeMessages(REQUEST_PENDING_ACTIVITY);

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

}
