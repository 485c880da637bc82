/*
 * Edits the stored receipt printer choice in the shared preference file: the printer type under
 * PRINTER_TYPE, the line printer address under SKU_PRINT_IP, and the Bluetooth device name under
 * PRINTER_NAME. onCreate loads all three into the views. It lists the paired Bluetooth devices as
 * radio buttons and checks the one whose name equals the saved name. Nothing is written until
 * save. save checks only the field the chosen type needs, then writes the type and that one field,
 * so the other type's stored value stays as it was.
 */
package com.bellavio.yzgshop.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.util.BluetoothUtils;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;

/**
 * The receipt printer: a line printer at an address ("1") or a paired Bluetooth printer ("2"),
 * kept under the keys OrderPrintClickListener reads; the paper width is on BluetoothActivity.
 */
public class PrinterSettingActivity extends SkuBaseActivity {
    /**
     * Other code reading these preferences uses the same key strings, so they must stay spelled
     * exactly as they are.
     */
    static final String PRINTER_TYPE = "pinter_tpye";
    static final String PRINTER_NAME = "pinter_name";

    private RadioGroup typeGroup;
    private RadioGroup deviceGroup;
    private EditText addressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setting);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.printer_setting_title));
        typeGroup = (RadioGroup) findViewById(R.id.rg_printer_type);
        deviceGroup = (RadioGroup) findViewById(R.id.rg_printer_devices);
        addressView = (EditText) findViewById(R.id.et_printer_address);
        String type = pref(PRINTER_TYPE);
        // Only a stored "2" selects Bluetooth; an empty or any other value shows the line printer.
        typeGroup.check("2".equals(type) ? R.id.rb_printer_bluetooth : R.id.rb_printer_line);
        addressView.setText(pref(PreferenceConst.SKU_PRINT_IP));
        String saved = pref(PRINTER_NAME);
        for (BluetoothDevice device : BluetoothUtils.getPairedDevices()) {
            RadioButton button = new RadioButton(this);
            button.setText(device.getName());
            deviceGroup.addView(button);
            // Devices are matched by name only; if two paired devices share the saved name, the
            // group keeps the later one checked.
            button.setChecked(device.getName().equals(saved));
        }
        findViewById(R.id.btn_printer_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrinterSettingActivity.this, BluetoothActivity.class));
            }
        });
        findViewById(R.id.btn_printer_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private String pref(String key) {
        return PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, key, "");
    }

    private void put(String key, String value) {
        PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, key, value);
    }

    private void save() {
        boolean bluetooth = typeGroup.getCheckedRadioButtonId() == R.id.rb_printer_bluetooth;
        // With nothing checked, the id is -1 and findViewById returns null, which the check below
        // treats as no device chosen.
        RadioButton device = (RadioButton) deviceGroup.findViewById(deviceGroup.getCheckedRadioButtonId());
        // Bluetooth needs a checked device, and a line printer needs a non-blank trimmed address;
        // the field for the other type is not looked at.
        if (bluetooth ? device == null : addressView.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(R.string.printer_choose);
            return;
        }
        // Written as "2" for Bluetooth and "1" for line, the same values onCreate reads back.
        put(PRINTER_TYPE, bluetooth ? "2" : "1");
        if (bluetooth) {
            put(PRINTER_NAME, device.getText().toString());
        } else {
            put(PreferenceConst.SKU_PRINT_IP, addressView.getText().toString().trim());
        }
        ToastUtils.showToast(R.string.update_success);
        finish();
    }
}
