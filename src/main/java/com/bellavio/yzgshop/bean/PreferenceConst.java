/*
 * Collects the string keys under which app settings, shop details and login data are saved, plus
 * PRE_NAME for the store that holds them. Reads and writes must use the same constant, and
 * changing a constant's text leaves values saved under the old text unreachable.
 */
package com.bellavio.yzgshop.bean;

/**
 * app的配置数据
 * 
 */
public class PreferenceConst {
    public static final String IS_SUPPORT_QUICK_PAY = "is_support_quick_pay";   // 是否支持快捷支付功能
    public static final String PRE_NAME = "GwSKConf";   // 首选项文件名
    public static final String SKU_URL = "sku_url";   // 请求地址
    // 记录商家端系统IP
    public static final String SKU_PRINT_IP = "sku_print_ip";
    public static final String SKU_SHOP_NAME = "sku_shop_name"; // 店铺名称
    public static final String SKU_SHOP_MOBILE = "sku_shop_mobile"; // 店铺手机
    public static final String SKU_SHOP_STATUS = "sku_shop_status"; // 店铺状态
    public static final String SKU_SHOP_LOGO = "sku_shop_logo"; // 店铺Logo图片
    public static final String SKU_SHOP_CurrencySymbol = "sku_shop_currencySymbol"; // 货币符号
    public static final String SKU_SHOP_STREET = "sku_shop_street"; // 店铺街道
	public static final String SKU_LOGIN_NAME = "sku_login_name"; // 登录名
	public static final String SKU_LOGIN_WAITER_NAME = "sku_login_waiter_name"; // 登录名姓名
	public static final String SKU_IS_SET_ALIAS = "sku_is_set_alias"; // POS机是否设置了别名
	public static final String SKU_LOGIN_PARTNER_GWNUMBER = "sku_login_partner_gwnumber"; // POS机别名号码
	public static final String SKU_SALESOUTLET_NAME = "sku_salesoutlet_name"; // 生效的门店名称
	public static final String SKU_SALESOUTLET_UID = "sku_salesoutlet_uid"; // 生效的门店UID
	public static final String SKU_MOBILE = "sku_mobile"; // 收银机登录手机号码
	public static final String SKU_GAI_TOKEN = "sku_gai_token";
	public static final String SKU_TEMP_ID = "sku_temp_id";
	public static final String SKU_ACCOUNT_UID = "sku_account_uid"; // acount
	public static final String SKU_BANK_ACCOUNT_UID = "sku_bank_account_uid"; // 银行卡账户
	public static final String SKU_STORE_UID = "sku_store_uid";
	public static final String SKU_DEVICEID = "sku_deviceid"; // deviceid
	public static final String SKU_USERNAME = "sku_username"; // USERNAME
	public static final String SKU_TOKEN = "sku_token"; // TOKEN
	/**
	 * The constant is named SKU_Iphone while its text is sku_shop_iPhone; lookups depend on the
	 * text, not on the constant name.
	 */
	public static final String SKU_Iphone = "sku_shop_iPhone"; // iPhone
	public static final String SKU_IS_WAITER = "sku_is_waiter"; // 是否为服务员
	/**
	 * Its text is the bare word uid, without the sku_ prefix that most keys here carry.
	 */
	public static final String SKU_UID = "uid"; // uid
	public static final String SKU_GWNUMBER = "sku_gwnumber"; // GWNUMBER
	public static final String SKU_IS_SHOW_UPDATE = "sku_is_show_update"; // 是否显示有新版本提示
	public static final String WX_APP_ID = "wx_app_id"; // 微信AppID
	public static final String PINTER_NAME = "pinter_name"; // 打印机名称
	public static final String PAPER_WIDTH = "paper_width"; // 纸张宽度
	/**
	 * The key text repeats the constant's spelling; values saved earlier are found only under this
	 * exact text.
	 */
	public static final String PINTER_TPYE = "pinter_tpye"; // 打印机类型
}
