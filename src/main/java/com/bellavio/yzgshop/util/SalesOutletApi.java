/*
 * Wraps the store-management HTTP API as one method per server operation, each turning its
 * arguments into a string-to-string parameter map and posting it to a path appended to
 * AppConfig.apiUrl. Most methods post through HttpUtils.postForm or postJson, hand the response
 * text to a matching ResponseParser method and return the ResultBean it builds; any JSONException
 * is printed and leaves the result null, so callers must check for null. Caller identity comes
 * from two places: the inherited getUserParams/getBaseParams maps sent alongside each request, and
 * values such as the gwnumber, store UID and outlet UID read from the "GwSKConf" preference store,
 * where a missing entry becomes an empty string. A few methods (clerksLogin, getSalesOutletPolicy,
 * setSalesOutletPolicy) instead build an OkHttpUtils request and deliver the reply through a
 * Callback, returning nothing. The class declares no fields of its own, so calls do not depend on
 * each other's order except through those preferences.
 */
package com.bellavio.yzgshop.util;

import android.content.Context;
import android.text.TextUtils;

import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.bean.BusinessCategoryTagsBean;
import com.bellavio.yzgshop.bean.GoodsRecommendBean;
import com.bellavio.yzgshop.common.AppConfig;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.RsaUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SAAS超市请求的url
 */
public class SalesOutletApi extends RequestParams {

    /**
     * Each call builds a new object; because this class keeps no fields, separate instances behave
     * the same and can be discarded after one request.
     */
    public static SalesOutletApi getInstance() {
        return new SalesOutletApi();
    }

