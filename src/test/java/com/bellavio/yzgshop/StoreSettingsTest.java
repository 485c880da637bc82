/*
 * Drives the store settings screens after signIn, checking what they load from the in-process
 * server and what they write back to the outlet-1 record. Each test opens a screen with open,
 * waits for its first load, fills fields with type and presses save. Invalid input must end in a
 * specific toast, while valid input is polled on the server through outletValue or outlet until it
 * appears. Reopening a screen afterwards checks that the saved values load back, and rows that
 * lead elsewhere are checked only by the class name of the next started intent.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.ActivitySettingActivity;
import com.bellavio.yzgshop.activity.BusinessNoticeActivity;
import com.bellavio.yzgshop.activity.DiscountShopListActivity;
import com.bellavio.yzgshop.activity.SkuBussTypeActivity;
import com.bellavio.yzgshop.activity.SkuDeliveryManActivity;
import com.bellavio.yzgshop.activity.SkuDeliverySetActivity;
import com.bellavio.yzgshop.activity.SkuPorderActivity;
import com.bellavio.yzgshop.activity.SkuQuickBuyActivity;
import com.bellavio.yzgshop.activity.SkuResidentQrActivity;
import com.bellavio.yzgshop.activity.SkuStoreDetailActivity;
import com.bellavio.yzgshop.activity.SkuStoreStatusActivity;
import com.google.gson.JsonArray;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreSettingsTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    /**
     * Builds the screen with no intent extras; setup() runs it through create, start, resume and
     * visible.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Works for any TextView subclass, EditText included, since only getText is used.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly and skips any picker or keyboard the screen would normally use, so
     * the save handler reads exactly this string.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Returns an array-valued field of the outlet-1 record, such as the list of chosen tag IDs.
     */
    private JsonArray outlet(String field) {
        return server.find("outlets", "salesOutletUID", "outlet-1").getAsJsonArray(field);
    }

    /**
     * Returns a single field of outlet-1 as a string, for polling after a save.
     */
    private String outletValue(String field) {
        return field("outlets", "salesOutletUID", "outlet-1", field);
    }

    @Test
    public void theStoreDetailKeepsAtMostFiveServiceTagsAndOpensItsSettings() throws Exception {
        SkuStoreDetailActivity detail = open(SkuStoreDetailActivity.class);
        GridView chosen = (GridView) detail.findViewById(R.id.gv_store_detail_tags);
        GridView all = (GridView) detail.findViewById(R.id.gv_store_detail_all_tags);
        // The outlet starts with one chosen tag, and its status line must show the open string.
        Wait.until(() -> chosen.getAdapter().getCount() == 1);
        assertEquals(detail.getString(R.string.store_open), text(detail, R.id.tv_store_detail_status));
        // Clicks the all-tags grid at positions 1 to 4, one at a time, and each click must add one
        // chosen tag. For example, tag 1 makes the count 2 and tag 4 makes it 5.
        for (int tag = 1; tag < 5; tag++) {
            final int count = tag + 1;
            all.performItemClick(null, tag, tag);
            Wait.until(() -> chosen.getAdapter().getCount() == count);
        }
        // With five tags chosen, a click at position 5 is refused with the maximum toast.
        all.performItemClick(null, 5, 5);
        assertEquals(detail.getString(R.string.store_tags_max), ShadowToast.getTextOfLatestToast());
        // Deleting chosen row 0 must shrink the server list to four entries and drop t-1 from it.
        chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.img_delete).performClick();
        Wait.until(() -> outlet("categoryTagsUniqueIDList").size() == 4);
        assertTrue(!outlet("categoryTagsUniqueIDList").toString().contains("\"t-1\""));
        // The status row and the business type row each open their own screen, and only the class
        // started is checked.
        detail.findViewById(R.id.rl_sku_store_detail_store_status).performClick();
        assertEquals(SkuStoreStatusActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        detail.findViewById(R.id.rl_sku_store_detail_business_type).performClick();
        assertEquals(SkuBussTypeActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void theRestPeriodIsSavedOnlyWhenItEndsAfterItStarts() throws Exception {
        SkuStoreStatusActivity status = open(SkuStoreStatusActivity.class);
        SwitchCompat rest = (SwitchCompat) status.findViewById(R.id.sw_sku_store_status_rest);
        // View.VISIBLE is 0, so the rest-time block must start hidden while the switch is off.
        Wait.until(() -> !rest.isChecked() && status.findViewById(R.id.ll_sku_store_detail_rest_time).getVisibility() != 0);
        rest.setChecked(true);
        // An end time of 13:00 comes before the 14:00 start, so save must refuse with the range
        // toast.
        type(status, R.id.tv_sku_store_status_start_time, "14:00");
        type(status, R.id.tv_sku_store_status_stop_time, "13:00");
        status.findViewById(R.id.btn_sku_store_status_save).performClick();
        assertEquals(status.getString(R.string.store_time_range_wrong), ShadowToast.getTextOfLatestToast());
        // 15:30 is after 14:00, so this save goes through and the end time reaches restEndTime.
        type(status, R.id.tv_sku_store_status_stop_time, "15:30");
        status.findViewById(R.id.btn_sku_store_status_save).performClick();
        Wait.until(() -> "15:30".equals(outletValue("restEndTime")));
        // A fresh screen must load both the saved start time and the switch state back from the
        // server.
        SkuStoreStatusActivity again = open(SkuStoreStatusActivity.class);
        Wait.until(() -> "14:00".equals(text(again, R.id.tv_sku_store_status_start_time)));
        assertTrue(((SwitchCompat) again.findViewById(R.id.sw_sku_store_status_rest)).isChecked());
    }

    @Test
    public void theQuickPayRuleChecksItsFieldsAndIsSaved() throws Exception {
        SkuQuickBuyActivity quick = open(SkuQuickBuyActivity.class);
        // The first load shows an all-items discount of 95 with its radio button chosen and a QR
        // image present.
        Wait.until(() -> "95".equals(text(quick, R.id.et_sku_quick_buy_all_discount)));
        assertTrue(((RadioButton) quick.findViewById(R.id.rb_sku_quick_buy_all_discount)).isChecked());
        assertNotNull(((ImageView) quick.findViewById(R.id.iv_sku_quick_buy_qrcode)).getDrawable());
        // A ratio of 0 must be refused with the ratio toast.
        type(quick, R.id.et_sku_quick_buy_all_discount, "0");
        quick.findViewById(R.id.btn_sku_quick_buy_save).performClick();
        assertEquals(quick.getString(R.string.quick_buy_ratio_wrong), ShadowToast.getTextOfLatestToast());
        // This switches to the spend-and-cut rule, where a cut equal to the spend (100 and 100) is
        // refused.
        quick.findViewById(R.id.ll_sku_quick_buy_common_discount).performClick();
        type(quick, R.id.et_sku_quick_buy_common_full_money, "100");
        type(quick, R.id.et_sku_quick_buy_common_cut_money, "100");
        quick.findViewById(R.id.btn_sku_quick_buy_save).performClick();
        assertEquals(quick.getString(R.string.quick_buy_cut_wrong), ShadowToast.getTextOfLatestToast());
        // With a cut of 10 the amounts pass, so an empty first phone number becomes the next
        // refusal.
        type(quick, R.id.et_sku_quick_buy_common_cut_money, "10");
        type(quick, R.id.et_sku_quick_buy_phone1, "");
        quick.findViewById(R.id.btn_sku_quick_buy_save).performClick();
        assertEquals(quick.getString(R.string.quick_buy_phone_empty), ShadowToast.getTextOfLatestToast());
        type(quick, R.id.et_sku_quick_buy_phone1, "13900000009");
        quick.findViewById(R.id.btn_sku_quick_buy_save).performClick();
        // The saved rule is stored in the outlet's nested policy object rather than a top-level
        // field, so the check reads it from there.
        Wait.until(() -> "_MN".equals(server.find("outlets", "salesOutletUID", "outlet-1").getAsJsonObject("policy").get("discountType").getAsString()));
        SkuQuickBuyActivity again = open(SkuQuickBuyActivity.class);
        Wait.until(() -> "10".equals(text(again, R.id.et_sku_quick_buy_common_cut_money)));
        assertEquals("13900000009", text(again, R.id.et_sku_quick_buy_phone1));
    }

    @Test
    public void theBusinessTypesShowWhatIsOnAndOpenTheirSettings() throws Exception {
        SkuBussTypeActivity types = open(SkuBussTypeActivity.class);
        // Both labels are filled only after the load, so non-empty text is awaited before both
        // must show the on string.
        Wait.until(() -> !text(types, R.id.tv_sku_buss_type_is_online).isEmpty());
        assertEquals(types.getString(R.string.buss_type_on), text(types, R.id.tv_sku_buss_type_is_online));
        assertEquals(types.getString(R.string.buss_type_on), text(types, R.id.tv_sku_buss_type_is_support_quickpay));
        types.findViewById(R.id.rl_sku_buss_type_order).performClick();
        assertEquals(SkuPorderActivity.class.getName(), nextStarted(types).getComponent().getClassName());
        types.findViewById(R.id.rl_sku_buss_type_quick).performClick();
        assertEquals(SkuQuickBuyActivity.class.getName(), nextStarted(types).getComponent().getClassName());
    }

    @Test
    public void theOrderingSettingsAreSavedWithTheirTimesChecked() throws Exception {
        SkuPorderActivity porder = open(SkuPorderActivity.class);
        // The delivery start loads as 09:00, so an 08:00 end is refused with the range toast.
        Wait.until(() -> "09:00".equals(text(porder, R.id.tv_sku_p_order_delivery_time_start)));
        type(porder, R.id.tv_sku_p_order_delivery_time_stop, "08:00");
        porder.findViewById(R.id.btn_sku_p_order_save).performClick();
        assertEquals(porder.getString(R.string.store_time_range_wrong), ShadowToast.getTextOfLatestToast());
        // Once saved, closeTime takes the 18:00 service end, and the delivery times are stored as
        // one string "09:00-20:00".
        type(porder, R.id.tv_sku_p_order_delivery_time_stop, "20:00");
        type(porder, R.id.et_sku_p_order_delivery_fee, "6");
        type(porder, R.id.tv_sku_p_order_service_time_start, "10:00");
        type(porder, R.id.tv_sku_p_order_service_time_stop, "18:00");
        porder.findViewById(R.id.btn_sku_p_order_save).performClick();
        Wait.until(() -> "18:00".equals(outletValue("closeTime")));
        assertEquals("09:00-20:00", outletValue("deliveryTimeRange"));
        assertEquals("6", outletValue("deliveryFee"));
        // A reopened screen must show the saved service start of 10:00.
        SkuPorderActivity again = open(SkuPorderActivity.class);
        Wait.until(() -> "10:00".equals(text(again, R.id.tv_sku_p_order_service_time_start)));
    }

    @Test
    public void theDeliveryMinimumAndDistanceAreSaved() throws Exception {
        SkuDeliverySetActivity delivery = open(SkuDeliverySetActivity.class);
        // The minimum loads as 20 and is changed to 30.
        Wait.until(() -> "20".equals(text(delivery, R.id.et_sku_freight_info_delivery_start_amount)));
        // With the distance box checked, an empty distance is refused and then 5 is accepted. Both
        // values are polled together because one save writes both.
        type(delivery, R.id.et_sku_freight_info_delivery_start_amount, "30");
        ((CheckBox) delivery.findViewById(R.id.cb_sku_freight_info_delivery_distance)).setChecked(true);
        type(delivery, R.id.et_sku_freight_info_delivery_distance, "");
        delivery.findViewById(R.id.btn_sku_freight_info_save).performClick();
        assertEquals(delivery.getString(R.string.delivery_set_empty), ShadowToast.getTextOfLatestToast());
        type(delivery, R.id.et_sku_freight_info_delivery_distance, "5");
        delivery.findViewById(R.id.btn_sku_freight_info_save).performClick();
        Wait.until(() -> "30".equals(outletValue("minAmountOfDelivery")) && "5".equals(outletValue("deliveryDistanceRange")));
    }

    @Test
    public void aDeliveryManIsUnbound() throws Exception {
        SkuDeliveryManActivity staff = open(SkuDeliveryManActivity.class);
        RecyclerView list = (RecyclerView) staff.findViewById(R.id.rv_sku_deliveryman);
        // The outlet starts with exactly one delivery person in the list.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        // The holder is created and bound through the adapter directly, so the row's views can be
        // read and clicked without the RecyclerView laying out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_deliveryman_name)).getText().toString().startsWith("Wang Fang"));
        // Unbinding must empty the list and set the role of the user with code GW2001 to "user" on
        // the server.
        row.itemView.findViewById(R.id.tv_deliveryman_unbind).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("user", field("users", "code", "GW2001", "role"));
    }

    @Test
    public void theOtherStoreScreensShowTheirContent() throws Exception {
        // The resident QR screen is not awaited, because its image must already be set after
        // setup.
        assertNotNull(((ImageView) open(SkuResidentQrActivity.class).findViewById(R.id.iv_resident_qr_code)).getDrawable());
        ActivitySettingActivity activities = open(ActivitySettingActivity.class);
        // The activity note comes from the server, so it is awaited before its text is compared.
        Wait.until(() -> !text(activities, R.id.tv_activity_note).isEmpty());
        assertEquals("Winter sale: spend more, save more", text(activities, R.id.tv_activity_note));
        BusinessNoticeActivity notice = open(BusinessNoticeActivity.class);
        // The notice screen is checked only for showing its title string among the texts that
        // AppLauncher.visibleTexts collects.
        assertTrue(AppLauncher.visibleTexts(notice).contains(notice.getString(R.string.business_notice)));
    }

    @Test
    public void theDiscountStoresComeAPageAtATime() throws Exception {
        DiscountShopListActivity shops = open(DiscountShopListActivity.class);
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) shops.findViewById(R.id.pullLoadMoreRecyclerView);
        // The list is the pull view's first child, and it is reached this way to read its adapter.
        RecyclerView list = (RecyclerView) pull.getChildAt(0);
        // The first page holds 10 stores. loadMore must fetch the rest, bringing the count to 12
        // (10 + 2).
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Partner store 1", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Spend 50, save 5~10", ((TextView) row.itemView.findViewById(R.id.tv_LessContentactivity)).getText().toString());
        pull.loadMore();
        Wait.until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void discountStoresMissingPromotionPartsStillShowAndARecycledRowStartsFolded() throws Exception {
        // promotionData is removed from the ps-2 record before the screen loads, so that store
        // arrives without it and the page must still fill to 10 rows.
        server.find("partnerStores", "storeUID", "ps-2").remove("promotionData");
        DiscountShopListActivity shops = open(DiscountShopListActivity.class);
        RecyclerView list = (RecyclerView) ((PullLoadMoreRecyclerView) shops.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(0);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // One holder is bound to positions 0 to 3 in turn, reused as scrolling would, and it ends
        // on the fourth store.
        for (int position = 0; position < 4; position++) {
            list.getAdapter().bindViewHolder(row, position);
        }
        assertEquals("Partner store 4", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // Opening the fold on the fourth store makes its promotion block visible.
        row.itemView.findViewById(R.id.img_down).performClick();
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_LessContentactivity).getVisibility());
        // Rebinding the same holder to position 5 must fold the block again, so the open state
        // never carries over to another store.
        list.getAdapter().bindViewHolder(row, 5);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_LessContentactivity).getVisibility());
    }
}
