/*
 * Checks the home screen's menu grid for merchants and clerks, how the store entry handles each
 * kind of server answer, and the promotions strip. The home field is set at the start of each test
 * and read by cell, menu and open: cell builds a fresh grid cell through the adapter, and open
 * clicks it and returns the next started intent. Role and store come from preferences set before
 * the activity is built, on top of the sign-in done before each test.
 */
package com.bellavio.yzgshop;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuCaptureActivity;
import com.bellavio.yzgshop.activity.SkuGoodsMangerActivity;
import com.bellavio.yzgshop.activity.SkuOrderActivity;
import com.bellavio.yzgshop.activity.SkuSelectRechargeActivity;
import com.bellavio.yzgshop.activity.SkuShopAccountActivity;
import com.bellavio.yzgshop.activity.SkuShopActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.common.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    private SkuShopActivity home;

    private View cell(int position) {
        GridView grid = (GridView) home.findViewById(R.id.gv_sku_shop_menu);
        return grid.getAdapter().getView(position, null, grid);
    }

    private List<String> menu() {
        GridView grid = (GridView) home.findViewById(R.id.gv_sku_shop_menu);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(((TextView) cell(i).findViewById(R.id.tv_sku_sku_shop_item_text)).getText().toString());
        }
        return texts;
    }

    private Intent open(int position) throws Exception {
        cell(position).performClick();
        return nextStarted(home);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aMerchantGetsTheMerchantMenuAndEachCellOpensItsScreen() throws Exception {
        home = Robolectric.buildActivity(SkuShopActivity.class).setup().get();
        // A merchant, the signed-in default, gets four cells in this order.
        assertEquals("[Goods, Orders, Scan to ship, Scan to confirm receipt]", menu().toString());
        assertEquals(SkuGoodsMangerActivity.class.getName(), target(open(0)));
        assertEquals(SkuOrderActivity.class.getName(), target(open(1)));
        Intent ship = open(2);
        assertEquals(SkuCaptureActivity.class.getName(), target(ship));
        // Both scan cells open SkuCaptureActivity and are told apart by sweep_form_type_key, 2001
        // for shipping and 2002 for receipt.
        assertEquals(2001, ship.getIntExtra("sweep_form_type_key", 0));
        assertEquals(2002, open(3).getIntExtra("sweep_form_type_key", 0));
    }

    @Test
    public void aClerkGetsTheClerkMenuAndTheStoreEntrySavesAStore() throws Exception {
        // SKU_IS_WAITER true before the screen is built gives the clerk menu; the outlet starts as
        // closed-store so the store entry's save can be seen.
        setPref(PreferenceConst.SKU_IS_WAITER, "true");
        setPref(PreferenceConst.SKU_SALESOUTLET_UID, "closed-store");
        home = Robolectric.buildActivity(SkuShopActivity.class).setup().get();
        // The clerk menu has six cells, and its two scan cells come in the reverse of the
        // merchant's order.
        assertEquals("[Goods, Orders, Recharge, Scan to confirm receipt, Scan to ship, Stores]", menu().toString());
        assertEquals(SkuSelectRechargeActivity.class.getName(), target(open(2)));
        assertEquals(2002, open(3).getIntExtra("sweep_form_type_key", 0));
        assertEquals(2001, open(4).getIntExtra("sweep_form_type_key", 0));
        Intent stores = open(5);
        assertEquals(SkuShopAccountActivity.class.getName(), target(stores));
        // Tapping Stores replaced the outlet with outlet-1 and stored store-1 from the server's
        // answer.
        assertEquals("outlet-1", pref(PreferenceConst.SKU_SALESOUTLET_UID));
        assertEquals("store-1", pref(PreferenceConst.SKU_STORE_UID));
    }

    @Test
    public void theStoreEntryShowsWhatTheServerAnswers() throws Exception {
        setPref(PreferenceConst.SKU_IS_WAITER, "true");
        // For GW9999 the server has no stores, which should give the no-stores alert.
        setPref("sku_gwnumber", "GW9999");
        home = Robolectric.buildActivity(SkuShopActivity.class).setup().get();
        cell(5).performClick();
        Wait.dialog();
        assertEquals(home.getString(R.string.sku_no_stores_tips),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Reset clears the recorded alerts, so the next lookup cannot return the first one.
        ShadowAlertDialog.reset();
        setPref(PreferenceConst.SKU_TOKEN, "stale");
        cell(5).performClick();
        Wait.dialog();
        assertEquals(home.getString(R.string.sku_other_places_to_login_tips),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The login-elsewhere answer also clears the stored token.
        assertTrue(pref(PreferenceConst.SKU_TOKEN).isEmpty());

        // The API is moved to loopback port 9, where the test expects the connection to fail and
        // the net_error toast to appear.
        AppConfig.setApiUrl("http://127.0.0.1:9/");
        cell(5).performClick();
        Wait.until(() -> home.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePromotionsStripShowsTheRunningActivityAndItsSteps() throws Exception {
        home = Robolectric.buildActivity(SkuShopActivity.class).setup().get();
        TextView note = (TextView) home.findViewById(R.id.tv_sku_shop_promotion);
        ListView strip = (ListView) home.findViewById(R.id.lv_sku_shop_promotions);
        // Header text and strip rows arrive asynchronously, so the wait needs both.
        Wait.until(() -> note.getText().length() > 0 && strip.getAdapter().getCount() > 0);
        assertEquals("Winter sale: spend more, save more", note.getText().toString());
        assertEquals(1, strip.getAdapter().getCount());
        assertEquals("Spend 50, save 3~5", ((TextView) strip.getAdapter().getView(0, null, strip).findViewById(R.id.tv_name)).getText().toString());
        // Clicking the header expands the strip from one step to two.
        note.performClick();
        assertEquals(2, strip.getAdapter().getCount());
    }

    @Test
    public void thePromotionsHeaderIsClearedForAStoreWithNoRunningActivity() throws Exception {
        ActivityController<SkuShopActivity> controller = Robolectric.buildActivity(SkuShopActivity.class).setup();
        home = controller.get();
        TextView note = (TextView) home.findViewById(R.id.tv_sku_shop_promotion);
        ListView strip = (ListView) home.findViewById(R.id.lv_sku_shop_promotions);
        // Waiting for the first header text keeps the first load's answer from landing after the
        // outlet switch.
        Wait.until(() -> note.getText().length() > 0);
        setPref(PreferenceConst.SKU_SALESOUTLET_UID, "outlet-2");
        // Pause then resume makes the screen reload for the new outlet, outlet-2.
        controller.pause().resume();
        Wait.until(() -> strip.getAdapter().getCount() > 0 && ((TextView) strip.getAdapter().getView(0, null, strip)
                .findViewById(R.id.tv_name)).getText().toString().equals("Spend 50, save 5~10"));
        // The wait covers only the strip, so this checks that the same reload emptied the header.
        assertEquals("", note.getText().toString());
    }
}
