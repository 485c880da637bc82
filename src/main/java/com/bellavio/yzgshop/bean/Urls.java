/*
 * Collects request paths as string constants so callers can refer to endpoints by name. Each value
 * is a relative path with no leading slash. Some end in "/" and some do not, so code that joins
 * them to a base or appends parameters gets different results depending on the constant. Several
 * names hold the same path text, but each is its own constant, so editing one leaves its twin
 * unchanged. The class has only static fields and no methods.
 */
package com.bellavio.yzgshop.bean;

public class Urls {

    /**
     * Has no trailing slash, while OrderSend further down is the same path with one.
     */
    public static final String send = "sku/salesOrder/send";
    public static final String refund = "sku/refund/add";
    /**
     * The pointCommissionSale paths (goods list, on and off sale, recharge, discount and rules)
     * share one prefix, so moving that service means editing each of those lines.
     */
    public static final String JifenGoodsDisable = "sku/pointCommissionSale/offSale/";
    public static final String JifenGoodsEnable = "sku/pointCommissionSale/onSale/";
    public static final String JifenGoodsList = "sku/pointCommissionSale/getProducts/";

    public static final String UpdateRecommend = "sku/product/UpdateRecommend/";
    public static final String barcodeGoods = "sku/product/getProductByBarcode/";
    public static final String Refuse = "sku/salesOrder/refuse/";
    /**
     * Sits under the supermarket prefix, while enable below uses the product prefix, so the two
     * toggles do not share a base path.
     */
    public static final String disable = "sku/salesOutlet/supermarket/modifyProductStatus/";
    public static final String enable = "sku/product/onSale/";
    public static final String storeGoodsCateList = "sku/salesOutlet/getIncludeCategory/";
    /**
     * stockProductList further down holds this same path text.
     */
    public static final String storeGoodsList = "sku/salesOutlet/getProducts/";
    public static final String OrderList = "sku/salesOutlet/getSalesOrderByMerchant/";
    public static final String updateStocks = "sku/product/updateStock/";
    public static final String OrderProductList = "sku/salesOrder/getProductList/";
    public static final String ProductInfo = "sku/product/get/";
    /**
     * Unlike AddStoreGoodsCate and DelGoodsCate, this path has no trailing slash.
     */
    public static final String UpdateStoreGoodsCate = "sku/store/modiyCategory";
    public static final String AddStoreGoodsCate = "sku/store/addCategory/";
    public static final String DelGoodsCate = "sku/store/deleteCategory/";
    public static final String GoodsCateList = "sku/store/getAllCategory/";
    public static final String AddGoods = "sku/product/add/";
    public static final String UpdateGoods = "sku/product/modify/";
    public static final String UploadImage = "sku/common/uploadImage/";
    public static final String StoreSuperSave = "sku/salesOutlet/supermarket/modifyNoArea/";
    public static final String DeleteWaiter = "sku/store/deleteClerk/";
    public static final String LoginWaiter = "sku/user/clerksLogin/";
    public static final String OrderDetail = "sku/salesOrder/GetDetail/";
    public static final String Logout = "sku/user/logout/";
    public static final String ResetPassword = "sku/user/resetPassword/";
    public static final String MessageInfo = "sku/announcement/toStore/";
    public static final String UnReadtoStore = "sku/announcement/unReadtoStore/";
    public static final String SetViewed = "sku/announcement/setViewed/";
    /**
     * IntegralDetails right below holds the same path, and the two differ only in name.
     */
    public static final String TransactionDetails = "common/account/getBalanceChangeRecord/";
    /**
     * 额分明细
     */
    public static final String IntegralDetails = "common/account/getBalanceChangeRecord/";
    public static final String GetBalanceAmount = "common/account/getBalanceList/";
    public static final String AirRechargeList = "sku/pointCommissionSale/getOfficialPointProducts/";
    public static final String AirRechargeMerchantList = "sku/pointCommissionSale/getForOtherProducts/";
    public static final String AirRechargeOrder = "sku/pointCommissionSale/addForOtherOrder/";
    public static final String CreateOrder = "sku/pointCommissionSale/addOrder/";
    public static final String ApplyCash = "common/withdraw/apply/";
    public static final String GetDiscount = "sku/pointCommissionSale/getDiscount/";
    public static final String SetSellingDiscount = "sku/pointCommissionSale/setDiscount/";
    public static final String GetQuickBuy = "sku/salesOutlet/getPolicy/";
    public static final String QuickBuySet = "sku/salesOutlet/setPolicy/";
    public static final String RuleInfo = "sku/pointCommissionSale/getRules/";
    public static final String SaleIncomeInfo = "common/transaction/getProfitDetail/";
    public static final String OrderGet = "sku/salesOrder/get/";
    public static final String OrderSend = "sku/salesOrder/send/";
    public static final String OrderAccept = "sku/salesOrder/deliverConfirm/";
    public static final String OrderComplete = "sku/salesOrder/receiveConfirm/";
    /**
     * The constant named get further down holds this same path text.
     */
    public static final String StoreDetail = "sku/salesOutlet/supermarket/get/";
    public static final String AddWaiter = "sku/store/addClerk/";
    /**
     * 获取服务员列表
     */
    public static final String WaiterList = "sku/store/getClerks/";
    /**
     * These two begin with their own prefixes rather than "sku/" or "common/", unlike most paths
     * here.
     */
    public static final String LogoutWaiter = "pXiaoer/logout/";
    public static final String OrderCancel = "pOrder/cancel/";
    public static final String SkuLogin = "sku/user/login/";
    public static final String CheckVersion = "sku/app/getUpdateInfo/";


