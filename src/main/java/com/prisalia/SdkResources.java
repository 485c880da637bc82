package com.prisalia;

/**
 * The cashier SDK's resources by kind, over its generated R.
 */
public class SdkResources {
    public static class StringRes {
        public static final int prisalia_network_error = R.string.prisalia_network_error;
        public static final int prisalia_sdk_utils_file_image_save_succ = R.string.prisalia_sdk_utils_file_image_save_succ;
    }

    public static class StyleRes {
        public static final int prisalia_CustomDialog = R.style.prisalia_CustomDialog;
    }

    public static class LayoutRes2 {
        public static final int prisalia_dialog_view = R.layout.prisalia_dialog_view;
    }

    public static class IdRes {
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_message_sub = R.id.dialog_message_sub;
        public static final int dialog_cancel_btn = R.id.dialog_cancel_btn;
        public static final int dialog_line = R.id.dialog_line;
        public static final int dialog_conform_btn = R.id.dialog_conform_btn;
        public static final int dialog_cancel_gender = R.id.dialog_cancel_gender;
        public static final int dialog_boy = R.id.dialog_boy;
        public static final int dialog_girl = R.id.dialog_girl;
    }
}
