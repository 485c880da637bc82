/*
 * Robolectric tests of the single-order screens: detail and shipping, receipt confirmation,
 * pick-up code entry and the quick-pay detail. Each screen is opened with only the extras it
 * needs. Results are checked on screen and in the order record the fake server holds.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuOrderCompleteActivity;
import com.bellavio.yzgshop.activity.SkuOrderDetailActivity;
import com.bellavio.yzgshop.activity.SkuOrderShippingActivity;
import com.bellavio.yzgshop.activity.SkuOrderVcodeActivity;
import com.bellavio.yzgshop.activity.SkuQuickBuyDetailActivity;
import com.bellavio.yzgshop.bean.SkuOrderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Points the given intent at the screen before building it, so callers pass only extras; the
     * caller's intent object is modified.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void theDetailShowsTheOrderAndItsGoodsAndShipsIt() throws Exception {
        SkuOrderDetailActivity detail = open(SkuOrderDetailActivity.class, new Intent().putExtra("SkuOrderCode", "SO1001"));
        ListView goods = (ListView) detail.findViewById(R.id.lv_sku_order_detail_goods);
        // The goods adapter is set only once the order has loaded, so a non-null adapter shows the
        // screen is filled.
        Wait.until(() -> goods.getAdapter() != null);
        assertEquals("SO1001", text(detail, R.id.tv_sku_order_detail_code));
        assertEquals(2, goods.getAdapter().getCount());
        // Shipping must both start the shipping screen and set isSend to "true" on the server
        // record.
        detail.findViewById(R.id.btn_sku_order_detail_ship).performClick();
        Intent shipped = nextStarted(detail);
        assertEquals(SkuOrderShippingActivity.class.getName(), shipped.getComponent().getClassName());
        assertEquals("true", field("orders", "code", "SO1001", "isSend"));

        SkuOrderShippingActivity shipping = Robolectric.buildActivity(SkuOrderShippingActivity.class, shipped).setup().get();
        Wait.until(() -> ((ListView) shipping.findViewById(R.id.lv_sku_order_detail_goods)).getAdapter() != null);
        assertEquals(shipping.getString(R.string.you_go), text(shipping, R.id.tv_sku_order_shipping_result));
        assertEquals("SO1001", text(shipping, R.id.tv_sku_order_detail_code));
    }

    @Test
    public void confirmingReceiptCompletesTheScannedOrder() throws Exception {
        // The order reaches the screen as a SkuOrderItem holding its UID and delivery code;
        // confirming must set both the status and the close type to "6".
        SkuOrderItem item = new SkuOrderItem();
        item.setSalesOrderUID("SO1002");
        item.setDeliveryCode("PK1002");
        SkuOrderCompleteActivity complete = open(SkuOrderCompleteActivity.class, new Intent().putExtra("SkuOrderItem", item));
        complete.findViewById(R.id.btn_sku_complete_confirm).performClick();
        Wait.until(complete::isFinishing);
        assertEquals("6", field("orders", "code", "SO1002", "status"));
        assertEquals("6", field("orders", "code", "SO1002", "salesOrderCloseType"));
    }

    @Test
    public void theCodeEntryRefusesAnEmptyOrWrongCodeAndCompletesWithTheRightOne() throws Exception {
        SkuOrderVcodeActivity vcode = open(SkuOrderVcodeActivity.class, new Intent().putExtra("UID", "uid-1002"));
        EditText code = (EditText) vcode.findViewById(R.id.et_sku_vcode);
        // The empty code is refused with the empty-code string. The wrong code is refused with the
        // server's message, the screen stays open and the status stays "3". The order's delivery
        // code, PK1002, completes it.
        vcode.findViewById(R.id.btn_sku_vcode_submit).performClick();
        assertEquals(vcode.getString(R.string.sku_vcode_empty), ShadowToast.getTextOfLatestToast());

        code.setText("PK9999");
        vcode.findViewById(R.id.btn_sku_vcode_submit).performClick();
        Wait.until(() -> "Wrong pick-up code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vcode.isFinishing());
        assertEquals("3", field("orders", "code", "SO1002", "status"));

        code.setText("PK1002");
        vcode.findViewById(R.id.btn_sku_vcode_submit).performClick();
        Wait.until(vcode::isFinishing);
        assertEquals("6", field("orders", "code", "SO1002", "status"));
    }

    @Test
    public void theQuickPayDetailShowsTheFetchedOrder() throws Exception {
        // The quick-pay screen receives order type "11" and the code, and fetches the rest; the
        // create time is checked only by its date prefix, so the time part may be anything.
        SkuQuickBuyDetailActivity quick = open(SkuQuickBuyDetailActivity.class,
                new Intent().putExtra("salesOrderType", "11").putExtra("SkuOrderCode", "SO1005"));
        Wait.until(() -> !text(quick, R.id.tv_sku_order_detail_code).isEmpty());
        assertEquals("SO1005", text(quick, R.id.tv_sku_order_detail_code));
        assertEquals("¥20.00", text(quick, R.id.tv_sku_quick_buy_detail_total_price));
        assertEquals(quick.getString(R.string.pay_completed), text(quick, R.id.tv_sku_order_detail_status_name));
        assertTrue(text(quick, R.id.tv_sku_order_detail_create_time).startsWith("2026-12-15"));
    }
}
