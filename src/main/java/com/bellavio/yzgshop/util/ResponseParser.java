/*
 * Converts raw JSON response text from the server into ResultBean objects. Each public static
 * method parses its argument with org.json and looks under the top-level "resData" key, or under
 * "Response" in two methods. It builds a bean (by hand, through GsonUtils, or through Gson), a
 * list, a map or a plain string, and stores it with setResultData. Every public method then copies
 * the envelope status into the bean through applyResultFields or applyResponseStatus, so code and
 * reason are filled even when no data was found. A JSONException from malformed text or a required
 * key propagates to the caller.
 */
package com.bellavio.yzgshop.util;

import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.bean.BusinessCategoryTagsBean;
import com.bellavio.yzgshop.bean.GoodsRecommendBean;
import com.bellavio.yzgshop.bean.PayTypesArrBean;
import com.bellavio.yzgshop.bean.PromotionInfoBean;
import com.bellavio.yzgshop.bean.SkuAirIntegralGoods;
import com.bellavio.yzgshop.bean.SkuApkInfo;
import com.bellavio.yzgshop.bean.SkuBankAccountAmount;
import com.bellavio.yzgshop.bean.SkuBarcodeGoods;
import com.bellavio.yzgshop.bean.SkuChannelCate;
import com.bellavio.yzgshop.bean.SkuDetailGoods;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.bellavio.yzgshop.bean.SkuLoginInfo;
import com.bellavio.yzgshop.bean.SkuMessageCenter;
import com.bellavio.yzgshop.bean.SkuMessageInfo;
import com.bellavio.yzgshop.bean.SkuOders;
import com.bellavio.yzgshop.bean.SkuOdersProduct;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.bean.SkuOrdrSizeTotalBean;
import com.bellavio.yzgshop.bean.SkuPayBean;
import com.bellavio.yzgshop.bean.SkuProduct;
import com.bellavio.yzgshop.bean.SkuQuickBuy;
import com.bellavio.yzgshop.bean.SkuRules;
import com.bellavio.yzgshop.bean.SkuSalesIncomeDetail;
import com.bellavio.yzgshop.bean.SkuSellerInfo;
import com.bellavio.yzgshop.bean.SkuStockBean;
import com.bellavio.yzgshop.bean.SkuStoreBean;
import com.bellavio.yzgshop.bean.SkuStoreClassifyItem;
import com.bellavio.yzgshop.bean.SkuStoreGoodsCate;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.bean.SkuStoreModel;
import com.bellavio.yzgshop.bean.SkuStoreNewBean;
import com.bellavio.yzgshop.bean.SkuTransactionDetails;
import com.bellavio.yzgshop.bean.SkuTransactionInfo;
import com.bellavio.yzgshop.bean.SkuUserBean;
import com.bellavio.yzgshop.bean.SkuWaiterInfo;
import com.bellavio.yzgshop.bean.SkuWithdrawDetail;
import com.bellavio.yzgshop.bean.SkuWithdrawFee;
import com.bellavio.yzgshop.bean.SkuWithdrawInfo;
import com.bellavio.yzgshop.bean.TagBean;
import com.bellavio.yzgshop.bean.TokenBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the only shared state is the useMockData flag, so callers use the
 * class without an instance and may call the parsers in any order or from several places at once.
 */
public class ResponseParser {
    /**
     * When true, parsePointSaleProducts, parseWithdrawList and parseAnnouncements ignore their
     * argument and parse the text returned by MockDataUtils.loadJson for the file name written in
     * each method. The flag is private and assigned only here, so switching it means editing this
     * initialiser.
     */
    private static boolean useMockData = false; // 使用模拟数据(测试用)

    /**
     * Picks the object that supplies the status fields for the "Response" envelope. A Response
     * object the caller found wins; otherwise the top-level object is used. Example:
     * {"Response":{"code":"0","description":"ok"}} gives resultCode "0" and reason "ok", while
     * {"code":"5"} with no Response gives resultCode "5" and an empty reason.
     */
    private static void applyResponseStatus(ResultBean result, JSONObject json, JSONObject responseObj) throws JSONException {
        if (responseObj != null) {
            applyResultFields(responseObj, result);
        } else {
            applyResultFields(json, result);
        }
    }

    /**
     * Copies the envelope's "code" into resultCode and "description" into reason, each falling
     * back to an empty string when the key is missing. Callers invoke it after they fill
     * resultData, so it replaces any resultCode set earlier in the same method.
     */
    private static void applyResultFields(JSONObject json, ResultBean result) throws JSONException {
        result.setResultCode(json.optString("code", ""));
        result.setReason(json.optString("description", ""));
    }

