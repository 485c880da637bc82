package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.SdkResources;

public class BankCodes {
	static ContentValues channelNames;
	static ContentValues subdisplayCodes;
	static ContentValues displayCodes;

	static ContentValues loadChannelNames() {
		if (channelNames == null) {
			channelNames = new ContentValues();
		}

		if (channelNames.size() <= 0) {
			channelNames.put("B001", "");
			channelNames.put("B00101", "");
			channelNames.put("B00102", "");
			channelNames.put("B00103", "");
			channelNames.put("B00104", "");
			channelNames.put("B00105", "ABCQBY");
			channelNames.put("B00106", "");
			channelNames.put("B00107", "WECHAT");
			channelNames.put("B00108", "CREDITQBY");
			channelNames.put("B00109", "ALIPAY");
			channelNames.put("B00110", "BACKSTAGEWECHAT");
			channelNames.put("B00111", "UPOP");
			channelNames.put("B00112", "BACKSTAGEALIPAY");
			channelNames.put("B00113", "");
			channelNames.put("B00114", "");
			channelNames.put("B00115", "");
			channelNames.put("B00116", "");
			channelNames.put("B00117", "APPALIPAY");
			channelNames.put("B00118", "APPWECHAT");
			channelNames.put("B00119", "");
			channelNames.put("B00120", "");
			channelNames.put("B00121", "UNIONZS");
			channelNames.put("B00122", "");
			channelNames.put("B00123", "JD_FRONT");
			channelNames.put("B00124", "");
			channelNames.put("B002", "");
			channelNames.put("B003", "");
			channelNames.put("B00301", "");
			channelNames.put("B00302", "");
			channelNames.put("B00129", "BACKSTAGEUNION");
			channelNames.put("B00131", "WITHHOLE_BANK");
			channelNames.put("B00135", "UNION_APP");

		}
		return channelNames;
	}

	public static String getChannelName(String code) {
		ContentValues cvs = loadChannelNames();
		return cvs.containsKey(code) ? cvs.getAsString(code) : "";
	}

	public static int getDisplayCode(String code) {
        int value = SdkResources.StringRes.prisalia_bank_code_display_quick;
        ContentValues cvs = loadDisplayCodes();
        return cvs.containsKey(code) ? cvs.getAsInteger(code) : value;
    }

    static ContentValues loadDisplayCodes() {
		if (displayCodes == null)
			displayCodes = new ContentValues();
		if (displayCodes.size() <= 0) {
			displayCodes.put("ABCQBY", SdkResources.StringRes.prisalia_bank_code_display_quick);
			displayCodes.put("CREDITQBY", SdkResources.StringRes.prisalia_bank_code_display_quick);
			displayCodes.put("APPALIPAY", SdkResources.StringRes.prisalia_bank_code_display_alipay_app);
			displayCodes.put("APPWECHAT", SdkResources.StringRes.prisalia_bank_code_display_wechat_app);
			displayCodes.put("ALIPAY", SdkResources.StringRes.prisalia_bank_code_display_alipay_scan);
			displayCodes.put("WECHAT", SdkResources.StringRes.prisalia_bank_code_display_wechat_scan);
			displayCodes.put("APPLEPAY_MOBILE", SdkResources.StringRes.prisalia_bank_code_display_apple_pay);
			displayCodes.put("JD_FRONT", SdkResources.StringRes.prisalia_bank_code_display_jd);
			displayCodes.put("UNIONZS", SdkResources.StringRes.prisalia_bank_code_display_union_scan);
			displayCodes.put("BACKSTAGEALIPAY", SdkResources.StringRes.prisalia_bank_code_display_alipay_swept);
			displayCodes.put("BACKSTAGEWECHAT", SdkResources.StringRes.prisalia_bank_code_display_wechat_swept);
			displayCodes.put("BACKSTAGEUNION", SdkResources.StringRes.prisalia_bank_code_display_union_swept);
			displayCodes.put("UPOP", SdkResources.StringRes.prisalia_bank_code_display_upop);
			displayCodes.put("WITHHOLE_BANK", SdkResources.StringRes.prisalia_bank_code_display_withhole_bank);
			displayCodes.put("UNION_APP", SdkResources.StringRes.prisalia_bank_code_display_union_app);
		}
		return displayCodes;
	}

	public static int getSubdisplayCode(String code) {
		int value = SdkResources.StringRes.prisalia_bank_code_subdisplay_quick;
		ContentValues cvs = loadSubdisplayCodes();
		return cvs.containsKey(code) ? cvs.getAsInteger(code) : value;
	}

	static ContentValues loadSubdisplayCodes() {
		if (subdisplayCodes == null)
			subdisplayCodes = new ContentValues();
		if (subdisplayCodes.size() <= 0) {
			subdisplayCodes.put("ABCQBY", SdkResources.StringRes.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("CREDITQBY", SdkResources.StringRes.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("UPOP", SdkResources.StringRes.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("WITHHOLE_BANK", SdkResources.StringRes.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("UNION_APP", SdkResources.StringRes.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("APPALIPAY", SdkResources.StringRes.prisalia_bank_code_subdisplay_alipay_app);
			subdisplayCodes.put("APPWECHAT", SdkResources.StringRes.prisalia_bank_code_subdisplay_wechat_app);
			subdisplayCodes.put("ALIPAY", SdkResources.StringRes.prisalia_bank_code_subdisplay_alipay_scan);
			subdisplayCodes.put("WECHAT", SdkResources.StringRes.prisalia_bank_code_subdisplay_wechat_scan);
			subdisplayCodes.put("BACKSTAGEALIPAY", SdkResources.StringRes.prisalia_bank_code_subdisplay_alipay_swept);
			subdisplayCodes.put("BACKSTAGEWECHAT", SdkResources.StringRes.prisalia_bank_code_subdisplay_wechat_swept);
			subdisplayCodes.put("APPLEPAY_MOBILE", SdkResources.StringRes.prisalia_bank_code_subdisplay_apple_pay);
			subdisplayCodes.put("JD_FRONT", SdkResources.StringRes.prisalia_bank_code_subdisplay_jd_scan);
			subdisplayCodes.put("UNIONZS", SdkResources.StringRes.prisalia_bank_code_subdisplay_union_scan);
			subdisplayCodes.put("BACKSTAGEUNION", SdkResources.StringRes.prisalia_bank_code_subdisplay_union_swept);
		}
		return subdisplayCodes;
	}
}
