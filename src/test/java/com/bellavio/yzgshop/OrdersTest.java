/*
 * Robolectric tests of the order list screen: tabs filter orders by status, each row's buttons
 * follow its order, and each action changes the record on the fake server. openOrders opens the
 * screen and waits for all six orders. tab reloads the list and waits for a given count. row finds
 * an order by drawing fresh rows from the adapter, so later clicks reach the listeners bound for
 * that order. Results are read back from the server with status and field.
 */
package com.bellavio.yzgshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuCaptureActivity;
import com.bellavio.yzgshop.activity.SkuOrderActivity;
import com.bellavio.yzgshop.adapter.SkuOrderDetailAdapter;
import com.bellavio.yzgshop.bean.SkuDetailGoods;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.gatewang.common.bean.ResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopTestBase {
    /**
     * Set in openOrders before every test and used by all the helpers.
     */
    private SkuOrderActivity activity;
    private ListView list;

    @Before
    public void openOrders() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(SkuOrderActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_sku_order);
        // The first tab lists all six orders.
        waitForRows(6);
    }

    private void waitForRows(int count) throws Exception {
        Wait.until(() -> list.getAdapter().getCount() == count);
    }

    /**
     * Clicks the tab at this child position in the tab strip, then waits until the list holds
     * exactly rows orders.
     */
    private void tab(int index, int rows) throws Exception {
        ((LinearLayout) activity.findViewById(R.id.ll_sku_order_tabs)).getChildAt(index).performClick();
        waitForRows(rows);
    }

    /** The row of the order with this code, as the adapter draws it. */
    private View row(String code) {
        // Each row is drawn with no recycled view and matched on the text of
        // tv_sku_order_goodsNumber; a code missing from the current tab fails with an
        // AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (code.equals(((TextView) row.findViewById(R.id.tv_sku_order_goodsNumber)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + code);
    }

    private String status(String code) {
        return field("orders", "code", code, "status");
    }

    @Test
    public void theListShowsTheStoresOrdersByStatusAndTheRefunds() throws Exception {
        // Tab 1 holds the single new order, tab 2 holds two orders, and tab 5 holds the single
        // refund, which shows the refunding state.
        tab(1, 1);
        assertEquals(activity.getString(R.string.p_order),
                ((TextView) row("SO1001").findViewById(R.id.text_sku_order_state)).getText().toString());
        tab(2, 2);
        tab(5, 1);
        assertEquals(activity.getString(R.string.refunding),
                ((TextView) row("SO1004").findViewById(R.id.text_sku_order_state)).getText().toString());
    }

    @Test
    public void acceptingAndShippingMoveTheOrderOnTheServerAndInTheList() throws Exception {
        tab(1, 1);
        // Accepting SO1001 empties tab 1, sets its status to "3" and moves it into tab 2, which
        // grows from two rows to three.
        row("SO1001").findViewById(R.id.btn_sku_order_item_accept).performClick();
        waitForRows(0);
        assertEquals("3", status("SO1001"));
        tab(2, 3);
        row("SO1001").findViewById(R.id.btn_sku_order_item_send).performClick();
        Wait.until(() -> "true".equals(field("orders", "code", "SO1001", "isSend")));
        Wait.until(() -> row("SO1001").findViewById(R.id.btn_sku_order_item_complente).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusingANewOrderTakesItsReason() throws Exception {
        tab(1, 1);
        row("SO1001").findViewById(R.id.btn_sku_order_item_refuse).performClick();
        // The refuse dialog's custom view has an EditText as its first child. The typed reason is
        // stored as closeReason, with status "6" and close type "2".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("Sold out");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(0);
        assertEquals("6", status("SO1001"));
        assertEquals("2", field("orders", "code", "SO1001", "salesOrderCloseType"));
        assertEquals("Sold out", field("orders", "code", "SO1001", "closeReason"));
    }

    @Test
    public void agreeingToARefundClosesTheOrderForThisStore() throws Exception {
        tab(5, 1);
        // Agreeing sets status "6" and close type "5", and the agree button is then hidden on a
        // freshly drawn row.
        row("SO1004").findViewById(R.id.btn_sku_order_item_agreeAccept).performClick();
        Wait.until(() -> "6".equals(status("SO1004")));
        assertEquals("5", field("orders", "code", "SO1004", "salesOrderCloseType"));
        Wait.until(() -> row("SO1004").findViewById(R.id.btn_sku_order_item_agreeAccept).getVisibility() == View.GONE);
    }

    @Test
    public void refusingARefundKeepsTheOrder() throws Exception {
        tab(5, 1);
        row("SO1004").findViewById(R.id.btn_sku_order_item_disAgreeRefuse).performClick();
        // Confirmed with nothing typed, so the stored refusal reason is the default R.string.rfr
        // text and the order ends at status "4".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(0);
        assertEquals("4", status("SO1004"));
        assertEquals(activity.getString(R.string.rfr), field("orders", "code", "SO1004", "refundRefuseReason"));
    }

    @Test
    public void callAndCompleteButtonsStartTheirScreens() throws Exception {
        tab(2, 2);
        row("SO1002").findViewById(R.id.btn_sku_order_item_call).performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001002", dial.getDataString());
        row("SO1002").findViewById(R.id.btn_sku_order_item_receipt).performClick();
        Intent scan = nextStarted(activity);
        assertEquals(SkuCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(2002, scan.getIntExtra("sweep_form_type_key", 0));
        assertEquals("uid-1002", scan.getStringExtra("UID"));
    }

    @Test
    public void theDeliverySettingsAreSavedForTheStore() throws Exception {
        ((EditText) activity.findViewById(R.id.et_sku_order_min_amount)).setText("30");
        ((EditText) activity.findViewById(R.id.et_sku_order_open_time)).setText("09:00");
        activity.findViewById(R.id.btn_sku_order_save_delivery).performClick();
        Wait.until(() -> "09:00".equals(field("outlets", "salesOutletUID", "outlet-1", "openTime")));
        assertEquals("30", field("outlets", "salesOutletUID", "outlet-1", "minAmountOfDelivery"));
        assertEquals("5", field("outlets", "salesOutletUID", "outlet-1", "deliveryFee"));
        assertEquals("3", field("outlets", "salesOutletUID", "outlet-1", "deliveryDistanceRange"));
        assertTrue(server.find("outlets", "salesOutletUID", "outlet-1").get("logo").getAsString().isEmpty());
    }

    /**
     * For each of the seven action buttons, checks that it is visible exactly when its id is in
     * shownButtons, so with none listed all must be hidden. The failure message names the order
     * and the button's resource entry.
     */
    private void assertShown(String code, int... shownButtons) {
        View row = row(code);
        int[] all = {R.id.btn_sku_order_item_accept, R.id.btn_sku_order_item_refuse, R.id.btn_sku_order_item_send,
                R.id.btn_sku_order_item_complente, R.id.btn_sku_order_item_receipt, R.id.btn_sku_order_item_agreeAccept,
                R.id.btn_sku_order_item_disAgreeRefuse};
        for (int id : all) {
            boolean expected = false;
            for (int shown : shownButtons) {
                expected |= shown == id;
            }
            assertEquals(code + " " + activity.getResources().getResourceEntryName(id), expected,
                    row.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void theRowsButtonsFollowTheOrdersStatus() {
        // One order per state: SO1001 offers accept and refuse, SO1002 only receipt, SO1003 only
        // send, SO1004 agree and disagree, and the completed SO1006 none.
        assertShown("SO1001", R.id.btn_sku_order_item_accept, R.id.btn_sku_order_item_refuse);
        assertShown("SO1002", R.id.btn_sku_order_item_receipt);
        assertShown("SO1003", R.id.btn_sku_order_item_send);
        assertShown("SO1004", R.id.btn_sku_order_item_agreeAccept, R.id.btn_sku_order_item_disAgreeRefuse);
        assertShown("SO1006");
        assertEquals(activity.getString(R.string.sku_transaction_completion),
                ((TextView) row("SO1006").findViewById(R.id.text_sku_order_state)).getText().toString());
    }

    @Test
    public void aRowRecycledForAnOrderOfAnotherStatusOffersNoneOfTheOldActions() throws Exception {
        // SO1006 is set to status "5" on the server, and switching away from and back to tab 0
        // reloads the list with that change.
        server.find("orders", "code", "SO1006").addProperty("status", "5");
        tab(1, 1);
        tab(0, 6);
        View pending = row("SO1001");
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_sku_order_item_accept).getVisibility());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("SO1006".equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_sku_order_goodsNumber)).getText().toString())) {
                // The SO1001 row, which shows accept, is passed as the recycled view for SO1006.
                // Accept and refuse must then be hidden, so binding resets what the old order
                // showed.
                View recycled = list.getAdapter().getView(i, pending, list);
                assertEquals(View.GONE, recycled.findViewById(R.id.btn_sku_order_item_accept).getVisibility());
                assertEquals(View.GONE, recycled.findViewById(R.id.btn_sku_order_item_refuse).getVisibility());
                return;
            }
        }
        throw new AssertionError("no row SO1006");
    }

    @Test
    public void theListHoldsOnlyTheOrderTypesTheAppShows() throws Exception {
        // Adds a copy of SO1001 with its own code, its own UID and order type "8". After the
        // reload, tab 1 still holds only SO1001, so the type-8 copy is left out.
        com.google.gson.JsonObject other = server.find("orders", "code", "SO1001").deepCopy();
        other.addProperty("code", "SO1099");
        other.addProperty("salesOrderUID", "so-1099");
        other.addProperty("salesOrderType", "8");
        server.db.getAsJsonArray("orders").add(other);
        tab(2, 2);
        tab(1, 1);
        assertEquals("SO1001", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_sku_order_goodsNumber)).getText().toString());
    }

    @Test
    public void aRefusalWithNoDataShowsItsReason() {
        // A result with code 9001 and no data must show its reason as the toast.
        ResultBean answer = new ResultBean();
        answer.setResultCode("9001");
        answer.setReason("Order not found");
        SkuResultHandler.handleResult(answer, activity);
        assertEquals("Order not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodsRowRecycledFromABlankNameIsShownAgain() {
        SkuDetailGoods blank = new SkuDetailGoods();
        // A name of a single space makes the goods row INVISIBLE; recycling that view for a named
        // row must make it VISIBLE again.
        blank.setProductName(" ");
        blank.setSellPrice("1.00");
        SkuDetailGoods tea = new SkuDetailGoods();
        tea.setProductName("Green tea");
        tea.setSellPrice("3.50");
        SkuOrderDetailAdapter adapter = new SkuOrderDetailAdapter(activity, Arrays.asList(blank, tea));
        View hidden = adapter.getView(0, null, list);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, hidden, list).getVisibility());
    }
}
