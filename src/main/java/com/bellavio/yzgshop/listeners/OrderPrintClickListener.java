/*
 * Prints a sales order's receipt on the printer type named by a saved preference. A click either
 * connects the PrintLine printer or opens a socket to the paired Bluetooth device whose name was
 * saved. A successful connection leads to fetching the order's product lines. A worker thread then
 * builds a field map from the order and sends it, with those lines, to the matching printer. The
 * connection flag, socket, query result and goods rows are fields shared between these steps, so
 * each step relies on the one before having set them. A missing setting or a failed connection
 * opens a prompt leading to the printer settings screen.
 */
package com.bellavio.yzgshop.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.PrinterSettingActivity;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuDetailGoods;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.tools.DialogUtils;
import com.bellavio.yzgshop.tools.PrintLine;
import com.bellavio.yzgshop.util.BluetoothReceiptPrinter;
import com.bellavio.yzgshop.util.BluetoothUtils;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.LogUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单打印事件监听器
 */

public class OrderPrintClickListener implements View.OnClickListener {

    private SkuBaseActivity activity;
    private PrintLine printLine;
    private ActionTask printLineAction;
    private ActionTask bluetoothAction;
    private BluetoothSocket bluetoothSocket;
    /**
     * Written by the fetch action in loadAndPrint and read by its result action, instead of being
     * passed through the task.
     */
    private ResultBean queryResult;
    /**
     * One map per product with goods_name, goods_price and goods_num. It stays null until a fetch
     * returns at least one product and is not cleared between prints.
     */
    private List<Map<String, String>> goodsRows;
    private SkuStoreInfo storeInfo = new SkuStoreInfo();
    /**
     * Set by either connection path and checked again in loadAndPrint before printing.
     */
    private boolean printerConnected;

    private SkuOrderItem orderItem;
    /**
     * Holds "1" for PrintLine or "2" for Bluetooth once onClick has chosen a path;
     * printOrderReceipt uses it to pick the printer, and any other value prints nothing.
     */
    private String printerType = "";
    // 是否使用其它字段
    private boolean useAlternateFields;
    /**
     * Registered with the activity in the constructor so that running tasks are cancelled when the
     * activity finishes.
     */
    private SkuBaseActivity.ActivityFinishCallback activityFinishCallback = new SkuBaseActivity.ActivityFinishCallback() {

        @Override
        public void onFinish() {
            if (printLineAction != null) {
                printLineAction.cancel();
            }
            if (bluetoothAction != null) {
                bluetoothAction.cancel();
            }
        }
    };

    public OrderPrintClickListener(SkuBaseActivity activity, SkuOrderItem orderItem) {
        this.activity = activity;
        this.orderItem = orderItem;
        this.printLine = new PrintLine(activity);
        activity.addFinishCallback(activityFinishCallback);
    }

    /**
     * When useAlternateFields is true, printOrderReceipt reads getDeliverMethodType and
     * getOrderType instead of getDeliveryMode and getSalesOrderType.
     */
    public OrderPrintClickListener(SkuBaseActivity activity, SkuOrderItem orderItem, boolean useAlternateFields) {
        this(activity, orderItem);
        this.useAlternateFields = useAlternateFields;
    }

