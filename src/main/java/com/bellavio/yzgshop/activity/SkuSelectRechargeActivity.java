/*
 * Lets the user pick one of two recharge sources with two radio buttons that the code keeps in
 * step by hand, then starts SkuAirRechargeActivity with the matching identityType.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.view.TitleBarView;

import butterknife.ButterKnife;

/**
 * Chooses where the recharge comes from, the merchant's wholesale points or the official ones, and
 * goes on to the recharge with that choice.
 */
public class SkuSelectRechargeActivity extends SkuBaseActivity {
    /** identityType of the merchant's wholesale products; any other asks for the official ones. */
    public static final String WHOLESALE = "4";
    /**
     * The identityType sent when the official source is chosen.
     */
    public static final String OFFICIAL = "1";

    LinearLayout llWholesale;
    LinearLayout llOffcial;
    RadioButton rbWholesale;
    RadioButton rbOffcial;
    TitleBarView mTitleView;
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_select_recharge);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.recharge_title));
        // Wholesale is selected in advance, so Next always has a choice even before the user taps
        // anything.
        onSelectWholesale();
    }

    public void onSelectWholesale() {
        rbWholesale.setChecked(true);
        rbOffcial.setChecked(false);
    }

    public void onSelectOffcial() {
        rbWholesale.setChecked(false);
        rbOffcial.setChecked(true);
    }

    public void onNext() {
        // Only rbWholesale is read, and official is sent whenever it is unchecked, so the two
        // select methods must always leave exactly one button checked.
        startActivity(new Intent(this, SkuAirRechargeActivity.class)
                .putExtra("identityType", rbWholesale.isChecked() ? WHOLESALE : OFFICIAL));
    }
}
