package com.bellavio.yzgshop.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;

import butterknife.ButterKnife;

/**
 * The launcher: the sign-in screen, with the app's version.
 */
public class SkuLoginActivity extends SkuBaseActivity {
    TextView tvTitle;
    TextView textView_version;
    Button btnCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_login);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.sku_login_title);
        textView_version.setText(getString(R.string.sku_version, versionName()));
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void onClickCat(View view) {
    }
}
