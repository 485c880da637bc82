/*
 * Exercises the stock screens against the in-process server after signIn. The stock pager's rows
 * change counts and save them, the row adapter keeps counts in range, and a product is taken off
 * sale and put back. The warehouse screen adds allocated products and saved drafts to the
 * signed-in outlet. Every action that sends a request is followed by Wait.until, which runs the
 * main looper until the list or the server record shows the change.
 */
package com.bellavio.yzgshop;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuNewGoodsEditAddActivity;
import com.bellavio.yzgshop.activity.SkuStockActivity;
import com.bellavio.yzgshop.activity.SkuStockWareHouseActivity;
import com.bellavio.yzgshop.activity.SkuUndercarriageActivity;
import com.bellavio.yzgshop.adapter.SkuStockAdapter;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    private static ListView page(SkuStockActivity stock, int index) throws Exception {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // index 0 is the first page and 1 the second.
        String tag = "android:switcher:" + R.id.vp_sku_stock + ":" + index;
        // Both the fragment and its view appear only after the looper has run, so both are awaited
        // before findViewById.
        Wait.until(() -> stock.getSupportFragmentManager().findFragmentByTag(tag) != null
                && stock.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (ListView) stock.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_sku_stock);
    }

    private static View row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a new row bound to that position,
        // so clicks on it act on that item without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static SkuStockActivity open(String flag) {
        // A null flag opens the screen in its default state, and the off-shelf test passes its own
        // flag instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuStockActivity.class).putExtra("flag", flag);
        return Robolectric.buildActivity(SkuStockActivity.class, intent).setup().get();
    }

    @Test
    public void changedStockCountsAreSaved() throws Exception {
        SkuStockActivity stock = open(null);
        ListView list = page(stock, 0);
        // The first page must hold its two products before any row is built.
        Wait.until(() -> list.getAdapter().getCount() == 2);
        View teaRow = row(list, 0);
        teaRow.findViewById(R.id.button_sku_stock_item_add).performClick();
        teaRow.findViewById(R.id.button_sku_stock_item_add).performClick();
        // After two add clicks the row must show 122, and that same value must reach the server
        // after save. The save button sits in the page layout around the list, which is why it is
        // found through the list's parent.
        assertEquals("122", ((TextView) teaRow.findViewById(R.id.textview_sku_stock_new_number)).getText().toString());
        ((View) list.getParent()).findViewById(R.id.btn_sku_stock_save).performClick();
        // Only the changed product p-1 takes the new count, and the untouched p-2 must keep 30.
        Wait.until(() -> "122".equals(field("products", "productUID", "p-1", "stock")));
        assertEquals("30", field("products", "productUID", "p-2", "stock"));
    }

    @Test
    public void theCountsStayBetweenZeroAnd999999() {
        Gson gson = new Gson();
        // The items are built straight from JSON, so this check needs no server data: one starts
        // at 0 and one at the upper limit.
        SkuGoodsItem empty = gson.fromJson("{\"uniqueID\":\"a\",\"name\":\"A\",\"defaultPrice\":\"1\",\"stock\":\"0\"}", SkuGoodsItem.class);
        SkuGoodsItem full = gson.fromJson("{\"uniqueID\":\"b\",\"name\":\"B\",\"defaultPrice\":\"1\",\"stock\":\"999999\"}", SkuGoodsItem.class);
        // The new count is set to the limit explicitly, so the add click below starts from 999999
        // rather than from whatever default newStock has.
        full.setNewStock(999999);
        LinkedList<SkuGoodsItem> items = new LinkedList<>();
        items.add(empty);
        items.add(full);
        SkuStockActivity stock = open(null);
        // This adapter works on its own list with the open activity as context, apart from the
        // lists the screen loaded.
        SkuStockAdapter adapter = new SkuStockAdapter(stock, items);
        View emptyRow = adapter.getView(0, null, null);
        // Reducing at 0 must leave both the shown text and the item's newStock at 0, with no
        // negative count.
        emptyRow.findViewById(R.id.button_sku_stock_item_reduction).performClick();
        assertEquals("0", ((TextView) emptyRow.findViewById(R.id.textview_sku_stock_new_number)).getText().toString());
        assertEquals(0, empty.getNewStock());
        View fullRow = adapter.getView(1, null, null);
        // Adding at 999999 must leave the count unchanged and show the over-limit toast instead.
        fullRow.findViewById(R.id.button_sku_stock_item_add).performClick();
        assertEquals("999999", ((TextView) fullRow.findViewById(R.id.textview_sku_stock_new_number)).getText().toString());
        assertEquals(stock.getString(R.string.sku_grounding_data_cannot_over_999999), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductTakenOffSaleFromItsRowMovesToTheOffShelfPage() throws Exception {
        SkuStockActivity stock = open(null);
        ListView onShelf = page(stock, 0);
        Wait.until(() -> onShelf.getAdapter().getCount() == 2);
        // The delete button on row 1 does not remove the row itself. It starts the confirmation
        // screen captured below.
        row(onShelf, 1).findViewById(R.id.button_sku_stock_item_delete).performClick();
        Intent off = nextStarted(stock);
        assertEquals(SkuUndercarriageActivity.class.getName(), off.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the confirmation screen
        // from the captured intent itself.
        SkuUndercarriageActivity confirm = Robolectric.buildActivity(SkuUndercarriageActivity.class, off).setup().get();
        confirm.findViewById(R.id.btn_undercarriage_confirm).performClick();
        // The success toast is checked only once the confirmation screen is finishing, after its
        // request has returned.
        Wait.until(confirm::isFinishing);
        assertEquals(confirm.getString(R.string.sku_goods_undercarriage_success), ShadowToast.getTextOfLatestToast());

        // A fresh stock screen is opened with this flag, and the test then reads its page at index
        // 1.
        SkuStockActivity offShelfStock = open("下");
        ListView offShelf = page(offShelfStock, 1);
        // The second page must hold two rows before the up button on row 0 is used.
        Wait.until(() -> offShelf.getAdapter().getCount() == 2);
        row(offShelf, 0).findViewById(R.id.button_sku_stock_item_up).performClick();
        // The up button asks for confirmation in an AlertDialog, and only the positive button goes
        // on to send the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success shows up in two places: the page drops to one row, and the server record of p-2
        // holds status 3.
        Wait.until(() -> offShelf.getAdapter().getCount() == 1);
        assertEquals("3", field("products", "productUID", "p-2", "status"));
    }

    @Test
    public void theWarehousePublishesGoodsIntoTheStore() throws Exception {
        // With flag "yes" the warehouse list holds one product. Checking it and pressing add must
        // attach p-4 to outlet-1 and take it off the list.
        Intent allocated = new Intent(RuntimeEnvironment.getApplication(), SkuStockWareHouseActivity.class).putExtra("flag", "yes");
        SkuStockWareHouseActivity warehouse = Robolectric.buildActivity(SkuStockWareHouseActivity.class, allocated).setup().get();
        ListView list = (ListView) warehouse.findViewById(R.id.lv_sku_warehouse);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.cb_goods).performClick();
        warehouse.findViewById(R.id.btn_sku_warehouse_add).performClick();
        // outlet-1 is the SKU_SALESOUTLET_UID that signIn stored, so the product goes to the
        // signed-in outlet.
        Wait.until(() -> "outlet-1".equals(field("products", "productUID", "p-4", "salesOutletUID")));
        Wait.until(() -> list.getAdapter().getCount() == 0);

        Intent vouchers = new Intent(RuntimeEnvironment.getApplication(), SkuStockWareHouseActivity.class).putExtra("flag", "no");
        SkuStockWareHouseActivity drafts = Robolectric.buildActivity(SkuStockWareHouseActivity.class, vouchers).setup().get();
        ListView draftList = (ListView) drafts.findViewById(R.id.lv_sku_warehouse);
        Wait.until(() -> draftList.getAdapter().getCount() == 1);
        // With flag "no", the row's amend button opens the product editor for p-5 rather than
        // adding it at once.
        row(draftList, 0).findViewById(R.id.btn_amend_setting).performClick();
        Intent publish = nextStarted(drafts);
        assertEquals(SkuNewGoodsEditAddActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("p-5", publish.getStringExtra("productUID"));
        SkuNewGoodsEditAddActivity editor = Robolectric.buildActivity(SkuNewGoodsEditAddActivity.class, publish).setup().get();
        // Save is pressed only after the category spinner has an adapter, so the editor's category
        // data is already in place when it saves.
        Wait.until(() -> ((android.widget.Spinner) editor.findViewById(R.id.sp_goods_category)).getAdapter() != null);
        editor.findViewById(R.id.btn_goods_save).performClick();
        Wait.until(editor::isFinishing);
        // Saving from the editor must both place p-5 in outlet-1 and clear its draft flag on the
        // server.
        assertEquals("outlet-1", field("products", "productUID", "p-5", "salesOutletUID"));
        assertTrue(!server.find("products", "productUID", "p-5").get("draft").getAsBoolean());
    }
}
