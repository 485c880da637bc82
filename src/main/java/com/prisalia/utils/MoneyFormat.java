/*
 * Static formatting helpers for amounts, currency prefixes, random alphanumeric strings, string
 * concatenation and bank card numbers. The currency table is filled once at class load and read by
 * getCurrencySymbol; formatAmountFromJson reuses formatAmount.
 */
package com.prisalia.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 处理逻辑功能的工具类
 */
public class MoneyFormat {

	/**
	 * 货币符号
	 */
	static Map<String,String> currencySymbols = new HashMap<String,String>();
	
	static{
		// Keys are case-sensitive ISO codes, and each value is the display prefix including its
		// trailing space.
		currencySymbols.put("CNY", "￥ ");//人民币，ISO 4217 currency code: CNY
		currencySymbols.put("CAD", "CAD ");//加元，ISO 4217 currency code: CAD
		currencySymbols.put("CHF", "CHF ");//瑞士法郎，ISO 4217 currency code: CHF
		currencySymbols.put("SGD", "SGD ");//新加坡元，ISO 4217 currency code: SGD
		currencySymbols.put("THB", "THB ");//泰铢，ISO 4217 currency code: THB 
		currencySymbols.put("AUD", "AUD ");//ISO 4217 currency code: AUD
		currencySymbols.put("JPY", "JPY ");//日元，ISO 4217 currency code: JPY
		currencySymbols.put("NZD", "NZD ");//新西兰元，ISO 4217 currency code: NZD，
		currencySymbols.put("HKD", "HK$ ");//港币，ISO 4217 currency code: HKD，
		currencySymbols.put("USD", "＄ ");//美元，ISO 4217 currency code: USD，
		currencySymbols.put("EUR", "€ ");//欧元，ISO 4217 currency code: EUR， 
		currencySymbols.put("GBP", "£ ");//英镑，ISO 4217 currency code: GBP，
	}
	
	/**
	 * 单位
	 */
	static String[] chineseUnits = new String[]{"","十","百","千","万","十万","百万","千万","亿","十亿","百亿","千亿","万亿"};
	
	/**
	 * 汉字数字
	 */
	static char[] chineseDigits = new char[] { '零', '一', '二', '三', '四',
		'五', '六', '七', '八', '九' };

	/**
	 * 将金额转化为两位浮点数格式
	 * 
	 * @param amount
	 *            金额
	 */
	static public String formatAmount(double amount) {
		// Rounds to two decimals in the default locale, so 12.5 becomes "12.50"; some locales use
		// a comma as the decimal separator.
		return String.format("%.2f", amount);
	}
	
	public static Random random = new Random();
	
	/**
	 * Each character is a digit with probability 1/2, otherwise an upper- or lower-case letter
	 * with equal chance; a length of 0 or less gives an empty string.
	 */
	static public String randomString(int length){
		StringBuilder result = new StringBuilder();
		for(int i=0;i<length;i++){
			String temp = "";
			if(random.nextInt(2)%2 == 0){
				temp = (random.nextInt(2)%2 == 0?(char)('A'+random.nextInt(26)):(char)('a'+random.nextInt(26)))+"";
			}else{
				temp = Integer.toString(random.nextInt(10));
			}
			result.append(temp);
		}
		return result.toString();
	}

	/**
	 * 查找货币符号
	 * 
	 * @param hfeeType
	 *            货币类型
	 * @return 货币符号字符串
	 */
	public static String getCurrencySymbol(String hfeeType) {

		// Falls back to the yuan prefix for an empty code, an unknown code or an empty table
		// value. Lookup is exact, so "hkd" gets "￥ " while "HKD" gets "HK$ ".
		String result = "";
		// 是否有对应的货币类型符号
		if (TextUtils.isEmpty(hfeeType)) {
			result = "￥ ";
		} else {
			if(currencySymbols !=null && currencySymbols.containsKey(hfeeType)){
				
				result = currencySymbols.get(hfeeType);
				if(TextUtils.isEmpty(result)){
					result = "￥ ";
				}
			}else{
				result = "￥ ";
			}
		}

		return result;

	}
	
	static public String formatAmountFromJson(JSONObject jo,String name){
		if(jo == null || name == null){
			return "";
		}
		
		// A missing key yields the default 0, giving "0.00"; a null object or name gives an empty
		// string instead.
		return formatAmount(jo.optDouble(name, 0));
		
	}
    
    /**
     * Appends each argument's string form in order; a null argument appears as "null".
     */
    public static String concat(Object ...params){
        StringBuffer sb = new StringBuffer();
        for(Object temp : params){
        	
        	sb.append(temp);
        }
        String result = sb.toString();
        sb.delete(0, sb.length());
        return result;
    }
    
    /**
     * Strips spaces and regroups the digits into blocks of four separated by single spaces, with
     * the last block holding the 1–4 leftover characters. Example: "62220212345678" (14
     * characters) is cut at 4, 8 and 12 into "6222 0212 3456 78". Input of four or fewer
     * characters is returned with its spaces removed.
     */
    public static String formatCardNumber(String string){
    	List<String> output = new ArrayList<String>();
        
        string = string.replace(" ", "");
        if(string.length()>4){
            int length = string.length();
            int end = 0;
            do{
                output.add(string.substring(end, end+4));
                end += 4;
            }while(length-end>4);
            if(length-end>0){
                
                output.add(string.substring(end, length));
            }
        }else{
            output.add(string);
        }
        
        StringBuilder result = new StringBuilder();
        for(String temp : output){
            result.append(temp).append(" ");
        }
        // Drops the single trailing space added after the last block.
        if(result.length()>0){
            result.delete(result.length()-1, result.length());
        }
        string = result.toString();
        result.delete(0, result.length());
        return string;
    }
}
