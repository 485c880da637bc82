/*
 * Application subclass that, when the process starts, stores itself as a static singleton,
 * initializes the IM, push and HTTP libraries, resets resource configuration to defaults and
 * configures an external SDK. It keeps a list of registered activities so that a forced-logout
 * dialog can clear the stored token and session, finish them all and open the login screen. It
 * also serves as the IM user info provider: lookups return null at once and start a two-step data
 * action whose result refreshes the IM user cache.
 */
package com.bellavio.yzgshop.common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gatewang.android.action.DataActionController;
import com.gatewang.android.util.DeviceInfoUtil;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.baselib.util.Utils;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuLoginActivity;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.base.SkuBaseFragActivity;
import com.bellavio.yzgshop.bean.SkuApkInfo;
import com.bellavio.yzgshop.bean.SkuUserBean;
import com.bellavio.yzgshop.tools.DialogUtils;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SessionManager;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;
import com.prisalia.sicpaysdk.SdkInitializer;
import com.prisalia.utils.SdkRunInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppInfo extends Application implements RongIM.UserInfoProvider {
    /**
     * Null until onCreate runs; getInstance returns this field as it stands.
     */
    private static AppInfo instance = null;
    private SkuApkInfo apkInfo;
    private String deviceId = "";


    private String tempText = "";

    private String tempValue = "";

    private String cachedValue = "";

    private String appFlag = "jt";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library initialization below, so code run during those steps can
        // already reach getInstance.
        instance = this;
        // Any failure reading the device id is ignored, and deviceId stays empty.
        try {
            deviceId = DeviceInfoUtil.getDeviceId();
        } catch (Exception e) {
        }
        Utils.init(this.getApplicationContext());
        RongIM.init(this);
        // Registers this object, so IM user lookups arrive at getUserInfo.
        RongIM.setUserInfoProvider(this, true);
        AppInitializer.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initHttpClient();
        // 重置为默认配置
        Resources resources = super.getResources();
        // A fresh default Configuration replaces the system one for this application's resources,
        // so settings such as font scale are reset to their defaults.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        SdkInitializer.applyEnvironment(this, 0);
        SdkRunInfo.setParam(this, "PRISALIA_RUNNINFINFO_KEY_PACKET_VERSION", "2.0.0");
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public Activity getTopActivity() {
        // The last registered activity counts as the top one; null when none is registered.
        return activityStack.size() > 0 ? activityStack.get(activityStack.size() - 1) : null;
    }

    public void initHttpClient() {
        // The 30-second connect and read timeouts apply to requests made through OkHttpUtils after
        // this call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);
    }

    public SkuApkInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(SkuApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    /**
     * Activities in registration order; an entry leaves only through removeActivity, not when it
     * finishes.
     */
    private List<Activity> activityStack = new LinkedList<>();

    public void addActivity(Activity aty) {
        activityStack.add(aty);
    }


    public void removeActivity(Context cxt) {
        // Removal matches by equals, so an unregistered context leaves the list unchanged.
        activityStack.remove(cxt);
    }


    public void finishAllActivities() {

        if (activityStack != null && activityStack.size() > 0) {

            // Each activity is asked to finish, but the list itself is not cleared here.
            for (Activity aty : activityStack) {

                aty.finish();
            }
        }
    }


    public static synchronized AppInfo getInstance() {
        return instance;
    }


    public void showKickOutDialog(final Activity activity) {
        showKickOutDialogWithMessage(activity, null);
    }

    public void showKickOutDialogWithMessage(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The stored token is cleared as soon as the dialog is built, before the user confirms.
        PreferenceUtil.putString(activity, "GwSKConf", "sku_token", "");
        // A null or empty message falls back to the default other-device-login text.
        final Dialog dialog = DialogUtils.createSingleButtonDialog(activity, TextUtils.isEmpty(message) ? getString(R.string.sku_other_places_to_login_tips) : message, getString(R.string.ok),
                new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {


                        dialog.dismiss();

                        // On confirm, the session is cleared and every registered activity is
                        // finished before the login screen starts; NEW_TASK is needed because the
                        // start comes from the application context.
                        SessionManager.getInstance().clearSession();

                        AppInfo.getInstance().finishAllActivities();
                        final Intent intent = new Intent(AppInfo.this, SkuLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        // Neither back nor a touch outside closes the dialog, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Only the two base activity types receive the dialog through addDialog; other activities
        // just show it.
        if (activity instanceof SkuBaseActivity) {
            ((SkuBaseActivity) activity).addDialog(dialog);
        } else if (activity instanceof SkuBaseFragActivity) {
            ((SkuBaseFragActivity) activity).addDialog(dialog);
        }


        if (activity != null && !activity.isFinishing())

            dialog.show();
    }

    @Override
    public UserInfo getUserInfo(String id) {
        // Always returns null; the name arrives later, when the refresh below updates the IM
        // cache.
        refreshUserInfo(id);
        return null;
    }

    /**
     * The query result passes from the first action to the second as its value, so lookups for
     * several users at once each keep their own.
     */
    private void refreshUserInfo(final String userId) {

        IDataAction ida1 = new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getUserBasicInfo(userId);
            }
        };
        IDataAction ida2 = new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean userResult = (ResultBean) value;
                if (userResult != null) {

                    // Only code "1000" updates the cache; the result data is then cast to
                    // SkuUserBean.
                    if (userResult.getResultCode().equals("1000")) {

                        SkuUserBean userBean = (SkuUserBean) userResult.getResultData();

                        String name = "";
                        // The display name falls back to the user code when the user name is null
                        // or empty.
                        if (!StringUtils.isEmptyOrNull(userBean.getUserName())) {
                            name = userBean.getUserName();
                        } else {
                            name = userBean.getCode();
                        }

                        // The avatar URI is the fixed image host prefix followed by the head
                        // portrait path exactly as returned.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse("http://img.example/" + userBean.getHeadPortraitURL())));

                    } else if (TextUtils.equals("0", userResult.getResultCode())) {

                        ToastUtils.showToast(userResult.getReason());

                    } else {
                        if (userResult.getReason() != null) {
                            ToastUtils.showToast(userResult.getReason());
                        } else {
                            ToastUtils.showToast(getString(R.string.loding_failure));
                        }
                    }

                } else {
                    // A null result shows the generic loading failure message.
                    ToastUtils.showToast(getString(R.string.loding_failure));
                }
                return null;
            }
        };

        DataActionController controller = new DataActionController(ida1, ida2);
        controller.start();


    }

}
