/*
 * Robolectric tests for three signed-in screens: buying a recharge product, editing points goods,
 * and paging through bound customers. Each test builds an activity, clicks its views, and then
 * polls with Wait.until, because the screens fill in from asynchronous server replies. Results are
 * checked twice: on screen, and in the server's records through field and server.find. The @Before
 * step signs in before every test, so the screens are opened directly instead of being reached
 * through the home screen.
 */
package com.bellavio.yzgshop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuAirRechargeActivity;
import com.bellavio.yzgshop.activity.SkuBindVipActivity;
import com.bellavio.yzgshop.activity.SkuSelectRechargeActivity;
import com.bellavio.yzgshop.activity.SkuTradeIntegralActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    @Test
    public void aRechargeOrderIsCreatedAndStaysUnpaidUntilThePaymentArrives() throws Exception {
        // The select screen's Next button starts the recharge screen. nextStarted gives that
        // intent, and building the activity from it passes on identityType "4" just as the app
        // would.
        SkuSelectRechargeActivity select = Robolectric.buildActivity(SkuSelectRechargeActivity.class).setup().get();
        select.findViewById(R.id.btn_sku_select_recharge_next).performClick();
        Intent next = nextStarted(select);
        assertEquals("4", next.getStringExtra("identityType"));
        SkuAirRechargeActivity recharge = Robolectric.buildActivity(SkuAirRechargeActivity.class, next).setup().get();
        RadioGroup products = (RadioGroup) recharge.findViewById(R.id.rg_recharge_products);
        ((EditText) recharge.findViewById(R.id.et_recharge_account)).setText("C0009");
        // The product list is built only after the account lookup for C0009 answers, so the test
        // waits for both radio buttons to be added.
        recharge.findViewById(R.id.btn_recharge_find).performClick();
        Wait.until(() -> products.getChildCount() == 2);
        // Each product's label is its name, two spaces, then its price with two decimals.
        assertEquals("50 points  50.00", ((RadioButton) products.getChildAt(0)).getText().toString());
        ((RadioButton) products.getChildAt(1)).setChecked(true);
        recharge.findViewById(R.id.btn_recharge_order).performClick();
        View check = recharge.findViewById(R.id.btn_recharge_paid);
        // The paid-check button is shown only after the order has been placed, so its becoming
        // visible is the sign that the order request finished.
        Wait.until(() -> check.getVisibility() == View.VISIBLE);
        assertEquals(recharge.getString(R.string.recharge_unpaid), ((TextView) recharge.findViewById(R.id.tv_recharge_status)).getText().toString());
        // The salesOrderCode of the rechargeOrders record for receiveUserCode C0009 is kept so
        // that exactly this order can be marked paid later.
        String code = field("rechargeOrders", "receiveUserCode", "C0009", "salesOrderCode");
        assertEquals("190.00", field("rechargeOrders", "receiveUserCode", "C0009", "amount"));

        // A check made before payment must leave the order as it is and only show the not-arrived
        // toast.
        check.performClick();
        Wait.until(() -> "The payment has not arrived".equals(ShadowToast.getTextOfLatestToast()));
        server.markPaid(code);
        // After the server marks the order paid, the same check hides the button, and the record's
        // status changes to "2".
        check.performClick();
        Wait.until(() -> check.getVisibility() == View.GONE);
        assertEquals("2", field("rechargeOrders", "receiveUserCode", "C0009", "status"));
    }

    @Test
    public void pointsGoodsTakeAValidDiscountAndChangeShelf() throws Exception {
        // Blanking pg-2's discount on the server makes its row start with empty discount text,
        // which the recycled-row check below relies on.
        server.find("pointGoods", "productUID", "pg-2").addProperty("discount", "");
        SkuTradeIntegralActivity points = Robolectric.buildActivity(SkuTradeIntegralActivity.class).setup().get();
        ListView list = (ListView) points.findViewById(R.id.lv_trade_integral);
        Wait.until(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row for pg-1 each time, so the click
        // reaches that row's own listener.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_sku_trade_integral_item_set_discount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText discount = (EditText) dialog.findViewById(R.id.et_sku_dialog_set_discount);
        discount.setText("");
        dialog.findViewById(R.id.button_right).performClick();
        assertEquals(points.getString(R.string.sku_please_input_discount_percent), ShadowToast.getTextOfLatestToast());
        // Both 0 and 101 lie just outside the accepted bounds, and each must bring up the range
        // message, not the empty-input one.
        for (String wrong : new String[]{"0", "101"}) {
            discount.setText(wrong);
            dialog.findViewById(R.id.button_right).performClick();
            assertEquals(points.getString(R.string.sku_please_input_discount_percent_0_to_100), ShadowToast.getTextOfLatestToast());
        }
        discount.setText("80");
        dialog.findViewById(R.id.button_right).performClick();
        // The server's record is awaited first, then the redrawn row, which shows the value with a
        // percent sign.
        Wait.until(() -> "80".equals(field("pointGoods", "productUID", "pg-1", "discount")));
        Wait.until(() -> "80%".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_sku_trade_integral_item_discount)).getText().toString()));
        // Row 0's view, which shows "80%", is passed as convertView for row 1. The adapter must
        // reset the discount text instead of leaving pg-1's value in place.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("", ((TextView) recycled.findViewById(R.id.tv_sku_trade_integral_item_discount)).getText().toString());

        // Each status button moves its product to the other shelf state: pg-1 goes to "4" and pg-2
        // goes to "3".
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_sku_trade_integral_item_status).performClick();
        Wait.until(() -> "4".equals(field("pointGoods", "productUID", "pg-1", "productStatus")));
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_sku_trade_integral_item_status).performClick();
        Wait.until(() -> "3".equals(field("pointGoods", "productUID", "pg-2", "productStatus")));
    }

    @Test
    public void theBoundCustomersComeAPageAtATime() throws Exception {
        SkuBindVipActivity vip = Robolectric.buildActivity(SkuBindVipActivity.class).setup().get();
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) vip.findViewById(R.id.pullLoadMoreRecyclerView);
        RecyclerView list = (RecyclerView) pull.getChildAt(0);
        // The first page brings 10 customers. Each loadMore appends the next page, and the third
        // page holds only the last 5 of 25.
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        pull.loadMore();
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        pull.loadMore();
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
    }
}
