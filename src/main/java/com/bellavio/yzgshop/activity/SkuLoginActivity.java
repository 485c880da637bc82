/*
 * Signs a merchant or a clerk in and hands over to the store's home screen. onCreate builds the
 * form, starts checkForUpdate in the background and wires the button to signIn. signIn checks the
 * fields, then calls clerksLogin through an HTTP callback in clerk mode, or login through an
 * ActionTask otherwise. Both paths go through signedIn, saveSession and loadStore, which picks a
 * store, saves it and opens SkuShopActivity. clerkMode is the shared switch: showMode draws the
 * form from it, signIn picks the call by it, saveSession stores it and loadStore sends it with the
 * outlet query.
 */
package com.bellavio.yzgshop.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.StoreSettingAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuApkInfo;
import com.bellavio.yzgshop.bean.SkuLoginInfo;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.download.MultiThreadDownloader;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.tools.DialogUtils;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.ResponseParser;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.util.VersionUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.android.util.DeviceInfoUtil;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Response;

/**
 * The launcher: signs in a merchant (login) or, after onClickCat switches the form, a clerk of a
 * merchant (clerksLogin); saves the session and the current store, then opens the home screen.
 * It also offers the app's newer version, when the server has one, and downloads it.
 */
public class SkuLoginActivity extends SkuBaseActivity {
    TextView tvTitle;
    TextView textView_version;
    Button btnCat;