    /**
     * [Summary] 订单打印按钮点击事件
     *
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        // "1" connects the line printer and "2" the Bluetooth printer. An empty value opens the
        // settings prompt, and any other value does nothing.
        String pinterType = PreferenceUtil.getString(activity, "", "pinter_tpye", "");
        if (!StringUtils.isEmptyOrNull(pinterType)) {
            if (pinterType.equals("1")) {
                printerType = "1";
                connectPrintLine();
            } else if (pinterType.equals("2")) {
                printerType = "2";
                connectBluetoothPrinter();
            }
        } else {
            showPrinterSettingDialog();
        }
    }

    /**
     * [Summary] 连接蓝牙打印机
     */
    private void connectBluetoothPrinter() {
        DialogHelper.showLoading(activity, R.string.loading, true);
        IDataAction action = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                // Connects to the first paired device whose name equals the saved printer name.
                // With no paired devices or no match the action returns null, which the result
                // step treats as a failed connection.
                List<BluetoothDevice> bluetoothDevices = BluetoothUtils.getPairedDevices();
                if (bluetoothDevices != null && bluetoothDevices.size() > 0) {
                    String pinterName = PreferenceUtil.getString(activity, "", "pinter_name", "");
                    for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                        if (bluetoothDevice != null && pinterName.equals(bluetoothDevice.getName())) {
                            return BluetoothUtils.connectSocket(bluetoothDevice);
                        }
                    }
                }
                return null;
            }
        };
        IDataAction connectResultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                // Receives the socket returned by the connect action. It is stored in the field
                // used later by BluetoothReceiptPrinter only when it reports being connected.
                BluetoothSocket bluetoothSocket = (BluetoothSocket) object;
                // Nothing is shown if the activity is finishing, but the loading dialog is still
                // dismissed below.
                if (activity != null && !activity.isFinishing()) {
                    if (bluetoothSocket != null && bluetoothSocket.isConnected()) {
                        printerConnected = true;
                        OrderPrintClickListener.this.bluetoothSocket = bluetoothSocket;
                        ToastUtils.showToast(R.string.connect_success_print);
                        printReceipt();
                    } else {
                        printerConnected = false;
                        showPrinterSettingDialog();
                    }
                }
                DialogHelper.dismissLoading();
                return null;
            }
        };
        new ActionTask(action, connectResultAction).execute();
    }

    /**
     * [Summary] 弹出打印机设置对话框
     */
    private void showPrinterSettingDialog() {
        DialogInterface.OnClickListener settingListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(activity, PrinterSettingActivity.class));
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // The confirm button opens PrinterSettingActivity; the cancel button only closes the
        // dialog.
        DialogUtils.showConfirmDialog(activity, "", activity.getString(R.string.sku_sure), settingListener,
                activity.getString(R.string.cancel), cancelListener).show();
    }

    /**
     * [Summary] 连接打印机
     */
    private void connectPrintLine() {
        DialogHelper.showLoading(activity, R.string.loading, true);
        IDataAction connectAction = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                try {
                    // Any exception from connect marks the printer as disconnected, so the result
                    // step shows the settings prompt instead of printing.
                    printLine.connect();
                    printerConnected = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    printerConnected = false;
                }
                return null;
            }
        };
        IDataAction resultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                if (activity != null && !activity.isFinishing()) {
                    if (printerConnected) {
                        ToastUtils.showToast(R.string.connect_success_print);
                        printReceipt();
                    } else {
                        showPrinterSettingDialog();
                    }
                }
                DialogHelper.dismissLoading();
                return null;
            }
        };
        // Stored in a field so that the finish callback can cancel it.
        printLineAction = new ActionTask(connectAction, resultAction);
        printLineAction.execute();
    }

    /**
     * [Summary] 打印小票
     */

    private void printReceipt() {
        // Without an order there is nothing to fetch, so only a toast is shown.
        if (orderItem != null) {
            loadAndPrint(orderItem.getSalesOrderUID());
        } else {
            Toast.makeText(activity, R.string.sku_no_data_print, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadAndPrint(final String uid) {
        DialogHelper.showLoading(activity, R.string.loading, true);
        IDataAction action = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                // The reply goes into queryResult rather than being returned; the result step
                // below reads that field.
                queryResult = SalesOutletApi.getInstance().getOrderProducts(uid, "1", "50");
                return null;
            }
        };
        IDataAction resultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                if (queryResult != null) {
                    // 1000 is success, 3000 to 3003 show the kick-out dialog, 0 shows the server's
                    // reason, and other codes show the reason or a generic failure text.
                    if (queryResult.getResultCode().equals("1000")) {
                        @SuppressWarnings("unchecked")
                        List<SkuDetailGoods> datas = (List<SkuDetailGoods>) queryResult.getResultData();
                        if (datas != null && datas.size() > 0) {
                            // Each product becomes a row of its trimmed name, price and quantity.
                            // If the list is null or empty, the rows from an earlier fetch are
                            // left in place.
                            goodsRows = new ArrayList<Map<String, String>>();
                            Map<String, String> map;
                            for (SkuDetailGoods info : datas) {
                                map = new HashMap<String, String>();
                                map.put("goods_name", info.getProductName().trim());
                                map.put("goods_price", info.getSellPrice().trim());
                                map.put("goods_num", info.getQuantity().trim());
                                goodsRows.add(map);
                            }
                        }
                        // Printing needs a connected printer and a non-null storeInfo; storeInfo
                        // is created when the listener is constructed.
                        if (printerConnected) {
                            MobclickAgent.onEvent(activity, "click_printedPage_print_eff");
                            if (storeInfo == null) {
                                ToastUtils.showToast(activity.getString(R.string.store_info_error_no_print));
                            } else {
                                printOrderReceipt();
                            }
                        } else {
                            ToastUtils.showToast(R.string.sku_no_conn_printer);
                        }
                    } else if (TextUtils.equals("3000", queryResult.getResultCode())
                            || TextUtils.equals("3001", queryResult.getResultCode())
                            || TextUtils.equals("3002", queryResult.getResultCode())
                            || TextUtils.equals("3003", queryResult.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(activity);
                    }
                    else if (TextUtils.equals("0", queryResult.getResultCode())) {
                        ToastUtils.showToast(queryResult.getReason());
                    }
                    else {
                        if (!TextUtils.isEmpty(queryResult.getReason())) {
                            ToastUtils.showToast(queryResult.getReason());
                        } else
                            ToastUtils.showToast(activity.getString(R.string.loding_failure));
                    }
                } else {
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                }
                // Reached on each branch, so the loading dialog closes after both success and
                // failure.
                DialogHelper.dismissLoading();
                return null;
            }
        };
        new ActionTask(action, resultAction).execute();
    }

    /**
     * [Summary] 打印小票订单信息
     */
    private void printOrderReceipt() {
        if (orderItem != null) {
            ToastUtils.showToast(activity.getString(R.string.connect_success_print));
            // Building the field map and writing to the printer run on a new thread; the toast
            // above is shown first, on the calling thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        // Store name, phone and street come from saved preferences, not from
                        // storeInfo.
                        String salesOutLetName = PreferenceUtil.getString(AppInfo.getInstance(), "", "sku_salesoutlet_name", "");
                        String mobile = PreferenceUtil.getString(AppInfo.getInstance(), "", "sku_mobile", "");
                        String street = PreferenceUtil.getString(AppInfo.getInstance(), "", "sku_shop_street", "");
                        map.put("GS_Name", salesOutLetName);
                        map.put("", mobile);
                        map.put("GS_Address", street);
                        String result;
                        String orderType;
                        // The flag chooses which pair of order getters supplies the delivery mode
                        // and the order type used below.
                        if (!useAlternateFields) {
                            result = orderItem.getDeliveryMode();
                            orderType = orderItem.getSalesOrderType();
                        } else {
                            result = orderItem.getDeliverMethodType();
                            orderType = orderItem.getOrderType();
                        }
                        // ORDER_TYPE depends on order type 8 with delivery mode 3, 4 or 5, on
                        // order type 11, or on any other type. For type 8 with any other mode the
                        // key is not set.
                        if (orderType.equals("8")) {
                            if (result.equals("3")) {
                                map.put("ORDER_TYPE", "");
                            } else if (result.equals("4")) {
                                map.put("ORDER_TYPE", "");
                            } else if (result.equals("5")) {
                                map.put("ORDER_TYPE", "");
                            }
                        } else if (orderType.equals("11")) {
                            map.put("ORDER_TYPE", "");
                        } else {
                            map.put("ORDER_TYPE", "");
                        }
                        map.put("ORDER_STATUS_NAME", orderItem.getStatusName());
                        map.put("ORDER_NO", orderItem.getCode().trim());
                        map.put("ORDER_CREATE_DATE", StringUtils.toDisplayDateTime(orderItem.getCreateTime().trim()));
                        map.put("TOTAL_AMOUNT", orderItem.getTotalAmount());
                        // Only delivery modes 4 and 5 put the logistics contact address into
                        // ORDER_STREET, trimmed or empty when null; every other mode prints an
                        // empty street.
                        if (result.equals("4")) {
                            String contactAddress = orderItem.getLogisticsContactAddress() != null ? orderItem.getLogisticsContactAddress().trim() : "";
                            map.put("ORDER_STREET", contactAddress);
                        } else if (result.equals("5")) {
                            String contactAddress = orderItem.getLogisticsContactAddress() != null ? orderItem.getLogisticsContactAddress().trim() : "";
                            map.put("ORDER_STREET", contactAddress);
                        } else {
                            map.put("ORDER_STREET", "");
                        }
                        String contactName = orderItem.getLogisticsContactName() != null ? orderItem.getLogisticsContactName().trim() : "";
                        map.put("ORDER_REAL_NAME", contactName);
                        String logisticsContactMobie = "";
                        // The logistics contact mobile is used when present; otherwise the user's
                        // mobile is used, trimmed.
                        if (!StringUtils.isEmptyOrNull(orderItem.getLogisticsContactMobieNo())) {
                            logisticsContactMobie = orderItem.getLogisticsContactMobieNo();
                        } else {
                            logisticsContactMobie = orderItem.getUserMobile().trim();
                        }
                        map.put("ORDER_MOBILE", logisticsContactMobie);
                        String remark = orderItem.getUserRemark().trim();
                        String shippingTime = "";
                        // The shipping time is the first match of the compiled pattern within the
                        // trimmed remark. It stays empty when the remark is empty or nothing
                        // matches.
                        if (!StringUtils.isEmptyOrNull(remark)) {
                            String patternStr = "";
                            Pattern mPattern = Pattern.compile(patternStr);
                            Matcher matcher = mPattern.matcher(remark);
                            if (matcher.find()) {
                                shippingTime = matcher.group();
                            }
                        }
                        String remarks = "";
                        // The printed remark is the second segment of the user remark split on
                        // "&&": for "a&&b&&c" it is "b". A remark without "&&", or with nothing
                        // after it, prints as empty.
                        if (!StringUtils.isEmptyOrNull(remark)) {
                            if (remark.contains("&&")) {
                                String[] split = remark.split("&&");
                                if (split != null && split.length > 1) {
                                    remarks = split[1];
                                    if (StringUtils.isEmptyOrNull(remarks)) {
                                        remarks = "";
                                    }
                                }
                            }
                        }
                        map.put("ORDER_REMAKE", remarks);
                        map.put("ORDER_SHIPPING_TIME", shippingTime);
                        map.put("QUICK_DISCOUNT", orderItem.getQuickDiscount());
                        map.put("VOUCHER_AMOUNT", orderItem.getVoucherAmount());
                        map.put("DEDUCTION_VALUE", orderItem.getDeductionValue());
                        // An empty fee prints as "0"; for example " " trims to "" and becomes "0".
                        String fee = orderItem.getLogisticsFee().trim();
                        map.put("ORDER_SHIPPING_FEE", StringUtils.isEmptyOrNull(fee) ? "0" : fee);
                        map.put("PAY_AMOUNT", orderItem.getPayAmount());

                        String quickPayUrl = "";

                        String isSupportQuickPay = PreferenceUtil.getString(AppInfo.getInstance(), "",
                                "is_support_quick_pay", "");
                        // A quick-pay QR address is built only when the saved flag equals "true",
                        // ignoring case; otherwise ORDER_QR_CODE is empty.
                        if (!StringUtils.isEmptyOrNull(isSupportQuickPay)) {
                            if (isSupportQuickPay.equalsIgnoreCase("true")) {
                                quickPayUrl = buildQuickPayUrl();
                            } else {// 终端不支持快付通
                                quickPayUrl = "";
                            }
                        }

                        map.put("ORDER_QR_CODE", quickPayUrl);
                        // The target is the connected PrintLine, or a BluetoothReceiptPrinter
                        // wrapping the socket saved by the Bluetooth path.
                        if (printerType.equals("1")) {
                            printLine.printOrder(map, goodsRows);
                        } else if (printerType.equals("2")) {
                            BluetoothReceiptPrinter rp = new BluetoothReceiptPrinter(activity, bluetoothSocket, "");
                            rp.printOrder(map, goodsRows);
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        } else {
            ToastUtils.showToast(activity.getString(R.string.order_data_error_no_print));
        }
    }

    /**
     * [Summary] 构建快付通支付二维码地址
     */
    private String buildQuickPayUrl() {
        // The address ends with the outlet UID and a parameter list whose last item is "1," plus
        // that UID. For UID X the tail is "goods,1,X".
        String salesUid = PreferenceUtil.getString(AppInfo.getInstance(), "", "sku_salesoutlet_uid", "");
        String skuName = "1," + salesUid;
        LogUtil.d("","quick sid==="+salesUid);
        String quickPayUrl = "";
        // The checkout base is chosen by testing which known API host the fixed API base string
        // contains; if none matches, the empty string is returned.
        if ("https://api.shopservice.example/".contains("http://openapi.mallone.example")) {
            quickPayUrl = "http://172.18.7.79:8090" + "/#/?" + "salesOutletUID=" + salesUid + "&vs=1&gwpara=pure,gwsk,3,goods," + skuName;
        } else if ("https://api.shopservice.example/".contains("http://openapi.malltwo.example:90/OpenApi")) {
            quickPayUrl = "http://172.18.7.79:8089" + "/#/?" + "salesOutletUID=" + salesUid + "&vs=1&gwpara=pure,gwsk,3,goods," + skuName;
        } else if ("https://api.shopservice.example/".contains("https://uatapi.shopservice.example")) {
            quickPayUrl = "https://uatcheckout.shopservice.example" + "/#/?" + "salesOutletUID=" + salesUid + "&vs=1&gwpara=pure,gwsk,3,goods," + skuName;
        } else if ("https://api.shopservice.example/".contains("https://api.shopservice.example")) {
            quickPayUrl = "https://checkout.shopservice.example" + "/#/?" + "salesOutletUID=" + salesUid + "&vs=1&gwpara=pure,gwsk,3,goods," + skuName;
        }
        Log.e("urld2", quickPayUrl);
        return quickPayUrl;
    }
}
