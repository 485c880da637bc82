/*
 * Saves a supermarket's info on behalf of a SkuOrderActivity. actionExecute reads the outlet uid
 * from preferences, passes it with the activity's supermarket info, delivery config and service
 * config to SalesOutletApi, and returns the resulting ResultBean as is.
 */
package com.bellavio.yzgshop.activity;

import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.util.LogUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;

class SkuOrderDataAction implements IDataAction{

    final SkuOrderActivity ac;

    SkuOrderDataAction(SkuOrderActivity activity){
        this.ac = activity;
    }

    @Override
    public Object actionExecute(Object param) {
        // Falls back to "-1" when no value is stored under this key in the GwSKConf preferences.
        String sku_salesoutlet_uid = PreferenceUtil.getString(ac,"GwSKConf","sku_salesoutlet_uid", "-1");

        ResultBean resultBean = new SalesOutletApi().saveSupermarketInfo("", ac.mSupermarketInfo, "","",sku_salesoutlet_uid,"","", ac.mDeliveryConfig, ac.mServiceConfig);
        LogUtil.debug("status", "mStatus=="+ac.mStatus);
        return resultBean;
    }
}