    /**
     * The constant add just below holds the same path.
     */
    public static final String AddPay = "sku/paymentPlatform/add/";
    /**
     * 角色添加支付方式
     */
    public static final String add = "sku/paymentPlatform/add/";
    /**
     * 签名认证接口
     */
    public static final String authByMobilePayPwd = "common/user/authByMobilePaymentPassword/";
    /**
     * 获取可提现列表
     */
    public static final String GetListOfUser = "common/withdraw/getListOfUser/";
    public static final String ChannelCategory = "sku/product/getChannelCategory/";
    /**
     * 为自己充值
     */
    public static final String Payment = "sku/transaction/payment/";
    /**
     * 取得支付公网密钥
     */
    public static final String GetPublicKey = "sku/common/getPublicKey/";
    public static final String GetGhtPaymentUrl = "sku/transaction/getPaymentUrl/";
    /**
     * Has no trailing slash, unlike WithdrawFee and most others in this class.
     */
    public static final String WithdrawDetail = "common/withdraw/getDetail";
    public static final String WithdrawFee = "sku/commonConfig/GetWithdrawFee/";
    public static final String GetInfo = "sku/store/getStoreAccountInfo/";
    /**
     * GetDetailByCode on the next line holds the same path.
     */
    public static final String GhtCheckOrder = "sku/salesOrder/getDetailByCode/";
    public static final String GetDetailByCode = "sku/salesOrder/getDetailByCode/";
    /**
     * Has no trailing slash, so anything appended to it needs its own separator.
     */
    public static final String getYZGHomePageStatistics = "sku/salesOrder/getYZGHomePageStatistics";
    public static final String storeList = "sku/salesOutlet/getAllOfStore/";
    public static final String GetUnRead = "sku/announcement/getUnRead/";
    public static final String getToken = "sku/rongHub/getToken/";
    public static final String supermarketOperationSetting = "sku/salesOutlet/supermarketOperationSetting/";
    /**
     * These two supermarket paths, like batchModify further down, end without a slash.
     */
    public static final String storeListAdd = "sku/salesOutlet/supermarket/productListUnpublished";
    public static final String addProduct = "sku/salesOutlet/supermarket/addProducts";
    /**
     * 721 同意退货申请
     */
    public static final String agree = "sku/refund/agree/";
    /**
     * 商店-进销存 传id 就行
     */
    public static final String stockProductList = "sku/salesOutlet/getProducts/";
    /**
     * 721 拒绝退货申请
     */
    public static final String disagree = "sku/refund/disagree";
    /**
     * 721 获取商铺信息
     */
    public static final String get = "sku/salesOutlet/supermarket/get/";
    public static final String getRunningPromotion = "sku/promotion/getRunningPromotion/";
    public static final String getParticipateStore = "sku/salesOutlet/getParticipateStore/";
    public static final String getProductList = "sku/salesOutlet/getProductList/";
    public static final String getDraftList = "sku/product/getDraftList";
    public static final String getConfigValue = "sku/commonConfig/getConfigValue/";
    /**
     * Has no trailing slash and shares the supermarket prefix with disable and StoreSuperSave.
     */
    public static final String batchModify = "sku/salesOutlet/supermarket/batchModifyProductStatus";
    // 获取电话号码列表
    public static final String telephone_numbers = "sku/commonConfig/getCustomerServicePhone";


    /**
     * 721 退货申请列表
     */
    public static final String OrderRefundOfAfterOrderList = "sku/salesOutlet/getRefundOrAfterSalesOrder";
    /**
     * This and the two paths after it begin with their own prefixes instead of "sku/".
     */
    public static final String GzgPayMentlist = "sku/transaction/getPaymentChannels";
    public static final String CheckWxOrder = "weiXinGzgPay/checkOrder";
    public static final String GetWXTradeNo = "weiXinGzgPay/unifiedorder"; //获取微信预支付订单
    /**
     * Starts with "PMember/" and has no trailing slash.
     */
    public static final String SetLanguage = "PMember/setLanguage";

    public static final String getMobileValidCode = "sku/user/getMobileValidCode/";
    /**
     * 721 加载后台分类商品列表
     */
    public static final String queryStoreProductList = "sku/product/queryStoreProductList/";
    /**
     * Ends with a slash, like the other salesOutlet query paths around it.
     */
    public static final String queryBusinessStoreIsParticipate = "sku/salesOutlet/queryBusinessStoreIsParticipate/";
    /**
     * 保存分类的标签（B&C&S)
     */
    public static final String SetCategoryTags = "sku/salesOutlet/SetCategoryTags/";
    /**
     * 获取类目列表
     */
    public static final String getBusinessCategoryTags = "sku/common/getBusinessCategoryTags/";
    /**
     * 取得转账地区
     */
    public static final String GetAreaCodeConfigList = "sku/commonConfig/GetAreaCodeConfigList";
    public static final String OwnedUserList = "sku/user/getOwnedUserList/";
    /**
     * 721 营业中心修改商店信息
     */
    public static final String modifyBusinessIntroduction = "sku/salesOutlet/modifyBusinessIntroduction/";
    /**
     * Uses the "common/" prefix shared with the account and withdraw paths above.
     */
    public static final String getUserBasicInfo = "common/user/getUserBasicInfo/";
    /**
     * Starts with "html/" rather than a service prefix, and has no trailing slash.
     */
    public static final String PartnerJoin = "html/partnerJoinAuditing";
    public static final String getPromotionInfo = "sku/promotion/getPromotionInfo/";
    /**
     * Has its own prefix and no trailing slash, unlike getPromotionInfo just above.
     */
    public static final String GetTradeNo = "unionPay/GetTradeNo";
}
