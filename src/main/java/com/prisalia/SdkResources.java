package com.prisalia;

/**
 * The cashier SDK's resources by kind, over its generated R.
 */
public class SdkResources {
    public static class StringRes {
        public static final int prisalia_action_cancel_transaction = R.string.prisalia_action_cancel_transaction;
        public static final int prisalia_bank_code_display_alipay_app = R.string.prisalia_bank_code_display_alipay_app;
        public static final int prisalia_bank_code_display_alipay_scan = R.string.prisalia_bank_code_display_alipay_scan;
        public static final int prisalia_bank_code_display_alipay_swept = R.string.prisalia_bank_code_display_alipay_swept;
        public static final int prisalia_bank_code_display_apple_pay = R.string.prisalia_bank_code_display_apple_pay;
        public static final int prisalia_bank_code_display_jd = R.string.prisalia_bank_code_display_jd;
        public static final int prisalia_bank_code_display_quick = R.string.prisalia_bank_code_display_quick;
        public static final int prisalia_bank_code_display_union_app = R.string.prisalia_bank_code_display_union_app;
        public static final int prisalia_bank_code_display_union_scan = R.string.prisalia_bank_code_display_union_scan;
        public static final int prisalia_bank_code_display_union_swept = R.string.prisalia_bank_code_display_union_swept;
        public static final int prisalia_bank_code_display_upop = R.string.prisalia_bank_code_display_upop;
        public static final int prisalia_bank_code_display_wechat_app = R.string.prisalia_bank_code_display_wechat_app;
        public static final int prisalia_bank_code_display_wechat_scan = R.string.prisalia_bank_code_display_wechat_scan;
        public static final int prisalia_bank_code_display_wechat_swept = R.string.prisalia_bank_code_display_wechat_swept;
        public static final int prisalia_bank_code_display_withhole_bank = R.string.prisalia_bank_code_display_withhole_bank;
        public static final int prisalia_bank_code_subdisplay_alipay_app = R.string.prisalia_bank_code_subdisplay_alipay_app;
        public static final int prisalia_bank_code_subdisplay_alipay_scan = R.string.prisalia_bank_code_subdisplay_alipay_scan;
        public static final int prisalia_bank_code_subdisplay_alipay_swept = R.string.prisalia_bank_code_subdisplay_alipay_swept;
        public static final int prisalia_bank_code_subdisplay_apple_pay = R.string.prisalia_bank_code_subdisplay_apple_pay;
        public static final int prisalia_bank_code_subdisplay_jd_scan = R.string.prisalia_bank_code_subdisplay_jd_scan;
        public static final int prisalia_bank_code_subdisplay_quick = R.string.prisalia_bank_code_subdisplay_quick;
        public static final int prisalia_bank_code_subdisplay_union_scan = R.string.prisalia_bank_code_subdisplay_union_scan;
        public static final int prisalia_bank_code_subdisplay_union_swept = R.string.prisalia_bank_code_subdisplay_union_swept;
        public static final int prisalia_bank_code_subdisplay_wechat_app = R.string.prisalia_bank_code_subdisplay_wechat_app;
        public static final int prisalia_bank_code_subdisplay_wechat_scan = R.string.prisalia_bank_code_subdisplay_wechat_scan;
        public static final int prisalia_bank_code_subdisplay_wechat_swept = R.string.prisalia_bank_code_subdisplay_wechat_swept;
        public static final int prisalia_busi_type_upop = R.string.prisalia_busi_type_upop;
        public static final int prisalia_cancel = R.string.prisalia_cancel;
        public static final int prisalia_cashier_alipay_startup = R.string.prisalia_cashier_alipay_startup;
        public static final int prisalia_cashier_no_params = R.string.prisalia_cashier_no_params;
        public static final int prisalia_cashier_param_busi_code_empty = R.string.prisalia_cashier_param_busi_code_empty;
        public static final int prisalia_cashier_param_merch_code_empty = R.string.prisalia_cashier_param_merch_code_empty;
        public static final int prisalia_cashier_param_terminal_no_empty = R.string.prisalia_cashier_param_terminal_no_empty;
        public static final int prisalia_cashier_param_tokenid_empty = R.string.prisalia_cashier_param_tokenid_empty;
        public static final int prisalia_cashier_params_invalid = R.string.prisalia_cashier_params_invalid;
        public static final int prisalia_cashier_payresult_inhand = R.string.prisalia_cashier_payresult_inhand;
        public static final int prisalia_cashier_payresult_succ = R.string.prisalia_cashier_payresult_succ;
        public static final int prisalia_cashier_title_pay_result = R.string.prisalia_cashier_title_pay_result;
        public static final int prisalia_cashier_wechat_startup = R.string.prisalia_cashier_wechat_startup;
        public static final int prisalia_msg_alipay_scan_tip = R.string.prisalia_msg_alipay_scan_tip;
        public static final int prisalia_msg_base_payscan_1 = R.string.prisalia_msg_base_payscan_1;
        public static final int prisalia_msg_inweb_scan_tip = R.string.prisalia_msg_inweb_scan_tip;
        public static final int prisalia_msg_jd_scan_tip = R.string.prisalia_msg_jd_scan_tip;
        public static final int prisalia_msg_sdk_cashier_cancel_transaction = R.string.prisalia_msg_sdk_cashier_cancel_transaction;
        public static final int prisalia_msg_sdk_cashier_input_card_number = R.string.prisalia_msg_sdk_cashier_input_card_number;
        public static final int prisalia_msg_union_scan_tip = R.string.prisalia_msg_union_scan_tip;
        public static final int prisalia_msg_wechat_scan_tip = R.string.prisalia_msg_wechat_scan_tip;
        public static final int prisalia_network_disabled = R.string.prisalia_network_disabled;
        public static final int prisalia_network_error = R.string.prisalia_network_error;
        public static final int prisalia_ok = R.string.prisalia_ok;
        public static final int prisalia_pay_canceled = R.string.prisalia_pay_canceled;
        public static final int prisalia_pay_fail = R.string.prisalia_pay_fail;
        public static final int prisalia_pay_result_paied = R.string.prisalia_pay_result_paied;
        public static final int prisalia_pay_result_paied2 = R.string.prisalia_pay_result_paied2;
        public static final int prisalia_pay_result_paied_confirm = R.string.prisalia_pay_result_paied_confirm;
        public static final int prisalia_pay_result_return = R.string.prisalia_pay_result_return;
        public static final int prisalia_pay_result_return4 = R.string.prisalia_pay_result_return4;
        public static final int prisalia_pay_result_success = R.string.prisalia_pay_result_success;
        public static final int prisalia_pay_result_unknown = R.string.prisalia_pay_result_unknown;
        public static final int prisalia_sdk_upop_copied_link = R.string.prisalia_sdk_upop_copied_link;
        public static final int prisalia_sdk_upop_mid_defualt_title = R.string.prisalia_sdk_upop_mid_defualt_title;
        public static final int prisalia_sdk_utils_file_image_save_succ = R.string.prisalia_sdk_utils_file_image_save_succ;
        public static final int prisalia_title_alipay_scan = R.string.prisalia_title_alipay_scan;
        public static final int prisalia_title_inweb_scan = R.string.prisalia_title_inweb_scan;
        public static final int prisalia_title_jd_scan = R.string.prisalia_title_jd_scan;
        public static final int prisalia_title_sdk_cashier_quick = R.string.prisalia_title_sdk_cashier_quick;
        public static final int prisalia_title_union_scan = R.string.prisalia_title_union_scan;
        public static final int prisalia_title_wechat_scan = R.string.prisalia_title_wechat_scan;
    }

