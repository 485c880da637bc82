/*
 * Lets the user pick the Bluetooth printer's paper width and writes it at once under
 * PrintLine.PAPER_WIDTH in the shared preference file, with no save button. On open, the stored
 * string decides which radio button starts checked.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.tools.PrintLine;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.view.TitleBarView;

import butterknife.ButterKnife;

/**
 * The Bluetooth printer's paper width, 58 or 80 mm, kept as soon as it is chosen.
 */
public class BluetoothActivity extends SkuBaseActivity {
    RadioButton rbPaperWidth58;
    RadioButton rbPaperWidth80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.printer_paper_width));
        String width = PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, PrintLine.PAPER_WIDTH, "58");
        ("80".equals(width) ? rbPaperWidth80 : rbPaperWidth58).setChecked(true);
        // One listener serves both buttons and writes only on the checked event, so the uncheck of
        // the other button writes nothing. It is attached after the initial setChecked, so opening
        // the screen never rewrites the preference.
        CompoundButton.OnCheckedChangeListener save = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    PreferenceUtil.putString(BluetoothActivity.this, PreferenceConst.PRE_NAME, PrintLine.PAPER_WIDTH,
                            button == rbPaperWidth80 ? "80" : "58");
                }
            }
        };
        rbPaperWidth58.setOnCheckedChangeListener(save);
        rbPaperWidth80.setOnCheckedChangeListener(save);
    }
}
