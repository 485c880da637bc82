/*
 * Click handler for a home menu entry. actionType picks the screen to open, and the mapping
 * differs between the merchant version and the other version, which is checked on every click.
 * Most entries start an activity directly. The two scan entries open the capture screen with a tip
 * text and a form type. Non-merchant entry 5 first loads the sales outlets and makes sure the
 * saved outlet is in the list, then opens the shop account screen, with the chosen store kept in
 * the GwSKConf preferences.
 */
package com.bellavio.yzgshop.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gatewang.android.action.DataActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuCaptureActivity;
import com.bellavio.yzgshop.activity.SkuGoodsMangerActivity;
import com.bellavio.yzgshop.activity.SkuOrderActivity;
import com.bellavio.yzgshop.activity.SkuSelectRechargeActivity;
import com.bellavio.yzgshop.activity.SkuShopAccountActivity;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.AppModeUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuMenuClickListener implements View.OnClickListener {

    private Activity activity;
    /**
     * Menu position index; its meaning depends on the app version, as set out in dispatchClick and
     * dispatchMerchantClick.
     */
    private int actionType;
    /**
     * Fixed paging for the outlet request. Neither field is ever changed, so each request asks for
     * page 1 with 50 items.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    /**
     * Built once in the constructor and reused each time the outlet load goes on to the shop
     * account screen.
     */
    private Intent startIntent;
    /**
     * Set by the matching loop in loadStoreAndNavigate. If it is false after the loop, the saved
     * outlet is not in the list and store 0 is saved.
     */
    private boolean storeMatched = true;
    private int selectedStoreIndex;

    public SkuMenuClickListener(Activity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
        startIntent = new Intent(activity, SkuShopAccountActivity.class);
    }

    @Override
    public void onClick(View v) {
        /**
         * 区分商户和店员两种版本的首页菜单点击事件;
         */
        boolean isMerchantVersion = AppModeUtil.isMerchantVersion();
        // The version is read on each click rather than cached in the constructor.
        if(isMerchantVersion) {
            dispatchMerchantClick();
        } else {
            dispatchClick();
        }
    }

    private void dispatchClick() {
        // Non-merchant mapping: 0 is goods, 1 orders, 2 recharge, 3 the receipt scan, 4 the
        // shipping scan, and 5 the outlet check followed by the shop account screen. Any other
        // value does nothing.
        switch (actionType) {
            case 0:
                activity.startActivity(new Intent(activity, SkuGoodsMangerActivity.class));
                break;
            case 1:
                openOrderPage();
                break;
            case 2:
                activity.startActivity(new Intent(activity, SkuSelectRechargeActivity.class));
                break;
            case 3:
                startScanConfirmReceipt();
                break;
            case 4:
                startScanShipping();
                break;
            case 5:
                loadStoreAndNavigate();
                break;
            default:
                break;
        }
    }

    private void dispatchMerchantClick() {
        // The merchant mapping has no recharge or shop account entry and swaps the scan entries: 2
        // is shipping and 3 is confirm receipt.
        switch (actionType) {
            case 0:
                activity.startActivity(new Intent(activity, SkuGoodsMangerActivity.class));
                break;
            case 1:
                openOrderPage();
                break;
            case 2:
                startScanShipping();
                break;
            case 3:
                startScanConfirmReceipt();
                break;
            default:
                break;
        }
    }

    private void startScanConfirmReceipt() {
        Intent intent = new Intent(activity, SkuCaptureActivity.class);
        intent.putExtra("sweep_tips_key", activity.getString(R.string.sku_scan_confirm_goods_receipt));
        // Form type 2002 marks the scan as confirming receipt, while startScanShipping sends 2001;
        // these are the only two form types this class passes to the capture screen.
        intent.putExtra("sweep_form_type_key", 2002);
        activity.startActivity(intent);
    }

    private void startScanShipping() {
        Intent intent = new Intent(activity, SkuCaptureActivity.class);
        intent.putExtra("sweep_tips_key", activity.getString(R.string.sku_scan_confirm_start_shipping));
        intent.putExtra("sweep_form_type_key", 2001);
        activity.startActivity(intent);
    }

    private void openOrderPage() {
        activity.startActivity(new Intent(activity, SkuOrderActivity.class));
    }

    private void loadStoreAndNavigate() {
        // Fetches all sales outlets, passing the current merchant or non-merchant version to the
        // API.
        IDataAction getSalesOutletsAction = new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                boolean merchantVersion = AppModeUtil.isMerchantVersion();
                return SalesOutletApi.getInstance().getAllSalesOutlets(pageNo, pageSize, merchantVersion);

            }
        };
        // Handles the fetch result by casting it to ResultBean. Every branch ends by dismissing
        // the loading dialog.
        IDataAction updateUIAction = new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                
                if (null != result) {
                    // Code 1000 is success. Navigation still happens when the data is not a list
                    // or is empty, and in that case no outlet is saved.
                    if (result.getResultCode().equals("1000")) {
                        
                        if (result.getResultData() instanceof List<?>) {
                            List<SkuStoreInfo> rdata = (List<SkuStoreInfo>) result.getResultData();
                            List<SkuStoreInfo> mStores = new ArrayList<SkuStoreInfo>();
                            mStores.clear();
                            if (rdata != null && rdata.size() > 0) {
                                /**
                                 * 在列表中查找已保存的门店;
                                 */
                                for (int i = 0; i < rdata.size(); i++) {
                                    // For each outlet, the saved sales outlet UID is compared with
                                    // the outlet's UID. A match records its index and stops the
                                    // loop, while a miss marks no match and index 0. Example: if
                                    // the saved UID equals the third outlet's, the loop ends with
                                    // storeMatched true and index 2; if nothing matches, it ends
                                    // with false and 0.
                                    String salesId = PreferenceUtil.getString(activity, "GwSKConf", 
                                            "sku_salesoutlet_uid", "");
                                    if (salesId.equals(rdata.get(i).getSalesOutletUID())) {
                                        storeMatched = true;
                                        selectedStoreIndex = i;
                                        break;
                                    } else {
                                        storeMatched = false;
                                        selectedStoreIndex = 0;
                                    }
                                }
                                // 已保存的门店不在列表中时，保存第一个门店
                                if(!storeMatched) {
                                    // With no match, the outlet at index 0 is written to
                                    // preferences in place of the saved store.
                                    saveSelectedStore(selectedStoreIndex, rdata);
                                }
                            }
                        }
                        activity.startActivityForResult(startIntent, 0);
                    } else if (TextUtils.equals("2000", result.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialogWithMessage(activity,
                                activity.getString(R.string.sku_no_stores_tips));
                    } else if (TextUtils.equals("3000", result.getResultCode())
                            || TextUtils.equals("3001", result.getResultCode())
                            || TextUtils.equals("3002", result.getResultCode())
                            || TextUtils.equals("3003", result.getResultCode())) {
                        // Codes 3000 to 3003 clear the saved token before showing the kick-out
                        // dialog.
                        PreferenceUtil.putString(activity, "GwSKConf", "sku_token", "");
                        AppInfo.getInstance().showKickOutDialog(activity);
                    } else if(TextUtils.equals("3102", result.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialogWithMessage(activity,
                                activity.getString(R.string.sku_illegal_operation_no_authority));
                    } else if(TextUtils.equals("0", result.getResultCode())){
                        ToastUtils.showToast(result.getReason());
                    }else {
                        AppInfo.getInstance().showKickOutDialogWithMessage(activity,
                                activity.getString(R.string.sku_no_stores_tips));
                    }
                } else {
                    // A null result still opens the shop account screen after the failure toast.
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                    activity.startActivityForResult(startIntent, 0);
                }
                DialogHelper.dismissLoading();
                return null;
            }
        };

        // The task is given the fetch action first and the result handler second.
        new DataActionTask(getSalesOutletsAction, updateUIAction).execute();
    }

    /**
     * 保存指定门店的信息
     * 
     * @param storeIndex
     * @param rdata
     */
    public void saveSelectedStore(int storeIndex, List<SkuStoreInfo> rdata) {
        // storeIndex must be a valid index into rdata, or get throws IndexOutOfBoundsException.
        // Six keys are written: logo, name, the index as a decimal string under sSelect, store
        // UID, sales outlet UID and promotion UID.
        PreferenceUtil.putString(activity, "GwSKConf", "sku_shop_logo", rdata.get(storeIndex).getLogo());
        PreferenceUtil.putString(activity, "GwSKConf", "sku_shop_name", rdata.get(storeIndex).getName());
        PreferenceUtil.putString(activity, "GwSKConf", "sSelect",  storeIndex + "");
        PreferenceUtil.putString(activity, "GwSKConf", "sku_store_uid", rdata.get(storeIndex).getStoreUID());
        PreferenceUtil.putString(activity, "GwSKConf", "sku_salesoutlet_uid", rdata.get(storeIndex).getSalesOutletUID());
        PreferenceUtil.putString(activity, "GwSKConf", "promotionUid", rdata.get(storeIndex).getPromotionUid());
    }

}
