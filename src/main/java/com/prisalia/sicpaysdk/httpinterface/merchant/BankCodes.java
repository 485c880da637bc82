/*
 * Translates payment codes into labels in two steps: a bank code such as B00109 maps to a channel
 * name such as ALIPAY, and that channel name maps to Android string resource ids for a main and a
 * secondary label. The three static tables are filled on first use by their load methods and then
 * kept for the life of the class, so every later lookup reads the same shared maps. Callers chain
 * getChannelName into getDisplayCode or getSubdisplayCode. Unknown codes give an empty name and
 * the quick-pay resources.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.R;

public class BankCodes {
	/**
	 * Keyed by bank code. getChannelName returns the stored value, which is empty for many listed
	 * codes and also for any code that is not listed.
	 */
	static ContentValues channelNames;
	/**
	 * Keyed by channel name, with string resource ids as values for the secondary label.
	 */
	static ContentValues subdisplayCodes;
	/**
	 * Keyed by channel name, with string resource ids as values for the main label.
	 */
	static ContentValues displayCodes;

	/**
	 * Creates the map if needed and fills it only while it is empty. Nothing shown removes
	 * entries, so the puts run once and later calls return the same instance.
	 */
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

	/**
	 * For example, B00117 gives APPALIPAY. An unlisted code gives an empty string instead of null,
	 * so callers can pass the result straight on.
	 */
	public static String getChannelName(String code) {
		ContentValues cvs = loadChannelNames();
		return cvs.containsKey(code) ? cvs.getAsString(code) : "";
	}

	/**
	 * Takes a channel name, not a bank code. getDisplayCode(getChannelName("B00107")) looks up
	 * WECHAT and returns the wechat scan label id, while any name not in the table falls back to
	 * the quick-pay label.
	 */
	public static int getDisplayCode(String code) {
        int value = R.string.prisalia_bank_code_display_quick;
        ContentValues cvs = loadDisplayCodes();
        return cvs.containsKey(code) ? cvs.getAsInteger(code) : value;
    }

    static ContentValues loadDisplayCodes() {
		if (displayCodes == null)
			displayCodes = new ContentValues();
		if (displayCodes.size() <= 0) {
			// ABCQBY and CREDITQBY store the same id as the fallback, so they resolve exactly as
			// an unknown name would.
			displayCodes.put("ABCQBY", R.string.prisalia_bank_code_display_quick);
			displayCodes.put("CREDITQBY", R.string.prisalia_bank_code_display_quick);
			displayCodes.put("APPALIPAY", R.string.prisalia_bank_code_display_alipay_app);
			displayCodes.put("APPWECHAT", R.string.prisalia_bank_code_display_wechat_app);
			displayCodes.put("ALIPAY", R.string.prisalia_bank_code_display_alipay_scan);
			displayCodes.put("WECHAT", R.string.prisalia_bank_code_display_wechat_scan);
			// No bank code in channelNames maps to APPLEPAY_MOBILE, so this entry is reached only
			// when that name is passed in directly.
			displayCodes.put("APPLEPAY_MOBILE", R.string.prisalia_bank_code_display_apple_pay);
			displayCodes.put("JD_FRONT", R.string.prisalia_bank_code_display_jd);
			displayCodes.put("UNIONZS", R.string.prisalia_bank_code_display_union_scan);
			displayCodes.put("BACKSTAGEALIPAY", R.string.prisalia_bank_code_display_alipay_swept);
			displayCodes.put("BACKSTAGEWECHAT", R.string.prisalia_bank_code_display_wechat_swept);
			displayCodes.put("BACKSTAGEUNION", R.string.prisalia_bank_code_display_union_swept);
			displayCodes.put("UPOP", R.string.prisalia_bank_code_display_upop);
			displayCodes.put("WITHHOLE_BANK", R.string.prisalia_bank_code_display_withhole_bank);
			displayCodes.put("UNION_APP", R.string.prisalia_bank_code_display_union_app);
		}
		return displayCodes;
	}

	/**
	 * Uses the same lookup and fallback as getDisplayCode but against the secondary table. Here
	 * UPOP, WITHHOLE_BANK and UNION_APP also resolve to the quick entry, while in the main table
	 * each has its own label.
	 */
	public static int getSubdisplayCode(String code) {
		int value = R.string.prisalia_bank_code_subdisplay_quick;
		ContentValues cvs = loadSubdisplayCodes();
		return cvs.containsKey(code) ? cvs.getAsInteger(code) : value;
	}

	static ContentValues loadSubdisplayCodes() {
		if (subdisplayCodes == null)
			subdisplayCodes = new ContentValues();
		if (subdisplayCodes.size() <= 0) {
			subdisplayCodes.put("ABCQBY", R.string.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("CREDITQBY", R.string.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("UPOP", R.string.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("WITHHOLE_BANK", R.string.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("UNION_APP", R.string.prisalia_bank_code_subdisplay_quick);
			subdisplayCodes.put("APPALIPAY", R.string.prisalia_bank_code_subdisplay_alipay_app);
			subdisplayCodes.put("APPWECHAT", R.string.prisalia_bank_code_subdisplay_wechat_app);
			subdisplayCodes.put("ALIPAY", R.string.prisalia_bank_code_subdisplay_alipay_scan);
			subdisplayCodes.put("WECHAT", R.string.prisalia_bank_code_subdisplay_wechat_scan);
			subdisplayCodes.put("BACKSTAGEALIPAY", R.string.prisalia_bank_code_subdisplay_alipay_swept);
			subdisplayCodes.put("BACKSTAGEWECHAT", R.string.prisalia_bank_code_subdisplay_wechat_swept);
			subdisplayCodes.put("APPLEPAY_MOBILE", R.string.prisalia_bank_code_subdisplay_apple_pay);
			subdisplayCodes.put("JD_FRONT", R.string.prisalia_bank_code_subdisplay_jd_scan);
			subdisplayCodes.put("UNIONZS", R.string.prisalia_bank_code_subdisplay_union_scan);
			subdisplayCodes.put("BACKSTAGEUNION", R.string.prisalia_bank_code_subdisplay_union_swept);
		}
		return subdisplayCodes;
	}
}