    /**
     * 商联会门店列表数据
     */
    public ResultBean getAllSalesOutlets(int page, int pageSize, boolean isParter) {
        // The getUserParams map is passed as the first postForm argument, apart from the body map
        // built below, so the identity entries never mix with the query fields.
        Map<String, String> baseParams = getUserParams();
        Map<String, String> params = new HashMap<String, String>();
        // In partner mode the merchant code comes from the stored partner gwnumber and the
        // caller's own gwnumber goes in as salesClerkCode. Otherwise the caller's own gwnumber is
        // the merchant code and no clerk code is sent at all.
        if (isParter) {
            final String login_partner_gwnumber = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf",
                    "sku_login_partner_gwnumber", "");
            final String gwnumber = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_gwnumber", "");
            params.put("merchantCode", login_partner_gwnumber);
            params.put("salesClerkCode", gwnumber);
        } else {
            final String gwnumber = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_gwnumber", "");
            params.put("merchantCode", gwnumber);
        }
        // Both filters are hard-coded to "1" for every caller; only the paging values vary. The
        // page and size ints are turned into decimal strings, so page 2 with size 20 is sent as
        // "2" and "20".
        params.put("salesOutletTypes", "1");
        params.put("status", "1");
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        String res = HttpUtils.postForm(baseParams, params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getAllOfStore/");
        LogUtil.debug("sku", "storeList resutlt===" + res);
        // The result stays null when parsing throws, and the exception is only printed, so a null
        // return is how callers learn that the response could not be read.
        ResultBean result = null;
        try {
            result = ResponseParser.parseStoreInfoList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询商家参与的商联会门店
     */
    public ResultBean getParticipateSalesOutlets(int page, int pageSize) {
        Map<String, String> baseParams = getUserParams();
        Map<String, String> params = new HashMap<String, String>();
        // The gwnumber read here never reaches the map; the request is keyed only by the stored
        // store UID.
        final String gwnumber = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_gwnumber", "");
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        // storeUID comes from the "sku_store_uid" preference; if nothing has been stored yet, the
        // default empty string is sent rather than the key being left out.
        params.put("storeUID", store_uid);
        params.put("salesOutletTypes", "1");
        params.put("status", "1");
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        String res = HttpUtils.postForm(baseParams, params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getParticipateStore/");
        LogUtil.debug("sku", "storeList resutlt===" + res);
        ResultBean result = null;
        try {
            // The same filters as getAllSalesOutlets are used, but the reply goes through
            // parseStoreNewList instead of parseStoreInfoList, so the two lists come back in
            // different shapes.
            result = ResponseParser.parseStoreNewList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询进行中的优惠和活动
     */
    public ResultBean getRunningPromotions(String userType) {
        // The outlet UID is not an argument: it is whatever was last written to the
        // "sku_salesoutlet_uid" preference, so that value must be stored before this call returns
        // data for the right outlet.
        String sid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_salesoutlet_uid", "");
        Map<String, String> baseParams = getUserParams();
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUniqueID", sid);
        params.put("UserType", userType);
        String res = HttpUtils.postForm(baseParams, params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/promotion/getRunningPromotion/");
        LogUtil.debug("sku", "storeList resutlt===" + res);
        ResultBean result = null;
        try {
            // getPromotionInfo uses the same parser, so running promotions and a single
            // promotion's details come back in the same ResultBean shape.
            result = ResponseParser.parsePromotionInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询线上商品列表
     */
    public ResultBean getStoreGoodsList(String sid, String cateId, String page, String pageSize) {
        // Every value is passed through as given; page and pageSize are already strings here,
        // unlike the int paging of getAllSalesOutlets.
        Map<String, String> params = new HashMap<String, String>();
        params.put("salesOutletUID", sid);
        params.put("storeCategoryID", cateId);
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        // Only products whose status is "3" are requested; that filter is fixed and cannot be
        // changed by the caller.
        params.put("productStatus", "3");
        // requireFields is sent as indexed keys, requireFields[0] to requireFields[5], naming the
        // product fields to return. Adding a field means using the next free index, because a
        // reused index replaces the earlier entry in the HashMap.
        params.put("requireFields[0]", "uniqueID");
        params.put("requireFields[1]", "name");
        params.put("requireFields[2]", "productPictures");
        params.put("requireFields[3]", "defaultPrice");
        params.put("requireFields[4]", "barcode");
        params.put("requireFields[5]", "stock");
        // Unlike most methods here this one sends getBaseParams rather than getUserParams
        // alongside the form.
        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getProducts/");
        LogUtil.debug("result storeGoodsList==" + res);
        LogUtil.debug("sid==" + sid);
        LogUtil.debug("cateId==" + cateId);
        LogUtil.debug("page==" + page);
        LogUtil.debug("pageSize==" + pageSize);
        LogUtil.debug("productStatus==3");
        ResultBean result = null;
        try {
            result = ResponseParser.parseGoodsItemList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 批量更新库存
     */
    public ResultBean updateStock(String salesOutletUID, String stockInfo) {
        // This request goes as a JSON body through postJson, not as a form, so nested values such
        // as the stock array keep their structure.
        JSONObject json = new JSONObject();
        try {
            json.put("salesOutletUID", salesOutletUID);
            // stockInfo must be JSON array text. If it fails to parse, the exception is printed
            // and the body is still sent, holding only salesOutletUID because that entry was put
            // first.
            json.put("stockInfo", new JSONArray(stockInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String res = HttpUtils.postJson(getUserParams(), json.toString(), UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/updateStock/");
        LogUtil.debug("result updateStocks---" + res);
        ResultBean result = null;
        try {
            // parseResultCodeData reads the reply; batchModifyProductStatus uses the same parser
            // for its result.
            result = ResponseParser.parseResultCodeData(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取首页统计数据
     */
    public ResultBean getHomePageStatistics(String salesOutletUID) {
        // Builds a JSON body with the single salesOutletUID entry and posts it through postJson.
        JSONObject json = new JSONObject();
        try {
            json.put("salesOutletUID", salesOutletUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The statistics path has no trailing slash, unlike most paths in this class; the path is
        // sent exactly as written.
        String res = HttpUtils.postJson(getUserParams(), json.toString(), UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/getYZGHomePageStatistics");
        LogUtil.debug("result updateStocks---" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseOrderSizeTotal(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //批量更改商品上架状态
    public ResultBean batchModifyProductStatus(String salesOutletUID, String isBatch, String type, ArrayList<String> gwList) {
        // The key casing (SalesOutletUID, ProductUID, Status) matters because each key is sent as
        // written and names the server field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", salesOutletUID);
        // Each product UID gets its own indexed key, so ["a","b"] becomes ProductUID[0]=a and
        // ProductUID[1]=b. An empty list sends no ProductUID key at all, and a null list throws
        // before any request is made.
        for (int i = 0; i < gwList.size(); i++) {
            params.put("ProductUID[" + i + "]", gwList.get(i));
        }
        // The type argument is sent unchanged as the new Status for every listed product.
        params.put("Status", type);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/batchModifyProductStatus");
        LogUtil.debug("result storeGoodsList==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultCodeData(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //单个商品开启/关闭售卖
    public ResultBean modifySingleProductStatus(String salesOutletUID, String gwcode, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", salesOutletUID);
        // A single product goes to the same batch endpoint as a one-element list under
        // ProductUID[0], but its reply is read by parseStatusNonBlank rather than
        // parseResultCodeData.
        params.put("ProductUID[0]", gwcode);
        params.put("Status", type);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/batchModifyProductStatus");
        LogUtil.debug("result storeGoodsList==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStatusNonBlank(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //拒绝退款
    public ResultBean disagreeRefund(String soId, String userUid, String refundUid, String disagreeReason) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOrderUID", soId);
        params.put("UserUID", userUid);
        // RefundUID is added only when it is non-empty; otherwise the key is left out entirely
        // rather than sent blank.
        if (!StringUtils.isEmptyOrNull(refundUid)) {
            params.put("RefundUID", refundUid);
        }
        // The refusal reason is always sent, even when empty or null, unlike the optional approval
        // note in agreeRefund.
        params.put("ReasonDescript", disagreeReason);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/refund/disagree");
        LogUtil.debug("result storeGoodsList==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //同意退款
    public ResultBean agreeRefund(String soId, String sid, String userUid, String refundUid, String agreeReason) {
        Map<String, String> params = new HashMap<String, String>();
        // Key casing is mixed here (SalesOutletUID against salesOrderUID); each key is sent
        // exactly as written, so renaming one changes the field the server receives.
        params.put("SalesOutletUID", sid);
        params.put("salesOrderUID", soId);
        params.put("UserUID", userUid);
        if (!StringUtils.isEmptyOrNull(refundUid)) {
            params.put("RefundUID", refundUid);
        }
        // The approval note goes under ApproveApplyNote only when it has text; a blank note leaves
        // the key out.
        if (!StringUtils.isEmptyOrNull(agreeReason)) {
            params.put("ApproveApplyNote", agreeReason);
        }
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/refund/agree/");
        LogUtil.debug("result storeGoodsList==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询草稿商品列表
     */
    public ResultBean getDraftProducts(String productName, String status, String page, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        // ProductName is the optional search filter; without it the request lists draft products
        // by StoreUID and Status alone.
        if (!StringUtils.isEmptyOrNull(productName))
            params.put("ProductName", productName);

        final String gwNumber = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_gwnumber", "");
        final String storeUID = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        // StoreUID comes from the preference store, not from an argument, so the list always
        // belongs to the store saved in "sku_store_uid".
        params.put("StoreUID", storeUID);
        params.put("Status", status);
        params.put("pageSize", pageSize);
        params.put("pageIndex", page);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/getDraftList");
        LogUtil.debug("result storeGoodsList==" + res);
        LogUtil.debug("page==" + page);
        LogUtil.debug("pageSize==" + pageSize);
        LogUtil.debug("productStatus==3");
        ResultBean result = null;
        try {
            // Draft products are read through parseStoreClassifyList, not through one of the
            // goods-list parsers used elsewhere.
            result = ResponseParser.parseStoreClassifyList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据条码查找商品
     */
    public ResultBean getProductByBarcode(String salesOutletUid, String barcode) {
        Map<String, String> params = new HashMap<String, String>();
        // storeUID comes from the inherited getStoreUid, while the outlet UID and barcode are
        // supplied by the caller.
        params.put("storeUID", getStoreUid());
        params.put("salesOutletUID", salesOutletUid);
        params.put("barcode", barcode);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/getProductByBarcode/");
        LogUtil.debug("sku", "barcodeGoods result=" + res);
        ResultBean result = null;
        try {
            // The reply is read by parseBarcodeGoods into the product found for that barcode.
            result = ResponseParser.parseBarcodeGoods(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上架商品
     */
    public ResultBean putProductOnSale(String salesOutletUid, String barcode, String type, String price) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("storeUID", getStoreUid());
        params.put("salesOutletUID", salesOutletUid);
        // The type argument travels under the stockInfo key, next to the barcode and price that
        // put this product on sale in the given outlet.
        params.put("stockInfo", type);
        params.put("barcode", barcode);
        params.put("price", price);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/onSale/");
        LogUtil.debug("sku", "enable result=" + res);
        ResultBean result = null;
        try {
            // The reply is read by parseStringResultData.
            result = ResponseParser.parseStringResultData(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 下架商品
     */
    public ResultBean takeProductOffSale(String sid, String gwnumbers, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", sid);
        // gwnumbers is sent unchanged as one ProductUID value, not split into indexed keys as in
        // the batch method, so any list format inside it is left for the server to read.
        params.put("ProductUID", gwnumbers);
        // The lower-case status key takes the type argument as the new product status.
        params.put("status", type);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/modifyProductStatus/");
        LogUtil.debug("sku", "undercarriage====" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStatusString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 商品批量上架
     */

    public ResultBean addProducts(String sid, ArrayList<String> gwnumberList, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", sid);
        // Products are indexed keys, Products[0], Products[1] and so on, built from the list
        // order; an empty list sends none, and the type argument goes under stock.
        for (int i = 0; i < gwnumberList.size(); i++) {
            params.put("Products[" + i + "]", gwnumberList.get(i));
        }
        params.put("stock", type);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/addProducts");
        LogUtil.debug("sku", "undercarriage====" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStatusResult(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 商品批量上架，商品以单个参数传入
     */
    public ResultBean addProductsRaw(String sid, String jsonArray, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", sid);
        // The same endpoint as addProducts, but the whole product list travels as one Products
        // value holding the caller's JSON array text instead of indexed keys.
        params.put("Products", jsonArray);
        params.put("stock", type);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/addProducts");
        LogUtil.debug("sku", "undercarriage====" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStatusResult(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询订单列表
     */
    public ResultBean getSalesOrderList(String salesOutletUID, String salesOrderUID, String userUID, String pageIndex, String pageSize, String status, String userCode, String orderBy, ArrayList<Integer> salesOrderTypes) {
        Map<String, String> params = new HashMap<String, String>();
        // salesOutletUID is always sent, unlike getRefundOrderList where it is optional.
        params.put("salesOutletUID", salesOutletUID);

        // salesOrderUID narrows the list to one order only when it is non-empty.
        if (!StringUtils.isEmptyOrNull(salesOrderUID)) {
            params.put("salesOrderUID", salesOrderUID);
        }
        // Order types become indexed keys in list order, so [1, 4] gives salesOrderType[0]="1" and
        // salesOrderType[1]="4"; a null list throws before the request.
        for (int i = 0; i < salesOrderTypes.size(); i++) {
            params.put("salesOrderType[" + i + "]", "" + String.valueOf(salesOrderTypes.get(i)));
        }

        //全部订单状态
        if (status.equals("all")) {
            params.put("status[0]", "1");
            params.put("status[1]", "2");
            params.put("status[2]", "3");
            params.put("status[3]", "4");
            params.put("status[4]", "5");
            params.put("status[5]", "6");
        } else if (status.equals("23")) {
            params.put("status[0]", "2");
            params.put("status[1]", "3");
        } else {
            params.put("status[0]", status);
        }
        // Paging is passed through as the caller's strings.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        LogUtil.debug("sku", "salesOutletUID===" + salesOutletUID);
        LogUtil.debug("sku", "status===" + status);
        LogUtil.debug("sku", "pageIndex===" + pageIndex);
        LogUtil.debug("sku", "pageSize===" + pageSize);

        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getSalesOrderByMerchant/");
        LogUtil.debug("sku", "skuOrderList result===" + res);
        ResultBean result = null;
        try {
            // getRefundOrderList reads its reply with the same parseOrderList, so both lists yield
            // the same order shape.
            result = ResponseParser.parseOrderList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取退款订单列表
     */

    public ResultBean getRefundOrderList(String salesOrderCode, String salesOutletUID, String pageIndex, String pageSize, ArrayList<Integer> salesOrderTypes) {
        Map<String, String> params = new HashMap<String, String>();
        // An empty outlet UID leaves salesOutletUID out entirely rather than sending it blank.
        if (!StringUtils.isEmptyOrNull(salesOutletUID))
            params.put("salesOutletUID", salesOutletUID);
        // Order types are indexed the same way as in getSalesOrderList; no status filter is sent
        // on this path.
        for (int i = 0; i < salesOrderTypes.size(); i++) {
            params.put("salesOrderType[" + i + "]", "" + String.valueOf(salesOrderTypes.get(i)));
        }
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        LogUtil.debug("sku", "pageIndex===" + pageIndex);
        LogUtil.debug("sku", "pageSize===" + pageSize);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getRefundOrAfterSalesOrder");
        LogUtil.debug("sku", "skuOrderList result===" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseOrderList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询订单详情
     */
    public ResultBean getOrderDetail(String soId) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the order UID is sent, and the reply is read by parseOrderDetail;
        // getSalesOrderDetail posts to the same path but reads the reply with
        // parseOrderItemDetail.
        params.put("salesOrderUID", soId);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/GetDetail/");
        LogUtil.debug("sku", "orderSend result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseOrderDetail(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询订单商品详情
     */
    public ResultBean getOrderProducts(String uid, String pageIndex, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        // uid identifies the order whose product lines are paged here.
        params.put("uid", uid);
        LogUtil.debug("sku", "orderProductList  uid===" + uid);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Four fields are requested per line through indexed requireFields keys; each index must
        // stay unique, or the later entry replaces the earlier one in the map.
        params.put("requireFields[0]", "productName");
        params.put("requireFields[1]", "sellPrice");
        params.put("requireFields[2]", "quantity");
        params.put("requireFields[3]", "totalAmount");
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/getProductList/");
        LogUtil.debug("sku", "orderProductList result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseDetailGoodsList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询商家商品列表
     */
    public ResultBean getSalesOutletProducts(String sid, String pageIndex, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        // The outlet UID goes under SalesOutletUID with an upper-case S, unlike the lower-case
        // salesOutletUID used by most other outlet queries.
        params.put("SalesOutletUID", sid);
        LogUtil.debug("sku", "orderProductList  uid===" + sid);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // This endpoint takes ReturnFields, not requireFields, for the list of fields to return;
        // five are requested, indexed 0 to 4.
        params.put("ReturnFields[0]", "uniqueID");
        params.put("ReturnFields[1]", "id");
        params.put("ReturnFields[2]", "defaultPrice");
        params.put("ReturnFields[3]", "productPictures");
        params.put("ReturnFields[4]", "name");
        // ProductStatus is fixed to "3" here as in getStoreGoodsList, so only products in that
        // status are listed.
        params.put("ProductStatus", "3");
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getProductList/");
        LogUtil.debug("sku", "getProductList result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseRecommendGoods(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新主推商品列表
     */
    public ResultBean updateRecommendProducts(String sid, String UpdateType, ArrayList<GoodsRecommendBean> list) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", sid);
        // UpdateType is sent unchanged under the type key next to the product list.
        params.put("type", UpdateType);
        for (int i = 0; i < list.size(); i++) {
            // Each bean's unique ID becomes productUniqueID[i]; the "" + concatenation turns any
            // value, including null, into text, so a missing ID is sent as the word null rather
            // than being skipped.
            params.put("productUniqueID[" + i + "]", "" + list.get(i).getUniqueID());
        }
        LogUtil.debug("sku", "orderProductList  uid===" + sid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/UpdateRecommend/");
        LogUtil.debug("sku", "getProductList result=" + res);
        ResultBean result = null;
        try {
            // The reply goes through parseRecommendGoods, the same parser used for
            // getSalesOutletProducts and updateBusinessIntroduction.
            result = ResponseParser.parseRecommendGoods(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新商家介绍
     */
    public ResultBean updateBusinessIntroduction(String sid, String modifyBusinessIntroduction) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", sid);
        // The new introduction is sent unchanged under the introduction key, even when empty.
        params.put("introduction", modifyBusinessIntroduction);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/modifyBusinessIntroduction/");
        LogUtil.debug("sku", "getProductList result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseRecommendGoods(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 搜索关键字查找商品列表
     */
    public ResultBean searchStoreProducts(String sid, String productName, String productStatus, String UpdateType, String pageIndex, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SalesOutletUID", sid);
        LogUtil.debug("ProductNamez", "orderProductList  uid===" + sid);
        // ProductName is the optional keyword; without it the query returns every product of the
        // given status in the outlet.
        if (!StringUtils.isEmptyOrNull(productName))
            params.put("ProductName", productName);
        params.put("ProductStatus", productStatus);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Eleven fields are requested through requireFields[0] to requireFields[10]; to add one,
        // use index 11, since a reused index replaces an entry.
        params.put("requireFields[0]", "storeCategoryID");
        params.put("requireFields[1]", "defaultPrice");
        params.put("requireFields[2]", "status");
        params.put("requireFields[3]", "uniqueID");
        params.put("requireFields[4]", "productPictures");
        params.put("requireFields[5]", "storeCategoryName");
        params.put("requireFields[6]", "name");
        params.put("requireFields[7]", "sellingPoints");
        params.put("requireFields[8]", "productCategoryID");
        params.put("requireFields[9]", "supplyPrice");
        params.put("requireFields[10]", "stock");
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getProducts/");
        LogUtil.debug("sku", "orderProductList result=" + res);
        ResultBean result = null;
        try {
            // The same getProducts path as getStoreGoodsList is used, but with more fields and a
            // different parser, parseStockList.
            result = ResponseParser.parseStockList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 超市运营设置
     */
    public ResultBean saveSupermarketOperationSetting(String superId,
                                                      String op,
                                                      String deliveryType,
                                                      String deliver,
                                                      String move,
                                                      String startAt,
                                                      String sendFreePrice, String startFreePrice
    ) {
        // supermarketUID, supportOnlineOrder and deliveryType are always sent; the other five are
        // sent only when they have text.
        Map<String, String> params = new HashMap<>();
        params.put("supermarketUID", superId);
        params.put("supportOnlineOrder", op);
        params.put("deliveryType", deliveryType);
        // An empty or null optional value leaves its key out, so for example a blank deliver
        // argument means no deliveryTimeRange key at all, rather than one set to empty.
        if (!StringUtils.isEmptyOrNull(deliver))
            params.put("deliveryTimeRange", deliver);
        if (!StringUtils.isEmptyOrNull(move))
            params.put("deliveryDistanceRange", move);
        if (!StringUtils.isEmptyOrNull(startAt))
            params.put("minAmountOfDelivery", startAt);
        if (!StringUtils.isEmptyOrNull(sendFreePrice))
            params.put("deliveryFee", sendFreePrice);
        if (!StringUtils.isEmptyOrNull(startFreePrice))
            params.put("minAmountOfFreeDelivery", startFreePrice);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarketOperationSetting/");
        LogUtil.debug("sku", "supermarketOperationSetting result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取未上架商品列表
     */

    public ResultBean getUnpublishedProducts(String superId, String pageIndex, String pageSize) {
        // storeUid (lower-case id) comes from the preference store, while the outlet and paging
        // come from the arguments.
        final String storeUID = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        Map<String, String> params = new HashMap<>();
        params.put("salesOutletUID", superId);
        params.put("storeUid", storeUID);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/productListUnpublished");
        LogUtil.debug("sku", "orderSend result=" + res);
        ResultBean result = null;
        try {
            // Unpublished products are read by parseStoreBeanList, a different parser from the
            // on-sale goods lists.
            result = ResponseParser.parseStoreBeanList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 订单发货
     */
    public ResultBean sendOrder(String soId) {
        Map<String, String> params = new HashMap<String, String>();
        // sendOrder and sendOrderAlt build the same map; their paths differ only in the trailing
        // slash after send.
        params.put("salesOrderUID", soId);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/send");
        LogUtil.debug("sku", "orderSend result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * confirm delivery
     */
    public ResultBean confirmDelivery(String soId) {
        Map<String, String> params = new HashMap<String, String>();
        // Delivery confirmation needs only the order UID; the reply is read by parseResultString.
        params.put("salesOrderUID", soId);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/deliverConfirm/");
        LogUtil.debug("sku", "orderAccept result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 订单发货
     */
    public ResultBean sendOrderAlt(String soId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("salesOrderUID", soId);
        // The same path as sendOrder, written with a trailing slash.
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/send/");
        LogUtil.debug("sku", "orderSend result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拒绝订单
     */
    public ResultBean refuseOrder(String sid,String oid,String reason) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("salesOutletUID", sid);
        params.put("salesOrderUID", oid);
        // The refusal reason is sent under OrderCloseReason and is not checked for emptiness.
        params.put("OrderCloseReason", reason);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/refuse/");
        LogUtil.debug("sku", "orderSend result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 订单完成
     */
    public ResultBean completeOrder(String oid, String receiveCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("salesOrderUID", oid);
        // receiveCode is sent as deliveryCode, the code the server checks before confirming
        // receipt.
        params.put("deliveryCode", receiveCode);
        LogUtil.debug("gw", "code===" + oid);
        LogUtil.debug("gw", "goodsCode====" + receiveCode);

        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/receiveConfirm/");
        LogUtil.debug("sku", "orderComplete result=" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 登录
     */
    public ResultBean login(Context pContext, String loginName,
                            String password, String gwnumber, String key) {
        // Login uses getBaseParams, not getUserParams, next to the form.
        Map<String, String> baseParams = getBaseParams();
        ResultBean result = null;
        // loginType defaults to "2"; a name accepted by isValidTextThird gives "0" and otherwise
        // one accepted by isValidTextAlt gives "1". The first check wins, so a name that passes
        // both is sent as "0".
        String loginType = "2";
        if (ValidateUtils.isValidTextThird(loginName)) {
            loginType = "0";

        } else if (ValidateUtils.isValidTextAlt(loginName)) {
            loginType = "1";
        }
        try {
            String res = "";
            Map<String, String> params = new HashMap<String, String>();
            // loginInfo is four tab-separated fields: type, name, password, gwnumber. For example
            // "1", "name", "pw", "G1" become "1\tname\tpw\tG1". It is passed through
            // RsaUtil.encrypt only when a key is given and apiUrl contains "https"; otherwise the
            // joined text is sent as is.
            if (!StringUtils.isEmptyOrNull(key) && AppConfig.apiUrl.contains("https")) {
                params.put("loginInfo", RsaUtil.encrypt(key, loginType + "\t" + loginName + "\t" + password + "\t" + gwnumber));
            } else {
                params.put("loginInfo", loginType + "\t" + loginName + "\t" + password + "\t" + gwnumber);
            }
            // gwnumber is sent a second time, as deviceIdentity, alongside the fixed clientSource
            // "2".
            params.put("deviceIdentity", gwnumber);
            params.put("clientSource", "2");
            res = HttpUtils.postForm(baseParams, params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/user/login/");
            LogUtil.debug("login", "skuLogin=" + res);
            // parseUserMap turns the reply into the user data that the login result carries.
            result = ResponseParser.parseUserMap(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查更新
     */
    public ResultBean checkAppUpdate() {
        Map<String, String> params = new HashMap<String, String>();
        // The update lookup is keyed by the app's package name and sent with getBaseParams, so it
        // does not rely on user data.
        params.put("packageNumber", "com.bellavio.yzgshop");
        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/app/getUpdateInfo/");
        LogUtil.debug("sku", "upate result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseApkInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 退出登录
     */
    public ResultBean logout() {
        Map<String, String> params = new HashMap<String, String>();
        // Logout sends only clientType "4"; the user is identified by the getUserParams map.
        params.put("clientType", "4");
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/user/logout/");
        LogUtil.debug("logout result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 查询商品详情
     */
    public ResultBean getProductInfo(String gwnumber,
                                     String salesOutletUID) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productUID", gwnumber);
        // salesOutletUID is optional; without it the product is looked up by productUID alone.
        if (!StringUtils.isEmptyOrNull(salesOutletUID))
            params.put("salesOutletUID", salesOutletUID);

        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/get/");
        LogUtil.debug("productInfo result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseProductInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求商品分类
     */
    public ResultBean getGoodsCategories() {
        Map<String, String> params = new HashMap<String, String>();
        // Categories belong to the store saved in "sku_store_uid"; an unset preference sends an
        // empty storeUID.
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        params.put("storeUID", store_uid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/store/getAllCategory/");
        LogUtil.debug("goodsCateList result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStoreGoodsCateList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 查询商家是否已经参与商户通
     */
    public ResultBean getBusinessStoreParticipation() {
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        Map<String, String> params = new HashMap<String, String>();
        // The store is identified by the StoreUid key (mixed case) taken from the preference
        // store.
        params.put("StoreUid", store_uid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) +
                "sku/salesOutlet/queryBusinessStoreIsParticipate/");
        LogUtil.debug("goodsCateList result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 活动优惠详情
     */
    public ResultBean getPromotionInfo(String pid) {
        Map<String, String> params = new HashMap<String, String>();
        // The promotion is identified only by its unique ID; the reply is read by
        // parsePromotionInfo, as in getRunningPromotions.
        params.put("promotionUniqueID", pid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/promotion/getPromotionInfo/");
        LogUtil.debug("goodsCateList result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parsePromotionInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存商品分类名称
     */
    public ResultBean saveGoodsCategory(String categoryName, String sort) {
        Map<String, String> params = new HashMap<String, String>();
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        params.put("storeUID", store_uid);
        params.put("categoryName", categoryName);
        // sort is sent unchanged as text next to the new category name for the stored store.
        params.put("sort", sort);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/store/addCategory/");
        LogUtil.debug("goodsCateSave result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存超市信息
     */
    public ResultBean saveSupermarketInfo(String logo, String minAmountOfDelivery, String minAmountOfFreeDelivery,
                                          String deliveryFee, String salesOutletUID,String deliveryTimeRange,String deliveryDistanceRange,String openTime
            ,String closeTime) {
        // salesOutletUID and a fixed businessCategoryID of "1" are always included; every other
        // value is added only when non-empty, so blank fields are left out and not cleared.
        Map<String, String> params = new HashMap<String, String>();
        params.put("salesOutletUID", salesOutletUID);
        params.put("businessCategoryID", "1");
        if (!StringUtils.isEmptyOrNull(logo))
            params.put("logo", logo);
        if (!StringUtils.isEmptyOrNull(minAmountOfDelivery))
            params.put("minAmountOfDelivery", minAmountOfDelivery);
        if (!StringUtils.isEmptyOrNull(minAmountOfFreeDelivery))
            params.put("minAmountOfFreeDelivery", minAmountOfFreeDelivery);
        if (!StringUtils.isEmptyOrNull(deliveryFee))
            params.put("deliveryFee", deliveryFee);
        if (!StringUtils.isEmptyOrNull(deliveryTimeRange))
            params.put("deliveryTimeRange", deliveryTimeRange);
        if (!StringUtils.isEmptyOrNull(deliveryDistanceRange))
            params.put("deliveryDistanceRange", deliveryDistanceRange);
        if (!StringUtils.isEmptyOrNull(openTime))
            params.put("openTime", openTime);
        if (!StringUtils.isEmptyOrNull(closeTime))
            params.put("closeTime", closeTime);

        // The map is turned into JSON with ParamUtil.toJson and posted with postJson, unlike the
        // form posts elsewhere.
        String res = HttpUtils.postJson(getUserParams(), ParamUtil.toJson(params), UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/modifyNoArea/");
        LogUtil.debug("superSave result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 店铺时间
     */
    public ResultBean saveStoreBusinessTime(String superUid,String startTime,String endTime) {
        Map<String, String> params = new HashMap<String, String>();
        // Rest times go to the same modifyNoArea path as saveSupermarketInfo, again as a JSON body
        // with businessCategoryID "1"; both times are sent even when empty.
        params.put("salesOutletUID", superUid);
        params.put("businessCategoryID", "1");
        params.put("restStartTime", startTime);
        params.put("restEndTime", endTime);

        String res = HttpUtils.postJson(getUserParams(), ParamUtil.toJson(params), UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/modifyNoArea/");
        LogUtil.debug("storeSaveTime result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求店铺信息
     */
    public ResultBean getStoreDetail(String sid) {
        Map<String, String> params = new HashMap<String, String>();
        // getStoreDetail and getSupermarketDetail send the same request to the same path and parse
        // with parseStoreModel, so either can be used for an outlet's details.
        params.put("salesOutletUID", sid);
        LogUtil.debug("sku", "sid==" + sid);
        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/get/");
        LogUtil.debug("storeDetail result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStoreModel(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取店铺配置
     */
    public ResultBean getStoreServiceTagConfig() {
        Map<String, String> params = new HashMap<String, String>();
        // The config key is fixed, so this call always fetches that one setting and reads it with
        // parseTagBean.
        params.put("configKey", "StoreSetServiceTagNumberConfig");
        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/commonConfig/getConfigValue/");
        LogUtil.debug("storeDetail result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseTagBean(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 请求超市信息
     */
    public ResultBean getSupermarketDetail(String sid) {
        Map<String, String> params = new HashMap<String, String>();
        // Same request and parser as getStoreDetail, sent with getBaseParams.
        params.put("salesOutletUID", sid);
        LogUtil.debug("sku", "sid==" + sid);
        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/supermarket/get/");
        LogUtil.debug("storeDetail result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseStoreModel(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取我的资金帐户
     */
    public ResultBean getBalanceList() {
        Map<String, String> params = new HashMap<String, String>();
        // A fixed channel UID is sent with the caller's UID from the inherited getUid; the same
        // channel value is used by other account, withdrawal and announcement calls in this class.
        params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
        params.put("userUID", getUid());
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/account/getBalanceList/");
        LogUtil.debug("getBalanceAmount result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseBankAccountAmounts(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加标签
     */
    public ResultBean setCategoryTags(String sid, List<BusinessCategoryTagsBean> list) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("salesOutletUID", sid);
        // With no tags chosen, one categoryTagsUID[0] entry set to empty text is still sent, so
        // the request always carries at least one tag key. Otherwise each tag's UID goes under its
        // own index.
        if (list.size()==0){
            params.put("categoryTagsUID[0]", "");
        }else {
            for (int i = 0; i < list.size(); i++) {
                params.put("categoryTagsUID[" + i + "]", list.get(i).getCategoryTagUID());
            }
        }
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/SetCategoryTags/");
        LogUtil.debug("SetCategoryTags result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseCategoryTags(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 业务标签
     */
    public ResultBean getBusinessCategoryTags(String sid) {
        Map<String, String> params = new HashMap<String, String>();
        // Tags are requested for the given outlet and read by parseBusinessCategoryTags.
        params.put("salesOutletUID", sid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/common/getBusinessCategoryTags/");
        LogUtil.debug("getBalanceAmount result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseBusinessCategoryTags(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 产生旅行币支付订单
     */
    public ResultBean createPointOrder(String pointValue) {
        Map<String, String> params = new HashMap<String, String>();
        // The product UID is fixed, so every order created here is for that one product; only the
        // amount comes from the caller.
        params.put("ProductUID", "5989FAC7-57FE-4835-A994-89E1A4DD3563");
        params.put("amount", pointValue);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/addOrder/");
        LogUtil.debug("createOrder result==" + res);
        ResultBean result = null;
        try {
            LogUtil.debug("sku", "pifa createOrder resData=....");
            result = ResponseParser.parseCreateOrderResult(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置销售折扣
     */
    public ResultBean setSellingDiscount(String discount, String productUID) {
        Map<String, String> params = new HashMap<String, String>();
        // The discount is tied to the stored store UID and the caller's product UID; all three
        // values are written to the debug log before sending.
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        params.put("storeUID", store_uid);
        params.put("productUID", productUID);
        params.put("discount", discount);
        LogUtil.debug("storeUID===" + store_uid);
        LogUtil.debug("productUID===" + productUID);
        LogUtil.debug("discount===" + discount);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/setDiscount/");
        LogUtil.debug("setSellingDiscount result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseOptStringData(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求旅行币商品列表
     */
    public ResultBean getIntegralGoodsList() {
        Map<String, String> params = new HashMap<String, String>();
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        // Point-sale products are listed for the store saved in "sku_store_uid".
        params.put("storeUID", store_uid);
        LogUtil.debug("sku", "storeUID===" + store_uid);
        String res = HttpUtils.postForm(getUserParams(), params,
                UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/getProducts/");
        LogUtil.debug("integralGoodsList result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parsePointSaleProducts(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上架旅行币商品
     */
    public ResultBean enableIntegralGoods(String productUID) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the product UID is sent; onSale and offSale here have separate paths and separate
        // parsers, parseNonBlankString and parseNonBlankData.
        params.put("productUID", productUID);
        LogUtil.debug("sku", "v integralGoodsEnable productUID===" + productUID);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/onSale/");
        LogUtil.debug("integralGoodsEnable result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseNonBlankString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 下架旅行币商品
     */
    public ResultBean disableIntegralGoods(String productUID) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productUID", productUID);
        LogUtil.debug("sku", "integralGoodsDisable productUID===" + productUID);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/offSale/");
        LogUtil.debug("integralGoodsDisable result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseNonBlankData(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取融云的token
     */
    public ResultBean getRongToken() {
        // Both the store UID and the stored token are read from preferences and sent in the form,
        // so a stored token must exist for this request to carry one.
        final String storeUid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        final String token = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", storeUid);
        params.put("token", token);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/rongHub/getToken/");
        LogUtil.debug("integralGoodsDisable result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseTokenInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取用户的头像昵称
     */
    public ResultBean getUserBasicInfo(String userUid) {
        Map<String, String> params = new HashMap<String, String>();
        // The user is chosen by the userUid argument, not by the caller's own UID.
        params.put("userUid", userUid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/user/getUserBasicInfo/");
        LogUtil.debug("integralGoodsDisable result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseUserInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 产生支付订单
     */
    public ResultBean createPaymentOrder(String payMentType, String payType, String phoneNumber, String accountNumber,
                                         String salesOrderCode, String remark, String returnUrl, String clientIP, String wapUrl) {
        Map<String, String> params = new HashMap<String, String>();
        // MerchantType, ClientType, PaymentType and PaymentMethod are fixed codes; only the order
        // code and the optional fields below vary per call.
        params.put("MerchantType", "2");
        params.put("ClientType", "2");
        params.put("PaymentType", "10");
        params.put("PaymentMethod", "6");
        params.put("SalesOrderCode", salesOrderCode);
        // Remark, ReturnUrl, ClientIP and WapUrl are each sent only when non-empty, so a blank
        // argument leaves its key out.
        if (!StringUtils.isEmptyOrNull(remark)) {
            params.put("Remark", remark);
        }
        if (!StringUtils.isEmptyOrNull(returnUrl)) {
            params.put("ReturnUrl", returnUrl);
        }
        if (!StringUtils.isEmptyOrNull(clientIP)) {
            params.put("ClientIP", clientIP);
        }
        if (!StringUtils.isEmptyOrNull(wapUrl)) {
            params.put("WapUrl", wapUrl);
        }
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/paymentPlatform/add/");
        LogUtil.debug("integralGoodsDisable result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parsePayInfo(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取旅行币规则
     */
    public ResultBean getPointRules() {
        Map<String, String> params = new HashMap<String, String>();
        // The map is empty, so the request body has no fields and the caller is identified only by
        // getUserParams.
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/getRules/");
        LogUtil.debug("ruleInfo result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseSaleRules(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取旅行币商品列表
     */
    public ResultBean getAirRechargeProducts(String accountNum, String identityType) {
        Map<String, String> params = new HashMap<String, String>();
        String res = "";
        // identityType "4" selects the store-scoped product list with the stored store UID and a
        // fixed status "3"; any other value selects the channel-wide list with the fixed channel
        // UID. Both send the account as userCodeOrMobile and share parsePointSaleGoods. A null
        // identityType throws here.
        if (identityType.equals("4")) {
            params.put("storeUID", getStoreUid());
            params.put("productStatus", "3");
            params.put("userCodeOrMobile", accountNum);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/getForOtherProducts/");
            LogUtil.debug("sku", "airRechargeList partner result==" + res);
        } else {
            params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
            params.put("userCodeOrMobile", accountNum);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/getOfficialPointProducts/");
            LogUtil.debug("sku", "airRechargeList office result==" + res);
        }
        ResultBean result = null;
        try {
            result = ResponseParser.parsePointSaleGoods(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 给别人充值旅行币
     */
    public ResultBean createAirRechargeOrder(String typeForPartner, String goodsId, String amount, String userCodeOrMobile,
                                             String catalogUID, String storeUID) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productUID", goodsId);
        params.put("storeUID", storeUID);
        params.put("amount", amount);
        // Quantity is fixed at one per order; the amount and the receiver code come from the
        // caller.
        params.put("quantity", "1");
        params.put("type", typeForPartner);
        params.put("receiveUserCode", userCodeOrMobile);
        params.put("catalogUID", catalogUID);
        // The outlet UID and name come from preferences, so the order is recorded against the
        // outlet saved in "sku_salesoutlet_uid".
        final String salesOutletUID = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_salesoutlet_uid", "");
        params.put("salesOutletUID", salesOutletUID);
        final String salesOutletName = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_salesoutlet_name", "");
        params.put("salesOutletName", salesOutletName);
        LogUtil.debug("sku", "productUID===" + goodsId);
        LogUtil.debug("sku", "storeUID===" + getStoreUid());
        LogUtil.debug("sku", "amount===" + amount);
        LogUtil.debug("sku", "quantity===1");
        LogUtil.debug("sku", "type===" + typeForPartner);
        LogUtil.debug("sku", "receiveUserCode===" + userCodeOrMobile);
        LogUtil.debug("sku", "catalogUID===" + catalogUID);
        LogUtil.debug("sku", "salesOutletUID===" + salesOutletUID);
        LogUtil.debug("sku", "salesOutletName===" + salesOutletName);
        String res = "";
        // typeForPartner "3" keeps the caller's storeUID; any other value, including empty or
        // null, replaces it with getStoreUid before sending. Both branches post to the same path.
        if (!TextUtils.isEmpty(typeForPartner) && typeForPartner.equals("3")) {
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/pointCommissionSale/addForOtherOrder/");
            LogUtil.debug("airRechargeOrder result官方的==" + res);
        } else {
            params.put("storeUID", getStoreUid());
            // In this branch apiUrl is used as stored, not passed through UrlUtil.normalize as in
            // the branch above.
            res = HttpUtils.postForm(getUserParams(), params, AppConfig.apiUrl + "sku/pointCommissionSale/addForOtherOrder/");
            LogUtil.debug("airRechargeOrder result商家的==" + res);
        }
        ResultBean result = null;
        try {
            // parseSalesOrderIds reads the reply into the IDs of the created order.
            result = ResponseParser.parseSalesOrderIds(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取我的交易明细
     */
    public ResultBean getBalanceChangeRecords(String accountType, int page, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
        params.put("budgetType", accountType);
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // The balance types are a fixed set of six codes sent as balanceTypes[0] to
        // balanceTypes[5]; accountType only sets budgetType.
        params.put("balanceTypes[0]", "1");
        params.put("balanceTypes[1]", "2");
        params.put("balanceTypes[2]", "8");
        params.put("balanceTypes[3]", "11");
        params.put("balanceTypes[4]", "16");
        params.put("balanceTypes[5]", "17");
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/account/getBalanceChangeRecord/");
        LogUtil.debug("transactionDetails result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseTransactionDetails(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 旅行币余额明细
     */
    public ResultBean getIntegralDetails(int page, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Same endpoint and parser as getBalanceChangeRecords, but restricted to the single
        // balance type "15" and without budgetType.
        params.put("balanceTypes[0]", "15");
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/account/getBalanceChangeRecord/");
        LogUtil.debug("IntegralDetails result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseTransactionDetails(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 请求账户流水明细
     */
    public ResultBean getMerchantProfitDetail(String startTime,
                                              String endTime, int page, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
        // The time range is sent as the caller's strings, unchanged; paging is sent as decimal
        // strings.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/transaction/getProfitDetail/");
        LogUtil.debug("getMerchantProfitDetail result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseSalesIncomeDetail(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 申请提现
     */
    public ResultBean applyCash(String withdrawAmount) {
        Map<String, String> params = new HashMap<String, String>();
        // The target bank account is read from the "sku_bank_account_uid" preference, so it must
        // be stored before a withdrawal is requested; type "2" and currency "0" are fixed.
        params.put("bankAccountUID", PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_bank_account_uid", ""));
        params.put("type", "2");
        params.put("currency", "0");
        params.put("withdrawAmount", withdrawAmount);
        params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
        params.put("userUID", getUid());
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/withdraw/apply/");
        LogUtil.debug("applyCash result==" + res);
        ResultBean result = null;
        try {
            // The reply is read by parseNonBlankStringP.
            result = ResponseParser.parseNonBlankStringP(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除商品分类
     */
    public ResultBean deleteGoodsCategory(String categoryUid) {
        Map<String, String> params = new HashMap<String, String>();
        // Deletion sends only the category UID and reads the reply with parseNonBlankStringQ.
        params.put("categoryUID", categoryUid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/store/deleteCategory/");
        LogUtil.debug("DelGoodsCate result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseNonBlankStringQ(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求店铺账户信息
     */
    public ResultBean getStoreAccountInfo() {
        Map<String, String> params = new HashMap<String, String>();
        final String store_uid = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_store_uid", "");
        // The account info is read for the stored store UID with parseNonBlankResult.
        params.put("storeUID", store_uid);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/store/getStoreAccountInfo/");
        LogUtil.debug("getInfo result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseNonBlankResult(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取支付渠道
     */
    public ResultBean getPaymentChannels() {
        Map<String, String> params = new HashMap<String, String>();
        // No fields are sent and getBaseParams is used, so this call needs no user data.
        String res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/transaction/getPaymentChannels");
        LogUtil.debug("gzgPayMentlist result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parsePayTypes(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求服务员列表
     */
    public ResultBean getClerks() {
        Map<String, String> params = new HashMap<String, String>();
        // The clerk list is keyed by the caller's gwnumber from getGwNumber.
        params.put("userCode", getGwNumber());
        // The clerk paths in this group take apiUrl as stored, without UrlUtil.normalize.
        String res = HttpUtils.postForm(getUserParams(), params, AppConfig.apiUrl + "sku/store/getClerks/");
        LogUtil.debug("sku", "waiterList result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseWaiterList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除服务员
     */
    public ResultBean deleteClerk(String userCode) {
        Map<String, String> params = new HashMap<String, String>();
        // The clerk is removed from the store returned by getStoreUid.
        params.put("userCode", userCode);
        params.put("storeUID", getStoreUid());
        String res = HttpUtils.postForm(getUserParams(), params, AppConfig.apiUrl + "sku/store/deleteClerk/");
        LogUtil.debug("sku", "deleteWaiter result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 重置店员密码
     */
    public ResultBean resetPassword(String resetInfo, String newPassword) {
        Map<String, String> params = new HashMap<String, String>();
        // resetInfo is the only field sent.
        params.put("resetInfo", resetInfo);
        String res = HttpUtils.postForm(getUserParams(), params, AppConfig.apiUrl + "sku/user/resetPassword/");
        LogUtil.debug("sku", "addWaiter result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取短信验证码
     */
    public ResultBean getMobileValidCode(String mobile, String type) {
        Map<String, String> params = new HashMap<String, String>();
        // The mobile number and the type code are sent unchanged.
        params.put("mobile", mobile);
        params.put("type", type);
        String res = HttpUtils.postForm(getUserParams(), params, AppConfig.apiUrl + "sku/user/getMobileValidCode/");
        LogUtil.debug("sku", "addWaiter result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加服务员
     */
    public ResultBean addClerk(String userCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userCode", userCode);
        params.put("storeUID", getStoreUid());
        // New clerks are added to the current store with status fixed at "1".
        params.put("status", "1");
        String res = HttpUtils.postForm(getUserParams(), params, AppConfig.apiUrl + "sku/store/addClerk/");
        LogUtil.debug("sku", "addWaiter result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 店员登录
     */
    public void clerksLogin(Object tag, String loginName, String password, String salesClerkCode, String gwnumber, String key, Callback callback) {
        // loginType is chosen exactly as in login: "2" by default, "0" for isValidTextThird, "1"
        // for isValidTextAlt, with the first match taking priority.
        String loginType = "2";
        if (ValidateUtils.isValidTextThird(loginName)) {
            loginType = "0";

        } else if (ValidateUtils.isValidTextAlt(loginName)) {
            loginType = "1";
        }
        try {
            String loginInfo;
            // The clerk loginInfo has six tab-separated fields: type, name, password, clerk code,
            // gwnumber and a trailing 4. It is encrypted only when a key is given and apiUrl
            // contains "https".
            if (!StringUtils.isEmptyOrNull(key) && AppConfig.apiUrl.contains("https")) {
                loginInfo = RsaUtil.encrypt(key, loginType + "\t" + loginName + "\t" +
                        password + "\t" + salesClerkCode + "\t" + gwnumber + "\t" + 4);
            } else {
                loginInfo = loginType + "\t" + loginName + "\t" + password + "\t" + salesClerkCode + "\t" + gwnumber + "\t" + 4;
            }
            // The request is sent through OkHttpUtils, which delivers the reply to the callback;
            // getBaseParams goes as headers and the tag lets the caller identify or cancel the
            // request.
            OkHttpUtils
                    .post()
                    .url(AppConfig.apiUrl + "sku/user/clerksLogin/")
                    .tag(tag)
                    .headers(getBaseParams())
                    .addParams("loginInfo", loginInfo)
                    .addParams("deviceIdentity", gwnumber)
                    .addParams("clientSource", "2")
                    .build()
                    .execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 得到超市配置
     */
    public void getSalesOutletPolicy(Object tag, String salesOutletUID, Callback callback) {
        LogUtil.debug("sku", "salesOutletUID" + salesOutletUID);
        // An asynchronous form post: getUserParams goes as headers, the outlet UID is the only
        // field, and the reply reaches the callback unparsed.
        OkHttpUtils.post()
                .url(UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/getPolicy/")
                .tag(tag)
                .headers(getUserParams())
                .addParams("salesOutletUID", salesOutletUID)
                .build()
                .execute(callback);
    }

    /**
     * 设置超市配置
     */
    public void setSalesOutletPolicy(Object tag, String name,
                                     String salesOutletUID, String supportQuickPay, String discountType,
                                     String minSalesOrderAmountOfDiscount, String discountAmount,
                                     String maxDiscountAmount, String discountRatio, String pushMobile, Callback callback) {
        LogUtil.debug("sku", "salesOutletUID===" + salesOutletUID);
        LogUtil.debug("sku", "name===" + name);
        LogUtil.debug("sku", "supportQuickPay===" + supportQuickPay);
        LogUtil.debug("sku", "discountType===" + discountType);
        LogUtil.debug("sku", "minSalesOrderAmountOfDiscount===" + minSalesOrderAmountOfDiscount);
        LogUtil.debug("sku", "discountAmount===" + discountAmount);
        LogUtil.debug("sku", "maxDiscountAmount===" + maxDiscountAmount);
        LogUtil.debug("sku", "discountRatio===" + discountRatio);
        LogUtil.debug("sku", "push_mobile===" + pushMobile);
        // The builder is kept in a variable because the push numbers are added after this chain,
        // in a loop, before the request is built; salesOutletType is fixed at "1".
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOutlet/setPolicy/")
                .tag(tag)
                .headers(getUserParams())
                .addParams("salesOutletUID", salesOutletUID)
                .addParams("name", name)
                .addParams("supportQuickPay", supportQuickPay)
                .addParams("discountType", discountType)
                .addParams("minSalesOrderAmountOfDiscount", minSalesOrderAmountOfDiscount)
                .addParams("discountAmount", discountAmount)
                .addParams("maxDiscountAmount", maxDiscountAmount)
                .addParams("discountRatio", discountRatio)
                .addParams("salesOutletType", "1");

        ArrayList<String> nums = new ArrayList<>();
        // pushMobile is expected to be JSON array text; an empty or null value adds no pushMobile
        // keys.
        if (!StringUtils.isEmptyOrNull(pushMobile)) {
            try {
                // Malformed JSON is caught and printed, and the request still goes out with the
                // fields added so far but no push numbers.
                JSONArray array = new JSONArray(pushMobile);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element becomes pushMobile[i], with a non-string or missing element
                        // read as empty text; for example ["a","b"] gives pushMobile[0]=a and
                        // pushMobile[1]=b.
                        String str = array.optString(i, "");
                        postFormBuilder.addParams("pushMobile[" + i + "]", str);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The request is sent only after all fields are added; the reply goes to the callback.
        postFormBuilder.build().execute(callback);
    }

    /**
     * 根据支付路径返回支付url
     */
    public ResultBean getGhtPayUrl(boolean isWeChat, String salesOrderCode,
                                   String amount, String gWnumber, String remark, String symbol) {
        ResultBean resultBean = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            LogUtil.debug("sku", "ght pay salesOrderCode====" + salesOrderCode);
            params.put("salesOrderCode", salesOrderCode);
            // salesOrderType is fixed at "9" and systemType at "1"; the remark is sent even when
            // empty.
            params.put("salesOrderType", "9");
            params.put("amount", amount);
            params.put("symbol", "RMB");
            params.put("gWnumber", gWnumber);
            // The channel is "4" when isWeChat is true and "3" otherwise; nothing else in the
            // request depends on that flag.
            if (isWeChat) {
                params.put("channel", "4");
            } else {
                params.put("channel", "3");
            }
            params.put("systemType", "1");
            params.put("remark", remark);
            String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/transaction/getPaymentUrl/");
            LogUtil.debug("getGhtPayURL url==" + AppConfig.apiUrl + "sku/transaction/getPaymentUrl/");
            LogUtil.debug("getGhtPayURL result==" + res);
            // The reply is read by parseResultString, so the payment URL arrives as that result's
            // string data.
            resultBean = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * 获取提现记录
     */
    public ResultBean getWithdrawRecords(String startTime, String endTime, String page, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        // The user comes from the inherited getUid and the time range is passed through unchanged.
        params.put("userUID", getUid());
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/withdraw/getListOfUser/");
        LogUtil.debug("sku", "withdrawRecord result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseWithdrawList(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 修改商品分类
     */
    public ResultBean updateGoodsCategory(String categoryName, String categoryUid, String sort) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryName", categoryName);
        params.put("sort", sort);
        params.put("categoryUID", categoryUid);
        // The path is sent exactly as written, with no trailing slash.
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/store/modiyCategory");
        LogUtil.debug("sku", "UpdateStoreGoodsCate result==" + res);
        ResultBean result = null;
        try {
            // The reply is read by parseNonBlankResultAlt.
            result = ResponseParser.parseNonBlankResultAlt(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上传图片
     */
    public String uploadImage(String filePath, String uri) {
        String response = "";
        try {
            Map<String, String> params_header = getUserParams();
            Map<String, String> params = new HashMap<String, String>();
            // The files map is keyed by the filePath argument, and its File is built from the uri
            // argument, so the two play different roles in the upload. The form map is empty.
            Map<String, File> files = new HashMap<String, File>();
            files.put(filePath, new File(uri));
            response = HttpUtils.uploadFiles(UrlUtil.normalize(AppConfig.apiUrl) + "sku/common/uploadImage/", params_header, params, files);
            LogUtil.debug("sku", "imageUri result===" + response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the ResultBean methods, the raw response text is returned, and an empty string
        // means the upload threw before a response was received.
        return response;
    }

    /**
     * 添加商品
     */
    public ResultBean addStoreProduct(String sid,
                                      String sellPoints, String barcode, String name,
                                      String supplyPrice, String price, List<String> productPictures,
                                      String storeCategoryID, String mobileDescription, String isSubmitType, String skuCategoryID
            , String descriptionExtra
            , String stock, String isAutoShelves, String autoShelvesData_superId, String autoShelvesData_cateId,
                                      String weight, String specifications, String productionPlace, String validUntil) {
        Map<String, String> params = new HashMap<String, String>();
        // storeUID, salesOutletUID, name, price and storeCategoryID are always sent; most other
        // fields are added only when non-empty.
        params.put("storeUID", getStoreUid());
        params.put("salesOutletUID", sid);
        if (!StringUtils.isEmptyOrNull(sellPoints))
            params.put("sellPoints", sellPoints);
        if (!StringUtils.isEmptyOrNull(barcode))
            params.put("barcode", barcode);
        params.put("name", name);
        if (!StringUtils.isEmptyOrNull(supplyPrice))
            params.put("supplyPrice", supplyPrice);
        params.put("price", price);
        // Null entries in the picture list are skipped but keep their index, so [a, null, c] gives
        // productPictures[0] and productPictures[2] with no productPictures[1].
        if (productPictures != null && productPictures.size() > 0) {
            for (int i = 0; i < productPictures.size(); i++) {
                if (productPictures.get(i) != null)
                    params.put("productPictures[" + i + "]", productPictures.get(i));
            }
        }
        params.put("storeCategoryID", storeCategoryID);
        if (!StringUtils.isEmptyOrNull(mobileDescription))
            params.put("mobileDescription", mobileDescription);
        // Both descriptions write to the same mobileDescription key, so when both are given
        // descriptionExtra is the one sent.
        if (!StringUtils.isEmptyOrNull(descriptionExtra))
            params.put("mobileDescription", descriptionExtra);
        if (!StringUtils.isEmptyOrNull(isSubmitType))
            params.put("isSubmitType", isSubmitType);
        if (!StringUtils.isEmptyOrNull(skuCategoryID))
            params.put("skuCategoryID", skuCategoryID);

        if (!StringUtils.isEmptyOrNull(stock)) {
            params.put("stock", stock);
        }

        // isAutoShelves must not be null: it is always sent, and when it equals "true" one
        // autoShelvesData[0] entry names the supermarket and category the product is placed into.
        params.put("isAutoShelves", isAutoShelves);
        if (isAutoShelves.equals("true")) {
            params.put("autoShelvesData[0].supermarketUID", autoShelvesData_superId);
            params.put("autoShelvesData[0].categoryID", autoShelvesData_cateId);
        }

        if (!StringUtils.isEmptyOrNull(weight))
            params.put("weight", weight);
        if (!StringUtils.isEmptyOrNull(specifications))
            params.put("specifications", specifications);
        if (!StringUtils.isEmptyOrNull(productionPlace))
            params.put("productionPlace", productionPlace);
        // validUntil is sent under the expirationTime key.
        if (!StringUtils.isEmptyOrNull(validUntil))
            params.put("expirationTime", validUntil);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/add/");
        LogUtil.debug("sku", "UpdateGoods result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 修改商品
     */
    public ResultBean modifyStoreProduct(String sid,
                                         String sellPoints, String barcode, String name,
                                         String supplyPrice, String price, List<String> productPictures,
                                         String storeCategoryID, String mobileDescription, String isSubmitType,
                                         String productUID, String skuCategoryID, String descriptionExtra, String quantity
            , String isAutoShelves, String autoShelvesData_superId, String autoShelvesData_cateId, String stock,
                                         String weightUnit, String specifications, String productionPlace, String validUntil) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("storeUID", getStoreUid());
        params.put("salesOutletUID", sid);
        // Unlike addStoreProduct, sellPoints, isSubmitType, skuCategoryID and stock are always
        // sent here, even when empty or null, so blank values go to the server as given.
        params.put("sellPoints", sellPoints);
        if (!StringUtils.isEmptyOrNull(barcode))
            params.put("barcode", barcode);
        params.put("name", name);
        if (!StringUtils.isEmptyOrNull(supplyPrice))
            params.put("supplyPrice", supplyPrice);
        params.put("price", price);
        if (productPictures != null && productPictures.size() > 0) {
            for (int i = 0; i < productPictures.size(); i++) {
                if (productPictures.get(i) != null)
                    params.put("productPictures[" + i + "]", productPictures.get(i));
            }
        }
        params.put("storeCategoryID", storeCategoryID);
        if (!StringUtils.isEmptyOrNull(mobileDescription))
            params.put("mobileDescription", mobileDescription);
        if (!StringUtils.isEmptyOrNull(descriptionExtra))
            params.put("mobileDescription", descriptionExtra);
        params.put("isSubmitType", isSubmitType);
        // productUID identifies the product being modified and is added only when non-empty.
        if (!StringUtils.isEmptyOrNull(productUID))
            params.put("productUID", productUID);
        params.put("skuCategoryID", skuCategoryID);
        params.put("isAutoShelves", isAutoShelves);
        params.put("stock", stock);

        // isAutoShelves must not be null; "true" adds the single autoShelvesData[0] supermarket
        // and category pair.
        if (isAutoShelves.equals("true")) {
            params.put("autoShelvesData[0].supermarketUID", autoShelvesData_superId);
            params.put("autoShelvesData[0].categoryID", autoShelvesData_cateId);
        }

        // weightUnit is sent under the weight key.
        if (!StringUtils.isEmptyOrNull(weightUnit))
            params.put("weight", weightUnit);
        if (!StringUtils.isEmptyOrNull(specifications))
            params.put("specifications", specifications);
        if (!StringUtils.isEmptyOrNull(productionPlace))
            params.put("productionPlace", productionPlace);
        if (!StringUtils.isEmptyOrNull(validUntil))
            params.put("expirationTime", validUntil);
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/modify/");
        LogUtil.debug("sku", "UpdateGoods result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得公钥
     */
    public ResultBean getPublicKey() {
        Map<String, String> params = new HashMap<String, String>();
        // An empty form is sent and the reply is read by parseResultString.
        String res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/common/getPublicKey/");
        LogUtil.debug("sku", "getPulicKey result==" + res);
        ResultBean result = null;
        try {
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 验证支付密码
     */
    public ResultBean authByMobilePaymentPassword(String paymentPassword, String key) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // passInfo joins the stored gwnumber and the payment password with a tab, for example
            // "G1\tpw".
            final String gwnumber = PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "sku_gwnumber", "");
            // Here encryption depends only on apiUrl containing "https", with no empty-key check
            // as in login, so the key must be usable whenever the URL is https.
            if (AppConfig.apiUrl.contains("https")) {
                params.put("passInfo", RsaUtil.encrypt(key, gwnumber + "\t" + paymentPassword));
            } else {
                params.put("passInfo", gwnumber + "\t" + paymentPassword);
            }
            // getBaseParams goes with this request rather than getUserParams.
            res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/user/authByMobilePaymentPassword/");
            LogUtil.debug("sku", "authByMobilePayPwd result==" + res);
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取支付所需的信息
     */
    public ResultBean payOrder(String salesOrderUID, String total) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            params.put("salesOrderUID", salesOrderUID);
            // total is sent as cashPayAmount exactly as given; any failure, parse or otherwise,
            // leaves a null result.
            params.put("cashPayAmount", total);
            LogUtil.debug("sku", "salesOrderUID===" + salesOrderUID);
            LogUtil.debug("sku", "cashPayAmount===" + total);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/transaction/payment/");
            LogUtil.debug("sku", "payment result==" + res);
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 订单详情
     */
    public ResultBean getSalesOrderDetail(String salesOrderUID) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // Uses the same GetDetail path as getOrderDetail, but reads the reply with
            // parseOrderItemDetail.
            params.put("salesOrderUID", salesOrderUID);
            LogUtil.debug("salesOrderUID====" + salesOrderUID);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/GetDetail/");
            LogUtil.debug("sku", "orderDetail result==" + res);
            result = ResponseParser.parseOrderItemDetail(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 订单详情
     */
    public ResultBean getOrderDetailByCode(String salesOrderCode) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // The order code is sent under the SalesOrderUID key (capital S) to the same GetDetail
            // path, and the reply goes through the same parser as getSalesOrderDetail.
            params.put("SalesOrderUID", salesOrderCode);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/salesOrder/GetDetail/");
            LogUtil.debug("sku", "getDetailByCode result==" + res);
            result = ResponseParser.parseOrderItemDetail(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取客服设置的热线号码
     */
    public ResultBean getCustomerServicePhone(String code) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // The code argument selects which hotline is returned; the reply is read by
            // parseCustomerServicePhone.
            params.put("code", code);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/commonConfig/getCustomerServicePhone");
            LogUtil.debug("sku", "getDetailByCode result==" + res);
            result = ResponseParser.parseCustomerServicePhone(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取渠道分类
     */
    public ResultBean getChannelCategories(String parentId) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // An empty or null parentId is sent as "0", so the call always carries a parentID
            // value.
            params.put("parentID", StringUtils.isEmptyOrNull(parentId) ? "0" : parentId);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/product/getChannelCategory/");
            LogUtil.debug("sku", "ChannelCategory result==" + res);
            result = ResponseParser.parseChannelCategories(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取提现详情
     */
    public ResultBean getWithdrawDetail(String withdrawUID) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // The withdrawal is identified by its UID; the path has no trailing slash.
            params.put("withdrawUID", withdrawUID);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "common/withdraw/getDetail");
            LogUtil.debug("sku", "WithdrawDetail result==" + res);
            result = ResponseParser.parseWithdrawDetail(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询商家拥有的顾客列表
     */
    public ResultBean getOwnedUserList(String page, String pageSize) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // Paging here uses the key page, not pageIndex as elsewhere, with the caller's
            // strings; the reply is read by parseOrderCodes.
            params.put("page", page);
            params.put("pageSize", pageSize);
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/user/getOwnedUserList/");
            LogUtil.debug("sku", "OwnedUserList result==" + res);
            result = ResponseParser.parseOrderCodes(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取提现费率
     */
    public ResultBean getWithdrawFee() {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // Only the fixed channel UID is sent, with getBaseParams, so the fee lookup needs no
            // user data.
            params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
            res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/commonConfig/GetWithdrawFee/");
            LogUtil.debug("sku", "getWithdrawFee result==" + res);
            result = ResponseParser.parseWithdrawFee(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 产生支付订单
     */
    public ResultBean addPayment(String salesOrderCode, String remark) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // All four type codes are fixed and the remark is always sent as an empty string; only
            // the order code varies. The reply is read by parsePayParams.
            params.put("merchantType", "2");
            params.put("clientType", "2");
            params.put("paymentType", "2");
            params.put("paymentMethod", "3");
            params.put("salesOrderCode", salesOrderCode);
            params.put("remark", "");
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/paymentPlatform/add/");
            LogUtil.debug("sku", "addPay result==" + res);
            result = ResponseParser.parsePayParams(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取未读公告数量
     */
    public ResultBean getUnreadMessages() {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // An empty form is sent; the reply is read by parseMessageCenter into the unread
            // notice data.
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/announcement/unReadtoStore/");
            LogUtil.debug("sku", "getMessageData result==" + res);
            result = ResponseParser.parseMessageCenter(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取公告列表
     */
    public ResultBean getAnnouncements(String page, String pageSize, String category) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // The user UID is read straight from the "uid" preference here, not through getUid,
            // and the request uses getBaseParams.
            params.put("channelUID", "C70FC61F-5DAB-439F-B713-E4E30E44C898");
            params.put("userUID", PreferenceUtil.getString(AppInfo.getInstance(), "GwSKConf", "uid", ""));
            params.put("category", category);
            params.put("pageSize", pageSize);
            params.put("pageIndex", page);
            res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/announcement/toStore/");
            LogUtil.debug("sku", "getMessageInfo result==" + res);
            // The category and paging are passed through unchanged; the reply is read by
            // parseAnnouncements.
            result = ResponseParser.parseAnnouncements(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置公告已读
     */
    public ResultBean setAnnouncementViewed(String uid) {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            // The caller comes from getUid and one announcement is marked, as announcementUIDs[0];
            // marking several would need further indexed keys.
            params.put("uid", getUid());
            params.put("announcementUIDs[0]", uid);
            res = HttpUtils.postForm(getBaseParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/announcement/setViewed/");
            LogUtil.debug("sku", "SetViewed result==" + res);
            result = ResponseParser.parseResultString(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取未读公告数量
     */
    public ResultBean getUnReadAnnouncements() {
        ResultBean result = null;
        try {
            String res;
            Map<String, String> params = new HashMap<String, String>();
            res = HttpUtils.postForm(getUserParams(), params, UrlUtil.normalize(AppConfig.apiUrl) + "sku/announcement/getUnRead/");
            LogUtil.debug("sku", "getUnRead result==" + res);
            // A different path and parser, parseUnreadCount, from getUnreadMessages, even though
            // both return an unread figure.
            result = ResponseParser.parseUnreadCount(res);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