    private EditText etName;
    private EditText etClerkCode;
    private EditText etPassword;
    private boolean clerkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_login);
        // tvTitle, textView_version and btnCat are used right below without findViewById, and
        // showMode needs btnCat, so this binding has to come before all of them.
        ButterKnife.bind(this);
        etName = (EditText) findViewById(R.id.et_sku_login_name);
        etClerkCode = (EditText) findViewById(R.id.et_sku_login_clerk_code);
        etPassword = (EditText) findViewById(R.id.et_sku_login_password);
        tvTitle.setText(R.string.sku_login_title);
        textView_version.setText(getString(R.string.sku_version, versionName()));
        // clerkMode starts false, so the first form drawn is the merchant's: the clerk code field
        // is hidden.
        showMode();
        findViewById(R.id.btn_sku_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        // The update check does not depend on sign-in and runs alongside it; the form is usable at
        // once.
        checkForUpdate();
    }

    /**
     * Asks the server for the app's newest version and offers to download it when it is newer.
     */
    private void checkForUpdate() {
        // The first action makes the request, and its return value is what the second action
        // receives as value and casts back to ResultBean.
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().checkAppUpdate();
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // A null answer or any code other than "1000" ends quietly with no message.
                // isFinishing keeps a dialog from being shown by a screen that is already closing,
                // for example after a fast sign-in has opened the home screen.
                if (result == null || !"1000".equals(result.getResultCode()) || isFinishing()) {
                    return null;
                }
                final SkuApkInfo apk = (SkuApkInfo) result.getResultData();
                // The package info is stored even when it is not newer, so other code reading
                // AppInfo sees the server's latest version either way.
                AppInfo.getInstance().setApkInfo(apk);
                // Only a positive comparison offers the download, meaning the server's version
                // sorts after the installed one; an equal or older version shows nothing.
                if (VersionUtils.compareVersions(apk.getApkVersion(), versionName()) > 0) {
                    Dialog dialog = DialogUtils.createConfirmDialog(SkuLoginActivity.this,
                            getString(R.string.update_title, apk.getApkVersion()), apk.getApkLog(),
                            getString(R.string.update_download), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // apk is final so this listener can read its download URL when
                                    // the user taps the button.
                                    download(apk.getDownloadUrl());
                                }
                            }, getString(R.string.cancel), null);
                    addDialog(dialog);
                    dialog.show();
                }
                return null;
            }
        }).execute();
    }

    /** Fetches the package in parts into the app's files, then hands it to the installer. */
    private void download(String url) {
        // The package always goes to one fixed name in the app's own files directory. Any earlier
        // copy is deleted, so the length check in the handler measures only this download.
        final File file = new File(getFilesDir(), "yzgshop-update.apk");
        file.delete();
        // The handler is built as an argument before the downloader exists. This one-element array
        // lets the handler reach the downloader once it has been assigned.
        final MultiThreadDownloader[] downloader = new MultiThreadDownloader[1];
        // The handler runs on the main looper, so the toasts and startActivity below happen on the
        // UI thread whichever thread sends the messages.
        downloader[0] = new MultiThreadDownloader(url, 3, file.getPath(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                MultiThreadDownloader task = downloader[0];
                // A message with what 1 means the download failed; every other message is checked
                // for completion.
                if (msg.what == 1) {
                    ToastUtils.showToast(R.string.loding_failure);
                } else if (task.fileSize > 0 && task.totalDownloaded >= task.fileSize && file.length() == task.fileSize) {
                    // Later queued what-0 messages would meet the same check and open the
                    // installer again, so they are dropped once it succeeds.
                    removeMessages(0);
                    ToastUtils.showToast(R.string.update_downloaded);
                    // The installer is reached through ACTION_VIEW on the file's Uri with the
                    // Android package MIME type.
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"));
                }
            }
        }, 0, 0);
        downloader[0].start();
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, an empty version is used, so onCreate and the update
            // check still run.
            return "";
        }
    }

    /**
     * Switches between the merchant's and the clerk's sign-in.
     */
    public void onClickCat(View view) {
        // Only the flag flips; text already typed stays in the fields across the switch.
        clerkMode = !clerkMode;
        showMode();
    }

    private void showMode() {
        // In clerk mode the name field asks for the merchant, the clerk code field appears, and
        // the button always offers the other mode.
        etName.setHint(clerkMode ? R.string.sku_login_merchant_hint : R.string.sku_login_name_hint);
        etClerkCode.setVisibility(clerkMode ? View.VISIBLE : View.GONE);
        btnCat.setText(clerkMode ? R.string.sku_login_as_merchant : R.string.sku_login_as_clerk);
    }

    private void signIn() {
        final String name = etName.getText().toString().trim();
        final String clerkCode = etClerkCode.getText().toString().trim();
        // Name and clerk code are trimmed but the password is not, so leading or trailing spaces
        // count as part of it.
        final String password = etPassword.getText().toString();
        // The clerk code is required only in clerk mode; in merchant mode an empty one is ignored.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || (clerkMode && TextUtils.isEmpty(clerkCode))) {
            ToastUtils.showToast(R.string.sku_login_fill_in);
            return;
        }
        // The loading dialog stays open into loadStore. It closes in signedIn on a failed answer,
        // in onError on a network failure, or when the store list arrives.
        DialogHelper.showLoading(this, R.string.loading, false);
        // The same device id goes with both the clerk and the merchant sign-in.
        final String device = DeviceInfoUtil.getDeviceId();
        if (clerkMode) {
            SalesOutletApi.getInstance().clerksLogin(this, name, password, clerkCode, device, "", new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response) throws Exception {
                    // The raw body is turned into a ResultBean whose data, on success, is the
                    // SkuLoginInfo read in onResponse.
                    return ResponseParser.parseLoginInfo(response.body().string());
                }

                @Override
                public void onError(Exception e) {
                    // Network failures get a fixed message; the server's own reason is shown only
                    // through signedIn.
                    DialogHelper.dismissLoading();
                    ToastUtils.showToast(R.string.net_error);
                }

                @Override
                public void onResponse(ResultBean result) {
                    if (signedIn(result)) {
                        SkuLoginInfo info = (SkuLoginInfo) result.getResultData();
                        // For a clerk, the merchant text from the name field is saved as the
                        // partner number. The currency is null, so any saved currency symbol is
                        // left as it was.
                        saveSession(info.getToken(), info.getUid(), info.getGaiNumber(), info.getTempID(),
                                info.getAccountUid(), info.getUsername(), info.getMobile(), null, name);
                        loadStore();
                    }
                }
            });
            // This return keeps the merchant path below from also running after a clerk request.
            return;
        }
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().login(SkuLoginActivity.this, name, password, device, "");
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (signedIn(result)) {
                    // The merchant answer's data is a map of strings, read by key below.
                    Map<String, String> user = (Map<String, String>) result.getResultData();
                    // The merchant's "code" is saved as the gw number, the currency symbol is
                    // saved too, and the partner number is cleared to an empty text.
                    saveSession(user.get("token"), user.get("uid"), user.get("code"), user.get("tempID"),
                            user.get("accountUid"), user.get("userName"), user.get("mobile"),
                            user.get("currencySymbol"), "");
                    loadStore();
                }
                return null;
            }
        }).execute();
    }

    /**
     * True on success; otherwise the loading dialog closes and the server's reason shows.
     */
    private boolean signedIn(ResultBean result) {
        // Only a non-null result with code "1000" counts as signed in.
        if (result != null && "1000".equals(result.getResultCode())) {
            return true;
        }
        DialogHelper.dismissLoading();
        // Shows the server's reason when there is one; otherwise it shows the generic failure
        // text.
        ToastUtils.showToast(result == null || TextUtils.isEmpty(result.getReason())
                ? getString(R.string.loding_failure) : result.getReason());
        return false;
    }

    private void saveSession(String token, String uid, String gwNumber, String tempId, String accountUid,
                             String userName, String mobile, String currencySymbol, String partnerGwNumber) {
        // Each row is a key and its value, written in order under PRE_NAME. SKU_IS_WAITER records
        // clerkMode as "true" or "false".
        String[][] values = {{PreferenceConst.SKU_TOKEN, token}, {"uid", uid}, {"sku_gwnumber", gwNumber},
                {PreferenceConst.SKU_TEMP_ID, tempId}, {PreferenceConst.SKU_ACCOUNT_UID, accountUid},
                {PreferenceConst.SKU_USERNAME, userName}, {PreferenceConst.SKU_MOBILE, mobile},
                {PreferenceConst.SKU_IS_WAITER, String.valueOf(clerkMode)},
                {PreferenceConst.SKU_LOGIN_PARTNER_GWNUMBER, partnerGwNumber}};
        for (String[] value : values) {
            PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, value[0], value[1]);
        }
        // Only the merchant path passes a symbol, so a clerk sign-in never overwrites the stored
        // currency.
        if (currencySymbol != null) {
            PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SHOP_CurrencySymbol, currencySymbol);
        }
    }

    /**
     * Keeps the saved store when the user still has it, else saves the first one; then opens home.
     */
    private void loadStore() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // clerkMode goes with the outlet query, so a clerk and a merchant each get their
                // own list.
                return SalesOutletApi.getInstance().getAllSalesOutlets(1, 50, clerkMode);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                // The loading dialog closes first, so it ends whether or not the answer is usable.
                DialogHelper.dismissLoading();
                ResultBean result = (ResultBean) value;
                // On a failed code or non-list data the user stays on this screen with the form
                // still filled in.
                if (signedIn(result) && result.getResultData() instanceof List) {
                    List<SkuStoreInfo> stores = (List<SkuStoreInfo>) result.getResultData();
                    String saved = PreferenceUtil.getString(SkuLoginActivity.this, PreferenceConst.PRE_NAME,
                            PreferenceConst.SKU_SALESOUTLET_UID, "");
                    // The first store is the default. Each store whose UID equals the one saved
                    // under SKU_SALESOUTLET_UID replaces it, so the last match wins. With saved
                    // "B" and stores A, B the choice is B; with saved "C" it stays A.
                    SkuStoreInfo store = stores.get(0);
                    for (SkuStoreInfo each : stores) {
                        if (each.getSalesOutletUID().equals(saved)) {
                            store = each;
                        }
                    }
                    saveStore(store);
                    startActivity(new Intent(SkuLoginActivity.this, SkuShopActivity.class));
                    // Finishing here means Back from the home screen does not return to the
                    // sign-in form.
                    finish();
                }
                return null;
            }
        }).execute();
    }

    private void saveStore(SkuStoreInfo store) {
        // The store UID is written here; StoreSettingAdapter then saves the rest of the store's
        // details.
        PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_STORE_UID, store.getStoreUID());
        StoreSettingAdapter.saveStoreInfo(this, store);
    }
}