    /**
     * Reads resData.list as goods items, mapping each element through GsonUtils. A resData without
     * a list array throws JSONException from getJSONArray. An empty list stores null as
     * resultData. A missing resData leaves resultData unset.
     */
    public static ResultBean parseGoodsItemList(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        List<SkuGoodsItem> list = null;
        // isNull is true both when the key is absent and when it holds JSON null, so either case
        // skips the data section and only the status fields get filled.
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                JSONArray jsonData = resData.getJSONArray("list");
                if (jsonData != null && jsonData.length() > 0) {
                    // The LinkedList is created only once at least one element exists, which is
                    // why an empty array produces null instead of an empty list; insertion follows
                    // the server's array order.
                    list = new LinkedList<SkuGoodsItem>();
                    // 循环遍历所有的商品
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonObj = jsonData.getJSONObject(i);
                        if (jsonObj != null) {
                            String jasonStr = jsonObj.toString();
                            // 将json字符串解析成商品对象
                            SkuGoodsItem goodItem = GsonUtils.fromJson(jasonStr, SkuGoodsItem.class);
                            // Elements for which GsonUtils returns null are dropped, so the result
                            // can be shorter than the JSON array.
                            if (goodItem != null) {
                                // 设置库存(新库存)：库存 ＝ 新库存
                                goodItem.setNewStock(Integer.valueOf(goodItem.getStock()));
                                list.add(goodItem);
                            }
                        }
                    }
                }
                response.setResultData(list);
            } else {
                response.setResultData(null);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Returns resData as text. The value is "" when resData is missing or JSON null, and an object
     * or array value comes back as its JSON text. The result is therefore always a String, never a
     * bean.
     */
    public static ResultBean parseResultString(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        String resData = "";
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            resData = json.optString("resData", "");
        }
        applyResultFields(json, response);
        response.setResultData(resData);
        return response;
    }

    /**
     * Same contract as parseResultString: resultData is always set, to the resData text or to ""
     * when resData is absent.
     */
    public static ResultBean parseRawResultString(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        String resData = "";
        if (json != null && !json.isNull("resData")) {
            resData = json.optString("resData", "");
        }
        applyResultFields(json, response);
        response.setResultData(resData);
        return response;
    }

    /**
     * Same contract again: a string result that is empty rather than unset when the response
     * carries no resData.
     */
    public static ResultBean parseStringPayload(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        String resData = "";
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            resData = json.optString("resData", "");
        }
        applyResultFields(json, response);
        response.setResultData(resData);
        return response;
    }

    /**
     * Builds a TokenBean from resData.token and resData.userId, with optString turning missing
     * keys into empty strings. A resData that is present but not an object makes getJSONObject
     * throw JSONException.
     */
    public static ResultBean parseTokenInfo(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                TokenBean tokenBean = new TokenBean();
                tokenBean.setToken(resData.optString("token"));
                tokenBean.setUserId(resData.optString("userId"));
                response.setResultData(tokenBean);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Copies six resData keys one to one into SkuUserBean. Absent keys become empty strings, and
     * resultData stays unset when resData is missing or null.
     */
    public static ResultBean parseUserInfo(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                SkuUserBean bean = new SkuUserBean();
                bean.setCode(resData.optString("code"));
                bean.setHeadPortraitURL(resData.optString("headPortraitURL"));
                bean.setUserName(resData.optString("userName"));
                bean.setGender(resData.optString("gender"));
                bean.setEmail(resData.optString("email"));
                bean.setUid(resData.optString("uid"));
                response.setResultData(bean);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Builds an SkuPayBean in which jsApiJson is kept as raw text. parsePayParams reads the same
     * field and parses it as nested JSON.
     */
    public static ResultBean parsePayInfo(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                SkuPayBean bean = new SkuPayBean();
                bean.setPaymentCode(resData.optString("paymentCode"));
                bean.setJsApiJson(resData.optString("jsApiJson"));
                bean.setLinkUrl(resData.optString("linkUrl"));
                response.setResultData(bean);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Stores resData as text in resultData and briefly in resultCode. Because applyResultFields
     * runs afterwards, the final resultCode is the top-level code, or "" when that key is absent.
     * Example: {"code":"0","resData":"ABC"} ends with resultCode "0" and resultData "ABC".
     */
    public static ResultBean parseResultCodeData(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        String resData = "";
        if (json != null && !json.isNull("resData")) {
            response.setResultCode(json.optString("resData"));
            resData = json.optString("resData");
        }
        response.setResultData(resData);
        applyResultFields(json, response);
        return response;
    }

    /**
     * Keeps both counters as strings exactly as sent; a JSON number 3 in needConfirmNum becomes
     * "3" through optString, and no numeric check happens here.
     */
    public static ResultBean parseOrderSizeTotal(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                SkuOrdrSizeTotalBean bean = new SkuOrdrSizeTotalBean();
                bean.setNeedConfirmNum(resData.optString("needConfirmNum"));
                bean.setNeedSendNum(resData.optString("needSendNum"));
                response.setResultData(bean);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Copies note, start and end time and uniqueID as strings; no date parsing is done, so the
     * format is whatever the server sends.
     */
    public static ResultBean parsePromotionInfo(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                PromotionInfoBean bean = new PromotionInfoBean();
                bean.setNote(resData.optString("note"));
                bean.setStartTime(resData.optString("startTime"));
                bean.setEndTime(resData.optString("endTime"));
                bean.setUniqueID(resData.optString("uniqueID"));
                response.setResultData(bean);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Builds SkuBarcodeGoods field by field, with every scalar kept as a string and missing keys
     * becoming "".
     */
    public static ResultBean parseBarcodeGoods(String responseStr) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(responseStr);
        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null) {
                SkuBarcodeGoods bean = new SkuBarcodeGoods();
                bean.setProductUID(resData.optString("productUID"));
                bean.setSellPoints(resData.optString("sellPoints"));
                bean.setBarcode(resData.optString("barcode"));
                bean.setName(resData.optString("name"));
                bean.setSupplyPrice(resData.optString("supplyPrice"));
                bean.setPrice(resData.optString("price"));
                bean.setCategoryUID(resData.optString("categoryUID"));
                bean.setDescription(resData.optString("description"));
                bean.setStock(resData.optString("stock"));

                // Only the first picture is kept: ["a.jpg","b.jpg"] gives a one-element list
                // holding "a.jpg". A missing or empty array, or an empty first entry, leaves
                // productPictures unset on the bean.
                JSONArray arr = resData.optJSONArray("productPictures");
                List<String> hdPhoto = new ArrayList<String>();
                if (arr != null && arr instanceof JSONArray && arr.length() > 0) {
                    // The cast requires the first picture to be a JSON string. A number or object
                    // there throws ClassCastException, which is unchecked and outside the declared
                    // JSONException.
                    String price = (String) arr.get(0);
                    if (!StringUtils.isEmptyOrNull(price)) {
                        hdPhoto.add(price);
                        bean.setProductPictures(hdPhoto);

                    }
                }
                response.setResultData(bean);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Same string contract as parseResultString: resultData is the resData text, or "" when
     * resData is missing.
     */
    public static ResultBean parseStringResultData(String result) throws JSONException {
        ResultBean response = new ResultBean();
        String datas = "";
        JSONObject json = new JSONObject(result);
        if (json != null && !json.isNull("resData")) {
            datas = json.optString("resData", "");
        }
        applyResultFields(json, response);
        response.setResultData(datas);
        return response;
    }

    /**
     * Reads the top-level isSuccess flag as an integer status beside the resData text. The status
     * is set only when resData is present, and then isSuccess must be numeric text: a missing flag
     * gives "", and Integer.valueOf throws NumberFormatException. Example:
     * {"isSuccess":"1","resData":"ok"} gives status 1 and resultData "ok".
     */
    public static ResultBean parseStatusString(String result) throws JSONException {
        ResultBean response = new ResultBean();
        String datas = "";
        JSONObject json = new JSONObject(result);
        // 解析成功，获取数据部分
        if (json != null && !json.isNull("resData")) {
            // 获取数据部分的状态
            String isSuccess = json.optString("isSuccess");
            int status = Integer.valueOf(isSuccess);
            response.setStatus(status);
            datas = json.optString("resData");
        }
        response.setResultData(datas);
        applyResultFields(json, response);
        return response;
    }

    /**
     * Same contract as parseStatusString: status from isSuccess and text from resData, both only
     * when resData is present, and resultData is "" otherwise.
     */
    public static ResultBean parseStatusResult(String result) throws JSONException {
        ResultBean response = new ResultBean();
        String datas = "";
        JSONObject json = new JSONObject(result);
        // 解析成功，获取数据部分
        if (json != null && !json.isNull("resData")) {
            // 获取数据部分的状态
            String isSuccess = json.optString("isSuccess");
            int status = Integer.valueOf(isSuccess);
            response.setStatus(status);

            datas = json.optString("resData");
        }
        response.setResultData(datas);
        applyResultFields(json, response);
        return response;
    }

    /**
     * Produces a map with "list", holding one SkuOrderItem per object element in server order, and
     * "totalCount" as a string when pageInfo exists. Readers must expect "totalCount" to be
     * absent. The list array is required, because its length is read without checking for null.
     */
    public static ResultBean parseOrderList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(result);
        List<SkuOrderItem> orderItems = new ArrayList<SkuOrderItem>();

        if (json != null && !json.isNull("resData")) {
            JSONObject resData = json.getJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                Map<String, Object> map = new HashMap<String, Object>();
                JSONArray jsonDatas = resData.optJSONArray("list");
                for (int i = 0; i < jsonDatas.length(); i++) {
                    // optJSONObject returns null for non-object elements, so those are skipped
                    // instead of failing the whole list.
                    JSONObject jsonObj = jsonDatas.optJSONObject(i);
                    if (jsonObj != null) {
                        String jasonStr = jsonObj.toString();
                        SkuOrderItem skuOrderItems = GsonUtils.fromJson(jasonStr, SkuOrderItem.class);

                        // After Gson mapping, the raw orderCloseType key is copied into
                        // salesOrderCloseType. GsonUtils must return an item here, because the
                        // setter is called on it directly.
                        String orderCloseType = jsonObj.optString("orderCloseType");
                        skuOrderItems.setSalesOrderCloseType(orderCloseType);
                        orderItems.add(skuOrderItems);
                    }
                }
                map.put("list", orderItems);

                // pageInfo is optional; totalCount defaults to "" only when pageInfo exists but
                // lacks the key.
                JSONObject js = resData.optJSONObject("pageInfo");
                if (js != null) {
                    map.put("totalCount", js.optString("totalCount", ""));
                }

                response.setResultData(map);

            }
        }

        applyResultFields(json, response);
        return response;
    }

    /**
     * Builds SkuOders from resData with getString, so every listed key must be present or
     * JSONException aborts the whole parse. The products array is required as well. A missing
     * resData skips all of this and leaves only the status fields filled.
     */
    public static ResultBean parseOrderDetail(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(result);
        // 解析主要内容
        List<SkuOdersProduct> odersProducList = new ArrayList<SkuOdersProduct>();

        // Unlike most parsers there is no isNull check first; optJSONObject returns null for a
        // missing, null or non-object resData, which plays the same role.
        JSONObject resData = json.optJSONObject("resData");
        if (resData != null && resData instanceof JSONObject) {
            SkuOders skuOders = new SkuOders();

            String uid = resData.getString("uid");
            String logisticsFee = resData.getString("logisticsFee");

            skuOders.setUid(uid);
            skuOders.setSalesOrderCode(resData.getString("salesOrderCode"));
            skuOders.setSalesOutletUID(resData.getString("salesOutletUID"));
            skuOders.setCreateTime(resData.getString("createTime"));
            skuOders.setRemark(resData.getString("remark"));
            skuOders.setLogisticsFee(logisticsFee);
            skuOders.setStoreMobile(resData.getString("storeMobile"));
            skuOders.setSalesOrderStatus(resData.getString("salesOrderStatus"));
            skuOders.setPaymentTime(resData.getString("paymentTime"));
            skuOders.setDeliverMethodType(resData.getString("deliverMethodType"));
            skuOders.setLogisticsContactMobileNO(resData.getString("logisticsContactMobileNO"));
            skuOders.setLogisticsContactName(resData.getString("logisticsContactName"));
            skuOders.setLogisticsContactAddress(resData.getString("logisticsContactAddress"));
            skuOders.setTotalAmount(resData.getString("totalAmount"));
            skuOders.setCloseReason(resData.getString("closeReason"));
            skuOders.setCompleteTime(resData.getString("completeTime"));
            skuOders.setVoucherAmount(resData.getString("voucherAmount"));
            skuOders.setCouponAmount(resData.getString("couponAmount"));
            skuOders.setRefundTime(resData.getString("refundTime"));
            skuOders.setLogisticsSignedTime(resData.getString("logisticsSignedTime"));
            skuOders.setLogisticsDeliveredTime(resData.getString("logisticsDeliveredTime"));
            skuOders.setPayAmount(resData.getString("payAmount"));
            skuOders.setSalesOrderType(resData.getString("salesOrderType"));
            skuOders.setSalesOrderCloseType(resData.getString("salesOrderCloseType"));
            skuOders.setSendTime(resData.getString("sendTime"));

            // Products are mapped by GsonUtils in array order, and non-object entries are skipped
            // through optJSONObject.
            JSONArray jsonDatas = resData.optJSONArray("products");
            for (int i = 0; i < jsonDatas.length(); i++) {
                JSONObject jsonObj = jsonDatas.optJSONObject(i);
                if (jsonObj != null) {
                    String jasonStr = jsonObj.toString();
                    odersProducList.add(GsonUtils.fromJson(jasonStr, SkuOdersProduct.class));
                }
            }
            skuOders.setProducts(odersProducList);
            response.setResultData(skuOders);
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Builds one SkuStoreNewBean.ListBean per store by hand. Strings use getString and ids and
     * status use getInt, so a missing key or a non-numeric provinceID, cityID, districtID or
     * status throws JSONException for the whole response.
     */
    public static ResultBean parseStoreNewList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(result);
        List<SkuStoreNewBean.ListBean> listBeans = new ArrayList<SkuStoreNewBean.ListBean>();

        JSONObject resData = null;
        if (json != null && !json.isNull("resData")) {
            resData = json.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {

                // The list array is required; getJSONArray throws when resData has no list or list
                // is not an array.
                JSONArray jsonArray = resData.getJSONArray("list");
                SkuStoreNewBean.ListBean listBean = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        listBean = new SkuStoreNewBean.ListBean();
                        listBean.setStoreUID(jsonObject.getString("storeUID"));// 商家id
                        listBean.setSalesOutletUID(jsonObject.getString("salesOutletUID"));
                        listBean.setSalesOutletCategoryName(jsonObject.getString("salesOutletCategoryName"));
                        listBean.setMobile(jsonObject.getString("mobile"));// 电话
                        listBean.setLogo(jsonObject.getString("logo"));// 头像
                        listBean.setCountryName(jsonObject.getString("countryName"));// 国家
                        listBean.setProvinceID(jsonObject.getInt("provinceID"));// 省
                        listBean.setCityID(jsonObject.getInt("cityID"));// 市
                        listBean.setDistrictID(jsonObject.getInt("districtID"));// 区
                        listBean.setStreet(jsonObject.getString("street"));// 详细内容
                        listBean.setPostCode(jsonObject.getString("postCode"));// 邮政编码
                        listBean.setStatus(jsonObject.getInt("status"));// 状态
                        listBean.setStatusDescription(jsonObject.getString(
                                "statusDescription"));
                        listBean.setBusinessHours(jsonObject.getString("businessHours"));// 工作时间
                        listBean.setDeliveryTimeRange(jsonObject.getString(
                                "deliveryTimeRange"));
                        listBean.setName(jsonObject.getString("name"));// 名字
                        listBean.setDiscountRatio(jsonObject.getString("discountRatio"));
                        listBean.setDiscountType(jsonObject.getString("discountType"));
                        listBean.setDiscountAmount(jsonObject.getString("discountAmount"));
                        listBean.setMaxDiscountAmount(jsonObject.getString(
                                "maxDiscountAmount"));
                        listBean.setMinSalesOrderAmountOfDiscount(jsonObject.getString(
                                "minSalesOrderAmountOfDiscount"));

                        // promotionData is optional. Every store still receives a
                        // PromotionDataBean, left empty when promotionData is absent. When
                        // promotionData is present, voucher, lessContent and quickPayInfo become
                        // required keys.
                        JSONObject promotionDataBean = jsonObject.optJSONObject(
                                "promotionData");
                        SkuStoreNewBean.ListBean.PromotionDataBean promotionDataBean1 = new SkuStoreNewBean.ListBean.PromotionDataBean();
                        if (promotionDataBean != null) {
                            promotionDataBean1.setVoucher(promotionDataBean.getBoolean("voucher"));
                            JSONArray lessContentBean = promotionDataBean.getJSONArray("lessContent");
                            JSONObject quickPayInfoBean = promotionDataBean.getJSONObject("quickPayInfo");

                            List<SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean> lessContentBeanList = new ArrayList<SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean>();
                            // Each lessContent row keeps highestAmount, lowestAmount and
                            // salesOrderAmount as strings in array order, and the whole list
                            // replaces lessContent on the promotion bean.
                            for (int j = 0; j < lessContentBean.length(); j++) {
                                JSONObject object = lessContentBean.getJSONObject(j);
                                SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean lessContentBean1 = new SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean();
                                lessContentBean1.setHighestAmount(object.getString("highestAmount"));
                                lessContentBean1.setLowestAmount(object.getString("lowestAmount"));
                                lessContentBean1.setSalesOrderAmount(object.getString("salesOrderAmount"));
                                lessContentBeanList.add(lessContentBean1);
                            }
                            promotionDataBean1.setLessContent(lessContentBeanList);// 设置满减

                            // quickPayInfo supplies discountRatio and isSupportQuickPay as
                            // strings; both keys are required because getString throws when they
                            // are absent.
                            SkuStoreNewBean.ListBean.PromotionDataBean.QuickPayInfoBean payInfoBean = new SkuStoreNewBean.ListBean.PromotionDataBean.QuickPayInfoBean();
                            payInfoBean.setDiscountRatio(quickPayInfoBean.getString("discountRatio"));
                            payInfoBean.setIsSupportQuickPay(quickPayInfoBean.getString("isSupportQuickPay"));
                            promotionDataBean1.setQuickPayInfo(payInfoBean);// 设置 分享收款
                        }
                        listBean.setPromotionData(promotionDataBean1);
                    }
                    // getJSONObject either returns an object or throws, so every array element
                    // produces exactly one entry in listBeans, keeping the result aligned with the
                    // JSON list.
                    listBeans.add(listBean);
                }
                response.setResultData(listBeans);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Builds an SkuOrderItem from the order detail with optString, so missing keys become empty
     * strings rather than errors. Several keys feed more than one property. salesOrderStatus sets
     * status, salesOrderType and salesOrderStatus, while salesOrderType goes to orderType.
     * salesOrderCode sets code and salesOrderCode. address sets detailLocation and address, and
     * deliverMethodType sets deliveryMode and deliverMethodType.
     */
    public static ResultBean parseOrderItemDetail(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(result);
        List<SkuOdersProduct> products = new ArrayList<SkuOdersProduct>();
        if (json != null) {
            // A missing or non-object resData leaves resultData unset, and only the status fields
            // are copied.
            JSONObject resData = json.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                SkuOrderItem skuOrderItem = new SkuOrderItem();
                skuOrderItem.setCreateTime(resData.optString("createTime")); // 创建时间
                skuOrderItem.setTotalAmount(resData.optString("totalAmount")); // 合计
                skuOrderItem.setPayAmount(resData.optString("payAmount")); // 实付款
                skuOrderItem.setStatus(resData.optString("salesOrderStatus")); // 用户订单状态
                skuOrderItem.setCode(resData.optString("salesOrderCode")); // 订单编号
                skuOrderItem.setDetailLocation(resData.optString("address"));
                skuOrderItem.setDeliveryMode(resData.optString("deliverMethodType")); // 配送方式
                skuOrderItem.setUserRemark(resData.optString("remark"));// 用户留言
                skuOrderItem.setLogisticsDeliveredTime(resData.optString("logisticsDeliveredTime"));
                skuOrderItem.setLogisticsSignedTime(resData.optString("logisticsSignedTime"));
                skuOrderItem.setPaymentTime(resData.optString("paymentTime"));
                skuOrderItem.setCreateTime(resData.optString("createTime"));
                skuOrderItem.setRefundTime(resData.optString("refundTime"));// 退款时间
                skuOrderItem.setCloseReason(resData.optString("closeReason"));
                skuOrderItem.setVoucherAmount(resData.optString("voucherAmount"));
                skuOrderItem.setCouponAmount(resData.optString("couponAmount"));
                skuOrderItem.setCompleteTime(resData.optString("completeTime")); // 完成交易
                skuOrderItem.setSalesOrderDiscount(resData.optString("salesOrderDiscount"));
                skuOrderItem.setRefundTime(resData.optString("refundTime"));// 退款时间
                skuOrderItem.setQuickDiscount(resData.optString("quickDiscount"));// 分享收款优惠
                skuOrderItem.setLogisticsFee(resData.optString("logisticsFee"));
                skuOrderItem.setRefundApplyTime(resData.optString("refundApplyTime"));
                skuOrderItem.setIsRefunding(resData.optString("isRefunding"));
                skuOrderItem.setLogisticsContactName(resData.optString("logisticsContactName"));
                // The JSON key logisticsContactMobileNO feeds setLogisticsContactMobieNo; the
                // setter name differs from the key, so searches should use both spellings.
                skuOrderItem.setLogisticsContactMobieNo(resData.optString("logisticsContactMobileNO"));
                skuOrderItem.setCode(resData.optString("salesOrderCode"));// 订单号
                skuOrderItem.setRefundReason(resData.optString("refundReason"));
                skuOrderItem.setSalesOrderUID(resData.optString("uid")); // 订单id
                skuOrderItem.setIsRefunding(resData.optString("isRefunding"));// 是否正在退款
                skuOrderItem.setDeductionValue(resData.optString("deductionValue"));// 抵用数量
                skuOrderItem.setRuleType(resData.optString("ruleType"));// 规则类型
                skuOrderItem.setDeductionValue(resData.optString("deductionValue"));
                skuOrderItem.setSalesOrderType(resData.optString("salesOrderStatus"));
                skuOrderItem.setOrderType(resData.optString("salesOrderType"));
                skuOrderItem.setSalesOrderCloseType(resData.optString("salesOrderCloseType"));
                skuOrderItem.setLogisticsContactAddress(resData.optString("logisticsContactAddress"));
                skuOrderItem.setOrderCloseType(resData.optString("orderCloseType"));
                skuOrderItem.setVoucherRefundAmount(resData.optString("voucherRefundAmount"));
                skuOrderItem.setSalesOrderStatus(resData.optString("salesOrderStatus"));
                skuOrderItem.setRefundRefuseReason(resData.optString("refundRefuseReason"));
                skuOrderItem.setSendTime(resData.optString("sendTime")); // 发货时间
                skuOrderItem.setIsSend(resData.optString("isSend"));
                skuOrderItem.setAddress(resData.optString("address"));
                skuOrderItem.setTotalAmountIncludeDeliveryFee(resData.optString("totalAmountIncludeDeliveryFee"));
                skuOrderItem.setRefundAmount(resData.optString("refundAmount"));// 退款金额
                skuOrderItem.setDeliverMethodType(resData.optString("deliverMethodType")); // 提货类型
                skuOrderItem.setSalesOrderCode(resData.optString("salesOrderCode"));  // 获取订单编号
                skuOrderItem.setSalesOrderRefundStatus(resData.optString("salesOrderRefundStatus"));
                skuOrderItem.setRemark(resData.optString("remark"));
                skuOrderItem.setDiscountAmountConfig(resData.optString("discountAmountConfig")); // 添加满减
                // The products array is required here too, since length() is called on the
                // optJSONArray result without a null check; entries are mapped through GsonUtils
                // in order.
                JSONArray jsonDatas = resData.optJSONArray("products");
                for (int i = 0; i < jsonDatas.length(); i++) {
                    JSONObject jsonObj = jsonDatas.optJSONObject(i);
                    if (jsonObj != null) {
                        String jasonStr = jsonObj.toString();
                        SkuOdersProduct product = GsonUtils.fromJson(jasonStr, SkuOdersProduct.class);
                        products.add(product);
                    }
                }
                skuOrderItem.setProducts(products);
                response.setResultData(skuOrderItem);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Uses SkuOrderItem only to carry customerServicePhone. Every other property of the returned
     * item stays as the constructor left it.
     */
    public static ResultBean parseCustomerServicePhone(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject json = new JSONObject(result);
        if (json != null) {
            JSONObject resData = json.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                SkuOrderItem skuOrderItem = new SkuOrderItem();
                skuOrderItem.setCustomerServicePhone(resData.optString("customerServicePhone")); // 客服电话
                response.setResultData(skuOrderItem);
            }
        }
        applyResultFields(json, response);
        return response;
    }

    /**
     * Reads the alternative envelope whose payload sits in Response.resultData. resultData stays
     * null when Response is missing or JSON null. Response must be an object when present, since
     * getJSONObject throws otherwise. The status comes from Response when it was found, otherwise
     * from the top level.
     */
    public static ResultBean parseResponseString(String result) throws JSONException {
        ResultBean response = new ResultBean();
        String resultData = null;
        JSONObject jsonObj = null;
        JSONObject responseObj = null;
        jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("Response")) {
            responseObj = jsonObj.getJSONObject("Response");
            resultData = responseObj.optString("resultData", "");
        }
        applyResponseStatus(response, jsonObj, responseObj);
        response.setResultData(resultData);
        return response;
    }

    /**
     * Maps each resData.list element to SkuStoreInfo through GsonUtils. The list is required, and
     * whatever GsonUtils returns, including null, is added to the result as is.
     */
    public static ResultBean parseStoreInfoList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        List<SkuStoreInfo> storeList = new ArrayList<SkuStoreInfo>();

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray jsonArray = resData.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String jasonStr = jsonObject.toString();
                        SkuStoreInfo item = GsonUtils.fromJson(jasonStr, SkuStoreInfo.class);
                        storeList.add(item);
                    }
                }
                response.setResultData(storeList);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Collects categoryTagsUniqueIDList through each element's toString, so numbers become their
     * text: [12,"A7"] gives ["12","A7"]. resultData is set only when the array exists and holds at
     * least one entry.
     */
    public static ResultBean parseCategoryTags(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        List<String> categoryUni = new ArrayList<String>();

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray jsonArray = resData.optJSONArray("categoryTagsUniqueIDList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int l = 0; l < jsonArray.length(); l++) {
                        categoryUni.add(jsonArray.get(l).toString());
                    }
                    response.setResultData(categoryUni);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Returns a map with eight fixed keys named exactly as in the JSON, each defaulting to "" when
     * missing, so readers fetch values such as "token" or "uid" without null checks.
     */
    public static ResultBean parseUserMap(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        Map<String, Object> data = new HashMap<String, Object>();

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.getJSONObject("resData");
            // getJSONObject throws for a non-object resData, so once this line runs the instanceof
            // test holds and the map is always stored.
            if (resData instanceof JSONObject) {
                data.put("token", resData.optString("token", "")); // 令牌
                data.put("code", resData.optString("code", ""));
                data.put("mobile", resData.optString("mobile", "")); // 手机号
                data.put("userName", resData.optString("userName", "")); // 用户名
                data.put("tempID", resData.optString("tempID", ""));
                data.put("uid", resData.optString("uid", ""));
                data.put("accountUid", resData.optString("accountUid", ""));
                data.put("currencySymbol", resData.optString("currencySymbol", ""));
                response.setResultData(data);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Maps downLoadUrl to downloadUrl, version to apkVersion and mobileClientUpdateLog to apkLog,
     * each "" when absent. isAutoDownload is read with optInt, giving 0 when the key is absent or
     * not numeric.
     */
    public static ResultBean parseApkInfo(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.getJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                SkuApkInfo info = new SkuApkInfo();
                info.setDownloadUrl(resData.optString("downLoadUrl", ""));
                info.setApkVersion(resData.optString("version", ""));
                info.setApkLog(resData.optString("mobileClientUpdateLog", ""));
                info.setIsAutoDownload(resData.optInt("isAutoDownload"));
                response.setResultData(info);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Hands the whole resData object to GsonUtils as TagBean, so which keys are read is decided by
     * the TagBean field mapping.
     */
    public static ResultBean parseTagBean(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.getJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {

                String jasonStr = resData.toString();
                TagBean bean = GsonUtils.fromJson(jasonStr, TagBean.class);
                response.setResultData(bean);

            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Same whole-object Gson mapping as parseTagBean, producing an SkuStoreModel from resData.
     */
    public static ResultBean parseStoreModel(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.getJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {

                String jasonStr = resData.toString();
                SkuStoreModel bean = GsonUtils.fromJson(jasonStr, SkuStoreModel.class);
                response.setResultData(bean);

            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Like parseResponseString, but a Response that is not an object is ignored instead of
     * throwing, and resultData defaults to "" instead of null. Status selection through
     * applyResponseStatus is the same.
     */
    public static ResultBean parseResponseResult(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject responseObj = null;
        String resultData = "";
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("Response")) {
            responseObj = jsonObj.optJSONObject("Response");
            if (responseObj != null) {
                resultData = responseObj.optString("resultData");
            }
        }
        response.setResultData(resultData);
        applyResponseStatus(response, jsonObj, responseObj);
        return response;
    }

    /**
     * Here resData is an array, so the whole array goes to Gson in one call. An empty array leaves
     * resultData unset. A resData that is an object makes getJSONArray throw JSONException.
     */
    public static ResultBean parseStoreGoodsCateList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray jsonArr = jsonObj.getJSONArray("resData");

            if (jsonArr != null && jsonArr instanceof JSONArray && jsonArr.length() > 0) {
                String jasonStr = jsonArr.toString();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the element type List<SkuStoreGoodsCate>
                // at runtime; passing List.class instead would give Gson no element type to map
                // into.
                Type type = new TypeToken<List<SkuStoreGoodsCate>>() {
                }.getType();
                List<SkuStoreGoodsCate> goodsCate = gson.fromJson(jasonStr, type);
                response.setResultData(goodsCate);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Maps resData to SkuProduct and then resolves its category label, using skucategoryID as a
     * key into productCategorysDic. Example: skucategoryID "31" with productCategorysDic
     * {"31":"Snacks"} sets finalChannelCategory to "Snacks". A missing ID, dictionary or entry
     * leaves the value Gson produced.
     */
    public static ResultBean parseProductInfo(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                String jasonStr = resData.toString();
                SkuProduct product = GsonUtils.fromJson(jasonStr, SkuProduct.class);

                String skuId = resData.optString("skucategoryID");
                if (!StringUtils.isEmptyOrNull(skuId)) {
                    JSONObject categoryObj = resData.optJSONObject("productCategorysDic");
                    if (categoryObj != null) {
                        String category = categoryObj.optString(skuId);
                        if (!StringUtils.isEmptyOrNull(category)) {
                            // GsonUtils must have returned a product for this setter call; the
                            // label is written only when a non-empty entry is found.
                            product.setFinalChannelCategory(category);
                        }
                    }
                }

                response.setResultData(product);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * resData is an array of account objects. Each element is cast to JSONObject, so a non-object
     * element throws ClassCastException. An empty array yields an empty list rather than an unset
     * result.
     */
    public static ResultBean parseBankAccountAmounts(String result) throws JSONException {
        ResultBean response = new ResultBean();

        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray jsonArr = jsonObj.optJSONArray("resData");
            if (jsonArr != null && jsonArr instanceof JSONArray) {
                List<SkuBankAccountAmount> accounts = new ArrayList<SkuBankAccountAmount>();

                for (int i = 0; i < jsonArr.length(); i++) {
                    // get(i) hands back the stored element; the cast is what enforces that every
                    // entry is an object.
                    JSONObject jsonObject = (JSONObject) jsonArr.get(i);
                    if (jsonObject != null) {
                        String jasonStr = jsonObject.toString();
                        SkuBankAccountAmount amount = GsonUtils.fromJson(jasonStr, SkuBankAccountAmount.class);
                        accounts.add(amount);
                    }
                }
                response.setResultData(accounts);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Same array-of-objects pattern as parseBankAccountAmounts, with each element mapped to
     * BusinessCategoryTagsBean and an empty array giving an empty list.
     */
    public static ResultBean parseBusinessCategoryTags(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray jsonArray = jsonObj.optJSONArray("resData");
            if (jsonArray != null && jsonArray instanceof JSONArray) {
                List<BusinessCategoryTagsBean> categoryTagsBeans = new ArrayList<BusinessCategoryTagsBean>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject != null) {
                        String jasonStr = jsonObject.toString();
                        BusinessCategoryTagsBean amount = GsonUtils.fromJson(jasonStr, BusinessCategoryTagsBean.class);
                        categoryTagsBeans.add(amount);
                    }
                }
                response.setResultData(categoryTagsBeans);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Stores resData as text only when it is present, and leaves resultData unset otherwise. The
     * first log call runs before parsing, so it always prints the empty initial value; the second
     * prints what was read.
     */
    public static ResultBean parseCreateOrderResult(String result) throws JSONException {
        String json = result;
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(json);
        String resData = "";
        LogUtil.log("sku", "pifa createOrder resData=" + resData);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            resData = jsonObj.optString("resData");
            LogUtil.log("sku", "pifa createOrder resData=" + resData);
            response.setResultData(resData);
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * resData text when present; nothing is stored when resData is missing or JSON null.
     */
    public static ResultBean parseOptStringData(String result) throws JSONException {
        ResultBean response = new ResultBean();

        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            response.setResultData(jsonObj.optString("resData"));
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Builds one map per resData element. productStatus, productUID, discount and catalogUID are
     * always present, empty when missing. pointSaleRules appears only when that object maps to a
     * non-null SkuAirIntegralGoods. realPrice appears only when specifications has a first entry.
     */
    public static ResultBean parsePointSaleProducts(String result) throws JSONException {
        String json = useMockData ? MockDataUtils.loadJson("sku_pointCommissionSale_getProducts.json") : result; // 测试专用
        ResultBean response = new ResultBean();

        JSONObject jsonObj = new JSONObject(json);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray jsonArr = jsonObj.optJSONArray("resData");
            if (jsonArr != null && jsonArr instanceof JSONArray) {
                List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    // A fresh map per element keeps entries independent; reusing one map would
                    // make every list entry share the last element's values.
                    Map<String, Object> data = new HashMap<String, Object>();
                    JSONObject jsonObject = (JSONObject) jsonArr.get(i);
                    if (jsonObject != null) {
                        JSONObject resData = jsonObject.optJSONObject("pointSaleRules");
                        if (resData != null) {
                            String jasonStr = resData.toString();
                            SkuAirIntegralGoods bean = GsonUtils.fromJson(jasonStr, SkuAirIntegralGoods.class);
                            if (bean != null) {
                                data.put("pointSaleRules", bean);
                            }
                        }
                        String productUID = jsonObject.optString("productUID", "");
                        String productStatus = jsonObject.optString("productStatus", "");
                        String discount = jsonObject.optString("discount", "");
                        String catalogUID = jsonObject.optString("catalogUID", "");

                        data.put("productStatus", productStatus);
                        data.put("productUID", productUID); // 商品ID
                        data.put("discount", discount); // 折扣
                        data.put("catalogUID", catalogUID); // 商品库ID

                        // 获取价格
                        JSONArray specificationAry = jsonObject.optJSONArray("specifications");
                        if (specificationAry != null && specificationAry.length() > 0) {
                            // Only the first specification supplies the price:
                            // [{"price":"9.90"},{"price":"12.00"}] gives realPrice "9.90", and
                            // later specifications are ignored.
                            JSONObject specificationObj = (JSONObject) specificationAry.get(0);
                            if (specificationObj != null) {
                                String price = specificationObj.optString("price", "");
                                data.put("realPrice", price);
                            }
                        }
                    }
                    // The map is appended even when its element produced no keys, so the result
                    // list has one entry per array element in the same order.
                    datas.add(data);
                }
                response.setResultData(datas);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Stores resData text only when StringUtils.isEmptyOrNull rejects it as empty; otherwise
     * resultData is not touched, so callers can tell "no value" from a value.
     */
    public static ResultBean parseNonBlankString(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            String resData = jsonObj.optString("resData");
            if (!StringUtils.isEmptyOrNull(resData)) {
                response.setResultData(resData);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Same non-empty rule as parseNonBlankString: resultData is set only for non-empty resData
     * text.
     */
    public static ResultBean parseNonBlankData(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            String price = jsonObj.optString("resData");
            if (!StringUtils.isEmptyOrNull(price)) {
                response.setResultData(price);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Builds SkuRules from resData, with scalar fields kept as strings and then two optional
     * tables. saleRules rows carry minScore, maxScore and ratio, and saleRulesInfo rows carry
     * wholesaleAmount and discount. Each list is set only when its array is non-empty, so an empty
     * or missing array leaves that property as constructed.
     */
    public static ResultBean parseSaleRules(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject jsonObjData = jsonObj.optJSONObject("resData");
            if (jsonObjData != null && jsonObjData instanceof JSONObject) {
                SkuRules skuRules = new SkuRules();

                skuRules.setCreateTime(jsonObjData.optString("createTime")); // 创建时间
                skuRules.setUpdateTime(jsonObjData.optString("updateTime"));
                skuRules.setDescription(jsonObjData.optString("description"));
                skuRules.setMaxWholesaleAmount(jsonObjData.optString("maxWholesaleAmount")); // 最大买货量
                skuRules.setMaxWholesaleAmountPerMonth(jsonObjData.optString("maxWholesaleAmountPerMonth"));
                skuRules.setMerchantProfitRatio(jsonObjData.optString("merchantProfitRatio")); // 商户利润率
                skuRules.setStatus(jsonObjData.optString("status"));

                JSONArray jsonArrayData = jsonObjData.optJSONArray("saleRules");
                if (jsonArrayData != null && jsonArrayData.length() > 0) {
                    List<SkuRules.SaleRulesBean> saleRulesBeanList = new ArrayList<SkuRules.SaleRulesBean>();
                    for (int i = 0; i < jsonArrayData.length(); i++) {
                        // getJSONObject throws for a row that is not an object, which aborts the
                        // whole parse instead of skipping the row.
                        JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                        SkuRules.SaleRulesBean saleRulesBean = new SkuRules.SaleRulesBean();

                        saleRulesBean.setMinScore(jsonObject.optString("minScore"));
                        saleRulesBean.setMaxScore(jsonObject.optString("maxScore")); // 最大分数
                        saleRulesBean.setRatio(jsonObject.optString("ratio")); // 比例

                        saleRulesBeanList.add(saleRulesBean);
                    }
                    skuRules.setSaleRules(saleRulesBeanList);
                }

                JSONArray jsonArray = jsonObjData.optJSONArray("saleRulesInfo");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<SkuRules.SaleRulesInfo> saleRulesInfos = new ArrayList<SkuRules.SaleRulesInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SkuRules.SaleRulesInfo saleRulesInfo = new SkuRules.SaleRulesInfo();

                        saleRulesInfo.setWholesaleAmount(jsonObject.optString("wholesaleAmount"));
                        saleRulesInfo.setDiscount(jsonObject.optString("discount"));

                        saleRulesInfos.add(saleRulesInfo);
                    }
                    skuRules.setSaleRuleInfos(saleRulesInfos);
                }
                response.setResultData(skuRules);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Reads the same element shape as parsePointSaleProducts. productUID and catalogUID are added
     * only when non-empty, and productStatus and discount are never added, so readers must treat
     * every key as optional. Like there, each element yields one map, possibly empty.
     */
    public static ResultBean parsePointSaleGoods(String result) throws JSONException {
        String json = result;
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(json);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray jsonArr = jsonObj.optJSONArray("resData");
            if (jsonArr != null && jsonArr instanceof JSONArray) {
                List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();

                for (int i = 0; i < jsonArr.length(); i++) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    JSONObject jsonObject = (JSONObject) jsonArr.get(i);
                    if (jsonObject != null) {
                        // 获取价格
                        JSONArray specificationAry = jsonObject.optJSONArray("specifications");
                        // realPrice again comes from the first specification only, as "" when that
                        // entry has no price.
                        if (specificationAry != null && specificationAry.length() > 0) {
                            JSONObject specificationObj = (JSONObject) specificationAry.get(0);
                            if (specificationObj != null) {
                                String price = specificationObj.optString("price", "");
                                data.put("realPrice", price);
                            }
                        }

                        JSONObject resData = jsonObject.optJSONObject("pointSaleRules");
                        if (resData != null) {
                            String jasonStr = resData.toString();
                            SkuAirIntegralGoods bean = GsonUtils.fromJson(jasonStr, SkuAirIntegralGoods.class);
                            if (bean != null) {
                                data.put("pointSaleRules", bean);
                            }
                        }

                        String productUID = jsonObject.optString("productUID");
                        if (!StringUtils.isEmptyOrNull(productUID)) {
                            data.put("productUID", productUID); // 商品UID
                        }

                        String catalogUID = jsonObject.optString("catalogUID");
                        if (!StringUtils.isEmptyOrNull(catalogUID)) {
                            data.put("catalogUID", catalogUID); // 商品库ID
                        }
                    }
                    datas.add(data);
                }
                response.setResultData(datas);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Returns a map with salesOrderUID and salesOrderCode, each included only when non-empty. An
     * empty map is still stored when both are missing, so readers must check each key.
     */
    public static ResultBean parseSalesOrderIds(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject jsonObjData = jsonObj.optJSONObject("resData");
            if (jsonObjData != null && jsonObjData instanceof JSONObject) {
                String salesOrderCode = jsonObjData.optString("salesOrderCode"); // 商家订单号
                Map<String, String> ids = new HashMap<String, String>();
                String salesOrderUID = jsonObjData.optString("salesOrderUID"); // 订单ID
                if (!StringUtils.isEmptyOrNull(salesOrderUID)) {
                    ids.put("salesOrderUID", salesOrderUID);
                }
                if (!StringUtils.isEmptyOrNull(salesOrderCode)) {
                    ids.put("salesOrderCode", salesOrderCode);
                }
                response.setResultData(ids);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Rows from resData.details.list become SkuTransactionInfo, and the list is set only when
     * non-empty. The three totals are read from top-level resData keys (accountBanlace,
     * todayIncome, monthIncome) and stored as strings, whether or not details exists.
     */
    public static ResultBean parseTransactionDetails(String result) throws JSONException {
        ResultBean response = new ResultBean();

        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject jsonObjData = jsonObj.optJSONObject("resData");
            if (jsonObjData != null) {
                SkuTransactionDetails transactionDetails = new SkuTransactionDetails();

                // details is optional; without it the totals are still filled and the transaction
                // list is left as constructed.
                JSONObject jsonObject = jsonObjData.optJSONObject("details");
                if (jsonObject != null) {
                    // 交易记录详情
                    JSONArray jsonArr = jsonObject.optJSONArray("list");
                    if (jsonArr != null && jsonArr.length() > 0) {
                        List<SkuTransactionInfo> list = new ArrayList<SkuTransactionInfo>();

                        for (int i = 0; i < jsonArr.length(); i++) {
                            // Each row is cast to JSONObject, so a non-object row throws
                            // ClassCastException and no result is returned.
                            JSONObject jsonObject1 = (JSONObject) jsonArr.get(i);
                            if (jsonObject1 != null) {
                                SkuTransactionInfo information = new SkuTransactionInfo();

                                information.setCreateTime(jsonObject1.optString("createTime")); // 记录创建的时间
                                information.setOperationType(jsonObject1.optString("operationType")); // 操作类型
                                information.setAmount(jsonObject1.optString("amount")); // 金额
                                information.setBudgetType(jsonObject1.optString("budgetType")); // 收支类型
                                information.setOperationDescription(jsonObject1.optString("operationDescription"));// 描述
                                list.add(information);
                            }
                        }

                        transactionDetails.setTransactionList(list);
                    }
                }

                transactionDetails.setAccountBalance(jsonObjData.optString("accountBanlace"));// 账户余额
                transactionDetails.setTodayMoney(jsonObjData.optString("todayIncome"));// 今天的收入
                transactionDetails.setMonthMoney(jsonObjData.optString("monthIncome"));// 这个月的收入

                response.setResultData(transactionDetails);
            }
        }

        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * totalIncome defaults to "". Rows come from profitDetailList.list, and operationDescription
     * is not read. Each row must be a JSON object, since the cast and the optString calls have no
     * null guard. The list is set only when the array is non-empty.
     */
    public static ResultBean parseSalesIncomeDetail(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject jsonObject = jsonObj.optJSONObject("resData");

            if (jsonObject != null && jsonObject instanceof JSONObject) {
                SkuSalesIncomeDetail skuSalesIncomeDetail = new SkuSalesIncomeDetail();
                String totalIncome = jsonObject.optString("totalIncome", "");
                skuSalesIncomeDetail.setTotalIncome(totalIncome);

                JSONObject profitDetailObject = jsonObject.optJSONObject("profitDetailList");
                if (profitDetailObject != null && profitDetailObject instanceof JSONObject) {
                    JSONArray jsonArray = profitDetailObject.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<SkuTransactionInfo> skuTransactionInfos = new ArrayList<SkuTransactionInfo>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SkuTransactionInfo transactionInfo = new SkuTransactionInfo();
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                            transactionInfo.setBudgetType(jsonObject1.optString("budgetType")); // 收支类型
                            transactionInfo.setCreateTime(jsonObject1.optString("createTime")); // 创建时间
                            transactionInfo.setAmount(jsonObject1.optString("amount")); // 金额
                            transactionInfo.setOperationType(jsonObject1.optString("operationType")); // 操作类型
                            skuTransactionInfos.add(transactionInfo);
                        }
                        skuSalesIncomeDetail.setTransactionList(skuTransactionInfos);
                    }
                }

                response.setResultData(skuSalesIncomeDetail);
            }
        }

        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Same non-empty rule: resData text is stored only when StringUtils.isEmptyOrNull rejects it
     * as empty.
     */
    public static ResultBean parseNonBlankStringP(String realResult) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject resultObject = new JSONObject(realResult); // 系统解析
        if (resultObject != null && !resultObject.isNull("resData")) {
            String resData = resultObject.optString("resData");
            if (!StringUtils.isEmptyOrNull(resData) && resData instanceof String) {
                response.setResultData(resData);
            }
        }
        applyResultFields(resultObject, response);
        return response;
    }

    /**
     * Same non-empty rule as parseNonBlankStringP.
     */
    public static ResultBean parseNonBlankStringQ(String realResult) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject resultObject = new JSONObject(realResult);
        if (resultObject != null && !resultObject.isNull("resData")) {
            String resData = resultObject.optString("resData");
            if (!StringUtils.isEmptyOrNull(resData) && resData instanceof String) {
                response.setResultData(resData);
            }
        }
        applyResultFields(resultObject, response);
        return response;
    }

    /**
     * Maps the whole resData object to SkuSellerInfo through GsonUtils; resultData stays unset
     * when resData is missing or not an object.
     */
    public static ResultBean parseNonBlankResult(String realResult) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject resultObject = new JSONObject(realResult); // 系统解析
        if (resultObject != null && !resultObject.isNull("resData")) {
            JSONObject optJSONObject = resultObject.optJSONObject("resData");

            if (optJSONObject != null && optJSONObject instanceof JSONObject) {
                String jasonStr = optJSONObject.toString();
                SkuSellerInfo sellerInfo = GsonUtils.fromJson(jasonStr, SkuSellerInfo.class);
                response.setResultData(sellerInfo);
            }
        }

        applyResultFields(resultObject, response);
        return response;
    }

    /**
     * Reads resData.payTypes. The list is stored whenever that array exists, even when empty, and
     * each object element is mapped to PayTypesArrBean through GsonUtils.
     */
    public static ResultBean parsePayTypes(String result) throws JSONException {

        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        // 数据体
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null) {
                JSONArray payTypes = resData.optJSONArray("payTypes");

                if (payTypes != null) {
                    List<PayTypesArrBean> payTypesArr = new ArrayList<PayTypesArrBean>();
                    for (int i = 0; i < payTypes.length(); i++) {
                        JSONObject jsonObject = (JSONObject) payTypes.get(i);
                        if (jsonObject != null) {
                            String jasonStr = jsonObject.toString();
                            PayTypesArrBean bean = GsonUtils.fromJson(jasonStr, PayTypesArrBean.class);
                            payTypesArr.add(bean);
                        }
                    }
                    response.setResultData(payTypesArr);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Produces a list of SkuWaiterInfo. It is stored whenever resData is present, and stays empty
     * when resData is not an array. Elements that GsonUtils maps to null are left out.
     */
    public static ResultBean parseWaiterList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray resData = jsonObj.optJSONArray("resData");
            List<SkuWaiterInfo> waiterInfoList = new ArrayList<SkuWaiterInfo>();
            if (resData != null && resData instanceof JSONArray) {
                for (int i = 0; i < resData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) resData.get(i);
                    if (jsonObject != null) {
                        String jasonStr = jsonObject.toString();
                        SkuWaiterInfo bean = GsonUtils.fromJson(jasonStr, SkuWaiterInfo.class);
                        if (bean != null) {
                            waiterInfoList.add(bean);
                        }
                    }
                }
            }
            response.setResultData(waiterInfoList);
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Reads resData without an isNull check; optJSONObject yields null for a missing, null or
     * non-object value, which skips the bean. The JSON key code feeds setGaiNumber, and every
     * field defaults to "" through optString.
     */
    public static ResultBean parseLoginInfo(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        JSONObject jsonObject = jsonObj.optJSONObject("resData");
        if (jsonObject != null && jsonObject instanceof JSONObject) {
            SkuLoginInfo loginInfo = new SkuLoginInfo();
            loginInfo.setGaiNumber(jsonObject.optString("code", ""));
            loginInfo.setMobile(jsonObject.optString("mobile", ""));
            loginInfo.setToken(jsonObject.optString("token", ""));
            loginInfo.setUsername(jsonObject.optString("userName", ""));

            loginInfo.setAccountUid(jsonObject.optString("accountUid"));
            loginInfo.setTempID(jsonObject.optString("tempID"));
            loginInfo.setUid(jsonObject.optString("uid"));
            response.setResultData(loginInfo);
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * resData text when present; unset otherwise.
     */
    public static ResultBean parseRawString(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            response.setResultData(jsonObj.optString("resData"));
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Only the first element of the resData array is read, and any later ones are ignored. The
     * bean is stored whenever the array is non-empty. The pushMobile list is set only when that
     * array exists, with its entries taken through optString in order.
     */
    public static ResultBean parseQuickBuy(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray statusList = jsonObj.optJSONArray("resData");
            if (statusList != null && statusList instanceof JSONArray && statusList.length() > 0) {
                SkuQuickBuy buy = new SkuQuickBuy();
                // The cast needs an object as the first element; anything else throws
                // ClassCastException.
                JSONObject jsonObject = (JSONObject) statusList.get(0);
                if (jsonObject != null) {
                    buy.setDiscountType(jsonObject.optString("discountType"));
                    buy.setSupportQuickPay(jsonObject.optString("supportQuickPay"));
                    buy.setMinSalesOrderAmountOfDiscount(jsonObject.optString("minSalesOrderAmountOfDiscount"));
                    buy.setDiscountAmount(jsonObject.optString("discountAmount"));
                    buy.setMaxDiscountAmount(jsonObject.optString("maxDiscountAmount"));
                    buy.setDiscountRatio(jsonObject.optString("discountRatio"));
                    JSONArray pushMobileArr = jsonObject.optJSONArray("pushMobile");

                    List<String> lists = new ArrayList<String>();
                    if (pushMobileArr != null) {
                        for (int i = 0; i < pushMobileArr.length(); i++) {
                            String phone = pushMobileArr.optString(i);
                            if (phone != null) {
                                lists.add(phone);
                            }
                        }
                        buy.setPushMobile(lists);
                    }
                }
                response.setResultData(buy);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }
    
    /**
     * Returns a map with "list" and "withdrawCountAmount". The list is empty when
     * withdrawalsRecordInfo is missing, and the amount is "" when absent, so both keys exist
     * whenever resData is an object.
     */
    public static ResultBean parseWithdrawList(String result) throws JSONException {
        String json = useMockData ? MockDataUtils.loadJson("openApi_withdraw_getListOfUser.json") : result;
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(json);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray withdrawalsRecordInfo = resData.optJSONArray("withdrawalsRecordInfo");
                List<SkuWithdrawInfo> list = new ArrayList<SkuWithdrawInfo>();
                if (withdrawalsRecordInfo != null && withdrawalsRecordInfo instanceof JSONArray) {
                    for (int i = 0; i < withdrawalsRecordInfo.length(); i++) {
                        JSONObject jsonObject = (JSONObject) withdrawalsRecordInfo.get(i);
                        if (jsonObject != null) {
                            String jasonStr = jsonObject.toString();
                            SkuWithdrawInfo withdrawInfo = GsonUtils.fromJson(jasonStr, SkuWithdrawInfo.class);
                            list.add(withdrawInfo);
                        }
                    }
                }
                String withdrawCountAmount = resData.optString("withdrawCountAmount");
                HashMap<String, Object> maps = new HashMap<String, Object>();
                maps.put("list", list);
                maps.put("withdrawCountAmount", withdrawCountAmount);
                response.setResultData(maps);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Same non-empty string rule as parseNonBlankString.
     */
    public static ResultBean parseNonBlankResultAlt(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            String resData = jsonObj.optString("resData");
            if (!StringUtils.isEmptyOrNull(resData)) {
                response.setResultData(resData);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Same non-empty string rule again; resultData stays unset for empty or missing resData.
     */
    public static ResultBean parseNonBlankResultString(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            String resData = jsonObj.optString("resData");
            if (!StringUtils.isEmptyOrNull(resData)) {
                response.setResultData(resData);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * isSuccess defaults to "-1", so a missing flag gives status -1, while non-numeric text still
     * throws NumberFormatException. Example: {"isSuccess":"0","resData":"x"} gives status 0 and
     * resultData "x". The resData text is stored only when non-empty.
     */
    public static ResultBean parseStatusNonBlank(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            String isSuccess = jsonObj.optString("isSuccess","-1");
            int status = Integer.valueOf(isSuccess);
            response.setStatus(status);

            String resData = jsonObj.optString("resData");
            if (!StringUtils.isEmptyOrNull(resData)) {
                response.setResultData(resData);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Builds one SkuStockBean per object row with "" defaults. The list is stored whenever
     * resData.list exists, even empty, and each row must be an object because of the cast.
     */
    public static ResultBean parseStockList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray arr = resData.optJSONArray("list");
                if (arr != null) {
                    List<SkuStockBean> items = new ArrayList<SkuStockBean>();

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject itemObj = (JSONObject) arr.get(i);
                        if (itemObj != null) {
                            SkuStockBean item = new SkuStockBean();

                            item.setName(itemObj.optString("name", ""));// 名称
                            item.setStock(itemObj.optString("stock", "")); // 库存
                            item.setUniqueID(itemObj.optString("uniqueID", "")); // 商品Id

                            // 价格信息
                            item.setDefaultPrice(itemObj.optString("defaultPrice", "")); // 默认价格
                            item.setSupplyPrice(itemObj.optString("supplyPrice", ""));// 供货价
                            // productPictures is read as text, so an array value arrives as its
                            // JSON text rather than as a list.
                            item.setProductPictures(itemObj.optString("productPictures", "")); // 商品图片
                            item.setProductName(itemObj.optString("productName", "")); // 商品名称
                            item.setStoreCategoryName(itemObj.optString("storeCategoryName", ""));
                            items.add(item);
                        }
                    }
                    response.setResultData(items);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Builds SkuStoreClassifyItem rows. JSON name goes to productName, defaultPrice fills both
     * defaultPrice and productPrice, and uid fills both productUID and uid. status and storeName
     * use optString without a fallback argument, which still yields "" for missing keys.
     */
    public static ResultBean parseStoreClassifyList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray arr = resData.optJSONArray("list");
                if (arr != null) {
                    List<SkuStoreClassifyItem> items = new ArrayList<SkuStoreClassifyItem>();
                    SkuStoreClassifyItem item = null;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject itemObj = (JSONObject) arr.get(i);
                        if (itemObj != null) {
                            item = new SkuStoreClassifyItem();

                            item.setProductName(itemObj.optString("name", "")); // 商品名字
                            item.setProductPics(itemObj.optString("productPictures", "")); // 图片
                            item.setDefaultPrice(itemObj.optString("defaultPrice", "")); // 默认价格
                            item.setProductPrice(itemObj.optString("defaultPrice", ""));
                            item.setSalesOutletUID(itemObj.optString("salesOutletUID", "")); // 渠道商ID
                            item.setProductUID(itemObj.optString("uid", ""));// ID
                            item.setUid(itemObj.optString("uid", ""));
                            item.setStatus(itemObj.optString("status"));
                            item.setStoreName(itemObj.optString("storeName")); // 店铺名称
                            item.setStoreCategoriesName(itemObj.optString("storeCategoriesName", "")); // 自定义栏目
                            item.setStoreCategories(itemObj.optString("storeCategories", ""));
                            item.setProductCategoryName(itemObj.optString("productCategoryName", ""));

                            items.add(item);
                        }
                    }
                    response.setResultData(items);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Keeps quantity, sellPrice, productName and totalAmount as strings per row; no arithmetic
     * links totalAmount to quantity and price here.
     */
    public static ResultBean parseDetailGoodsList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray arr = resData.optJSONArray("list");
                if (arr != null) {
                    List<SkuDetailGoods> items = new ArrayList<SkuDetailGoods>();
                    SkuDetailGoods item = null;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject itemObj = (JSONObject) arr.get(i);
                        if (itemObj != null) {
                            item = new SkuDetailGoods();

                            item.setQuantity(itemObj.optString("quantity", ""));
                            item.setSellPrice(itemObj.optString("sellPrice", ""));
                            item.setProductName(itemObj.optString("productName", ""));
                            item.setTotalAmount(itemObj.optString("totalAmount", ""));
                            items.add(item);
                        }
                    }
                    response.setResultData(items);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * isRecommend is read with optInt and defaults to 0 when absent or not numeric; the other
     * fields are strings with "" defaults.
     */
    public static ResultBean parseRecommendGoods(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray arr = resData.optJSONArray("list");
                if (arr != null) {
                    List<GoodsRecommendBean> items = new ArrayList<GoodsRecommendBean>();
                    GoodsRecommendBean item = null;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject itemObj = (JSONObject) arr.get(i);
                        if (itemObj != null) {
                            item = new GoodsRecommendBean();

                            item.setDefaultPrice(itemObj.optString("defaultPrice", "")); // 默认的价格
                            item.setIsRecommend(itemObj.optInt("isRecommend", 0)); // 推荐商品
                            item.setStoreCategoryName(itemObj.optString("storeCategoryName", "")); // 商品类别信息
                            item.setUniqueID(itemObj.optString("uniqueID", ""));
                            item.setProductPictures(itemObj.optString("productPictures", ""));// 图片
                            item.setName(itemObj.optString("name", ""));
                            items.add(item);
                        }
                    }
                    response.setResultData(items);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Maps each object in the resData array to SkuChannelCate. resultData is set only for a
     * non-empty array, so an empty one leaves it unset.
     */
    public static ResultBean parseChannelCategories(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);

        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray resData = jsonObj.optJSONArray("resData");
            if (resData != null && resData instanceof JSONArray && resData.length() > 0) {
                List<SkuChannelCate> channelCates = new ArrayList<SkuChannelCate>();
                for (int i = 0; i < resData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) resData.get(i);
                    if (jsonObject != null) {
                        String jasonStr = jsonObject.toString();
                        SkuChannelCate channelCate = GsonUtils.fromJson(jasonStr, SkuChannelCate.class);
                        channelCates.add(channelCate);
                    }
                }
                response.setResultData(channelCates);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Builds SkuStoreBean rows. originalPicture is read with getString, so any row without it
     * throws JSONException and fails the whole list, while the other fields default to "".
     */
    public static ResultBean parseStoreBeanList(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null && resData instanceof JSONObject) {
                JSONArray arr = resData.optJSONArray("list");
                if (arr != null) {
                    List<SkuStoreBean> items = new ArrayList<SkuStoreBean>();
                    SkuStoreBean item = null;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject itemObj = (JSONObject) arr.get(i);
                        if (itemObj != null) {
                            item = new SkuStoreBean();
                            item.setName(itemObj.optString("name", "")); // 名称
                            item.setDefaultPrice(itemObj.optString("defaultPrice", "")); // 默认的价格
                            item.setProductPictures(itemObj.optString("productPictures", "")); // 图片
                            item.setProductUID(itemObj.optString("productUID", ""));// 商品id
                            item.setUid(itemObj.optString("uid", "")); // 商品id
                            item.setOriginalPicture(itemObj.getString("originalPicture"));
                            items.add(item);
                        }
                    }
                    response.setResultData(items);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Maps the whole resData object to SkuWithdrawDetail through GsonUtils, and leaves resultData
     * unset when resData is not an object.
     */
    public static ResultBean parseWithdrawDetail(String resulty) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(resulty);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null) {
                SkuWithdrawDetail detail = GsonUtils.fromJson(resData.toString(), SkuWithdrawDetail.class);
                response.setResultData(detail);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }
    
    /**
     * Collects the code of each list row as a string, "" when a row lacks it. The list is stored
     * only when non-empty. Each row must be an object, since a cast failure or a null row aborts
     * the parse.
     */
    public static ResultBean parseOrderCodes(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null) {
                JSONArray jsonArr = resData.optJSONArray("list");
                if (jsonArr != null && jsonArr.length() > 0) {
                    List<String> codes = new ArrayList<String>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArr.get(i);
                        codes.add(jsonObject.optString("code"));
                    }
                    response.setResultData(codes);
                }
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Copies feeType and fee as strings into SkuWithdrawFee, and leaves resultData unset when
     * resData is not an object.
     */
    public static ResultBean parseWithdrawFee(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonBean = new JSONObject(result);
        if (jsonBean != null && !jsonBean.isNull("resData")) {
            JSONObject resData = jsonBean.optJSONObject("resData");
            if (resData != null) {
                SkuWithdrawFee fee = new SkuWithdrawFee();
                fee.setFeeType(resData.optString("feeType"));
                fee.setFee(resData.optString("fee"));
                response.setResultData(fee);
            }
        }
        applyResultFields(jsonBean, response);
        return response;
    }

    /**
     * jsApiJson holds a JSON object encoded as a string, so it is parsed a second time and seven
     * payment parameters are copied into a string map. Text in jsApiJson that is not a JSON
     * object, including a missing key, makes the constructor throw JSONException. Example:
     * jsApiJson "{\"appid\":\"x\"}" gives appid "x" and "" for the other six keys.
     */
    public static ResultBean parsePayParams(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonBean = new JSONObject(result);
        if (jsonBean != null && !jsonBean.isNull("resData")) {
            JSONObject resData = jsonBean.optJSONObject("resData");
            if (resData != null) {
                JSONObject jsonObject = new JSONObject(resData.optString("jsApiJson"));
                Map<String, String> maps = new HashMap<String, String>();
                if (jsonObject != null) {
                    maps.put("appid", jsonObject.optString("appid"));
                    maps.put("noncestr", jsonObject.optString("noncestr"));
                    maps.put("package", jsonObject.optString("package"));
                    maps.put("partnerid", jsonObject.optString("partnerid"));
                    maps.put("prepayid", jsonObject.optString("prepayid"));
                    maps.put("sign", jsonObject.optString("sign"));
                    maps.put("timestamp", jsonObject.optString("timestamp"));
                }
                response.setResultData(maps);
            }
        }
        applyResultFields(jsonBean, response);
        return response;
    }

    /**
     * Hands the resData array text to GsonUtils.fromJsonList and stores whatever list it returns.
     */
    public static ResultBean parseMessageCenter(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONArray resData = jsonObj.optJSONArray("resData");
            if (resData != null) {
                List<SkuMessageCenter> messageCenters = GsonUtils.fromJsonList(resData.toString(), SkuMessageCenter.class);
                response.setResultData(messageCenters);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * Returns a map in which "totalCount" appears only when pageInfo exists and "list" only when
     * the array exists and fromJsonList returns a list. Readers must check both keys.
     */
    public static ResultBean parseAnnouncements(String result) throws JSONException {
        String json = useMockData ? MockDataUtils.loadJson("sku_announcement_toStore.json") : result;
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(json);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null) {
                Map<String, Object> map = new HashMap<String, Object>();

                JSONObject pageInfo = resData.optJSONObject("pageInfo"); // 信息表头
                if (pageInfo != null) {
                    map.put("totalCount", pageInfo.optString("totalCount"));
                }

                JSONArray jsonArr = resData.optJSONArray("list");
                if (jsonArr != null) {
                    List<SkuMessageInfo> list = GsonUtils.fromJsonList(jsonArr.toString(), SkuMessageInfo.class);
                    if (list != null) {
                        map.put("list", list);
                    }
                }
                response.setResultData(map);
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }

    /**
     * unreadCount comes from optInt, so a missing or non-numeric value gives 0 rather than an
     * error.
     */
    public static ResultBean parseUnreadCount(String result) throws JSONException {
        ResultBean response = new ResultBean();
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj != null && !jsonObj.isNull("resData")) {
            JSONObject resData = jsonObj.optJSONObject("resData");
            if (resData != null) {
                response.setResultData(resData.optInt("unreadCount"));
            }
        }
        applyResultFields(jsonObj, response);
        return response;
    }
}