    public static class StyleRes {
        public static final int prisalia_CustomDialog = R.style.prisalia_CustomDialog;
        public static final int prisalia_Theme_dialog = R.style.prisalia_Theme_dialog;
    }

    public static class LayoutRes2 {
        public static final int prisalia_action_bar_activity = R.layout.prisalia_action_bar_activity;
        public static final int prisalia_base_fragment_listnopage = R.layout.prisalia_base_fragment_listnopage;
        public static final int prisalia_base_fragment_setting = R.layout.prisalia_base_fragment_setting;
        public static final int prisalia_base_fragment_setting_item = R.layout.prisalia_base_fragment_setting_item;
        public static final int prisalia_cashier_scan_fragment = R.layout.prisalia_cashier_scan_fragment;
        public static final int prisalia_cashier_upop_mid_layout = R.layout.prisalia_cashier_upop_mid_layout;
        public static final int prisalia_dialog_view = R.layout.prisalia_dialog_view;
        public static final int prisalia_pay_quick_bank_number_fragment = R.layout.prisalia_pay_quick_bank_number_fragment;
        public static final int prisalia_pay_result_fragment = R.layout.prisalia_pay_result_fragment;
    }

    public static class IdRes {
        public static final int back = R.id.back;
        public static final int bank_number = R.id.bank_number;
        public static final int base_error_iv = R.id.base_error_iv;
        public static final int base_error_rl = R.id.base_error_rl;
        public static final int base_fragment_btn = R.id.base_fragment_btn;
        public static final int base_fragment_content_ll = R.id.base_fragment_content_ll;
        public static final int base_fragment_listview_top_ll = R.id.base_fragment_listview_top_ll;
        public static final int base_fragment_submit_btn = R.id.base_fragment_submit_btn;
        public static final int base_fragment_tip = R.id.base_fragment_tip;
        public static final int base_lv = R.id.base_lv;
        public static final int base_reload_tv = R.id.base_reload_tv;
        public static final int copy_link = R.id.copy_link;
        public static final int dialog_boy = R.id.dialog_boy;
        public static final int dialog_cancel_btn = R.id.dialog_cancel_btn;
        public static final int dialog_cancel_gender = R.id.dialog_cancel_gender;
        public static final int dialog_conform_btn = R.id.dialog_conform_btn;
        public static final int dialog_girl = R.id.dialog_girl;
        public static final int dialog_line = R.id.dialog_line;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_message_sub = R.id.dialog_message_sub;
        public static final int do_activity_fragment = R.id.do_activity_fragment;
        public static final int next_btn = R.id.next_btn;
        public static final int onecode_ll = R.id.onecode_ll;
        public static final int paied_btn = R.id.paied_btn;
        public static final int pay_in_app = R.id.pay_in_app;
        public static final int pay_link = R.id.pay_link;
        public static final int prisalia_ad = R.id.prisalia_ad;
        public static final int prisalia_goods_name = R.id.prisalia_goods_name;
        public static final int prisalia_order_amount = R.id.prisalia_order_amount;
        public static final int prisalia_order_no = R.id.prisalia_order_no;
        public static final int prisalia_order_no_ll = R.id.prisalia_order_no_ll;
        public static final int prisalia_pay_result = R.id.prisalia_pay_result;
        public static final int prisalia_pay_result_tip = R.id.prisalia_pay_result_tip;
        public static final int prisalia_qrcode = R.id.prisalia_qrcode;
        public static final int prisalia_qrcode_tip = R.id.prisalia_qrcode_tip;
        public static final int prisalia_tag_first = R.id.prisalia_tag_first;
        public static final int repay_btn = R.id.repay_btn;
        public static final int return_1 = R.id.return_1;
        public static final int return_2 = R.id.return_2;
        public static final int return_3 = R.id.return_3;
        public static final int return_btn = R.id.return_btn;
        public static final int return_btn2 = R.id.return_btn2;
        public static final int return_btn3 = R.id.return_btn3;
        public static final int return_ll = R.id.return_ll;
        public static final int return_type = R.id.return_type;
        public static final int submit_btn = R.id.submit_btn;
    }

    public static class ColorRes {
        public static final int prisalia_sdk_action_bar_bg = R.color.prisalia_sdk_action_bar_bg;
    }

    public static class DrawableRes {
        public static final int prisalia_icon_stub = R.drawable.prisalia_icon_stub;
        public static final int prisalia_pay_status_success = R.drawable.prisalia_pay_status_success;
        public static final int prisalia_sdk_action_bar_bg = R.color.prisalia_sdk_action_bar_bg;
        public static final int prisalia_sdk_back = R.drawable.prisalia_sdk_back;
    }

    public static class ImageRes {
        public static final int prisalia_sdk_back = R.drawable.prisalia_sdk_back;
    }

    public static class AnimRes {
        public static final int prisalia_activity_fadein = R.anim.prisalia_activity_fadein;
        public static final int prisalia_activity_fadeout = R.anim.prisalia_activity_fadeout;
        public static final int prisalia_activity_scroll_from_right = R.anim.prisalia_activity_scroll_from_right;
        public static final int prisalia_activity_scroll_to_right = R.anim.prisalia_activity_scroll_to_right;
        public static final int prisalia_push_up_in = R.anim.prisalia_push_up_in;
    }
}
