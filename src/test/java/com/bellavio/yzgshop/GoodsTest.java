/*
 * Exercises the goods screens against the test shop server: listing, searching, taking goods off
 * the shelf, managing categories, and editing and adding products. Each test signs in first;
 * openManager must run before row, tab or waitForRows, which all read the shared manager field.
 * Screen effects are checked in views and toasts, server effects through field, server.find and
 * pref. Because answers arrive asynchronously, every step that depends on the server polls with
 * Wait.until instead of reading views at once.
 */
package com.bellavio.yzgshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuGoodsEditActivity;
import com.bellavio.yzgshop.activity.SkuGoodsMangerActivity;
import com.bellavio.yzgshop.activity.SkuNewGoodsEditAddActivity;
import com.bellavio.yzgshop.activity.SkuStoreClassifyAddActivity;
import com.bellavio.yzgshop.activity.SkuUndercarriageActivity;
import com.bellavio.yzgshop.adapter.HistoryAdapter;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.bellavio.yzgshop.bean.SkuStockBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ShopTestBase {
    private SkuGoodsMangerActivity manager;

    @Before
    public void signInFirst() {
        signIn();
    }

    private void openManager() throws Exception {
        // setup() runs the lifecycle to resume, which starts the first list load; two rows mean
        // that load has arrived.
        manager = Robolectric.buildActivity(SkuGoodsMangerActivity.class).setup().get();
        waitForRows(R.id.lv_goods, 2);
    }

    private void waitForRows(int listId, int count) throws Exception {
        ListView list = (ListView) manager.findViewById(listId);
        // The adapter is null until the first answer, so it is checked before its count.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private View row(int listId, int position) {
        ListView list = (ListView) manager.findViewById(listId);
        // Passing null as convertView makes the adapter inflate a new row on each call, which the
        // test then clicks directly.
        return list.getAdapter().getView(position, null, list);
    }

    private void tab(int index) {
        ((LinearLayout) manager.findViewById(R.id.ll_goods_tabs)).getChildAt(index).performClick();
    }

    @Test
    public void theGoodsAreSeenSearchedAndTakenOffTheShelf() throws Exception {
        openManager();
        ((EditText) manager.findViewById(R.id.et_goods_search)).setText("tea");
        manager.findViewById(R.id.btn_goods_search).performClick();
        // Searching tea narrows the list to one row and puts tea first in the history list.
        waitForRows(R.id.lv_goods, 1);
        assertEquals("Green tea 500ml", ((TextView) row(R.id.lv_goods, 0).findViewById(R.id.textview_sku_stock_item_goodsname)).getText().toString());
        assertEquals("tea", ((TextView) row(R.id.lv_goods_history, 0).findViewById(R.id.tv_name)).getText().toString());

        row(R.id.lv_goods, 0).findViewById(R.id.button_sku_stock_item_up).performClick();
        // The off-shelf button opens a confirmation; its positive button is what sends the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(R.id.lv_goods, 0);
        // The list empties and the server now holds status 4 for p-1.
        assertEquals("4", field("products", "productUID", "p-1", "status"));

        ((EditText) manager.findViewById(R.id.et_goods_search)).setText("");
        // The search box is cleared before switching, so the second tab is expected to list both
        // of its goods.
        tab(1);
        waitForRows(R.id.lv_goods, 2);
        row(R.id.lv_goods, 0).findViewById(R.id.button_sku_stock_item_up).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(R.id.lv_goods, 1);
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() throws Exception {
        SkuStoreClassifyAddActivity add = Robolectric.buildActivity(SkuStoreClassifyAddActivity.class).setup().get();
        add.findViewById(R.id.btn_cate_save).performClick();
        // Saving with no name only shows a toast; the activity stays open.
        assertEquals(add.getString(R.string.sku_please_input_cate_name), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_cate_name)).setText("Frozen");
        add.findViewById(R.id.btn_cate_save).performClick();
        // The activity finishes once the server answers, so the test waits for that before reading
        // the server.
        Wait.until(add::isFinishing);
        assertNotNull(server.find("categories", "categoryName", "Frozen"));

        openManager();
        tab(3);
        // The fourth tab lists four categories, Frozen among them; row 2 is cat-3, as the rename
        // below shows.
        waitForRows(R.id.lv_cates, 4);
        row(R.id.lv_cates, 2).findViewById(R.id.rl_sku_store_cate_manage_edit).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.et_sku_dialog_update);
        // A name of spaces counts as empty and gets the same toast as a missing name.
        name.setText("  ");
        dialog.findViewById(R.id.button_right).performClick();
        assertEquals(manager.getString(R.string.sku_please_input_cate_name), ShadowToast.getTextOfLatestToast());
        name.setText("Crisps");
        dialog.findViewById(R.id.button_right).performClick();
        Wait.until(() -> "Crisps".equals(field("categories", "categoryUID", "cat-3", "categoryName")));

        tab(2);
        waitForRows(R.id.lv_cates, 4);
        row(R.id.lv_cates, 0).findViewById(R.id.btn_delete).performClick();
        // The server refuses to delete a category that still has goods, and its message becomes
        // the toast text.
        Wait.until(() -> "The category still has goods".equals(ShadowToast.getTextOfLatestToast()));
        View crisps = row(R.id.lv_cates, 2);
        // Row 3 is built after row 2 is kept, so the click below checks that a row's delete acts
        // on its own category and not on the row built last.
        row(R.id.lv_cates, 3);
        crisps.findViewById(R.id.btn_delete).performClick();
        waitForRows(R.id.lv_cates, 3);
        assertNull(server.find("categories", "categoryUID", "cat-3"));
        // After the delete, the preference classify holds the removed category's name.
        assertEquals("Crisps", pref("classify"));
    }

    @Test
    public void aProductIsEditedAddedAndTakenOffSale() throws Exception {
        // The editor opens p-1 in edit mode with a known stock; price and category then come from
        // the server.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SkuGoodsEditActivity.class)
                .putExtra("key_goodsid", "p-1").putExtra("key_stock", "120").putExtra("key_is_goods_edit_type", true);
        SkuGoodsEditActivity editor = Robolectric.buildActivity(SkuGoodsEditActivity.class, edit).setup().get();
        EditText price = (EditText) editor.findViewById(R.id.et_goods_price);
        Spinner category = (Spinner) editor.findViewById(R.id.sp_goods_category);
        // Price and spinner fill in separately, so the wait covers both before anything is read.
        Wait.until(() -> price.getText().length() > 0 && category.getAdapter() != null);
        assertEquals("3.50", price.getText().toString());
        assertEquals(0, category.getSelectedItemPosition());
        price.setText("3.80");
        ((EditText) editor.findViewById(R.id.et_goods_stock)).setText("99");
        // Spinner position 1 is stored as storeCategoryID cat-2, as the assertions below confirm.
        category.setSelection(1);
        editor.findViewById(R.id.btn_goods_save).performClick();
        Wait.until(editor::isFinishing);
        assertEquals("3.80", field("products", "productUID", "p-1", "defaultPrice"));
        assertEquals("99", field("products", "productUID", "p-1", "stock"));
        assertEquals("cat-2", field("products", "productUID", "p-1", "storeCategoryID"));

        SkuNewGoodsEditAddActivity adder = Robolectric.buildActivity(SkuNewGoodsEditAddActivity.class).setup().get();
        Wait.until(() -> ((Spinner) adder.findViewById(R.id.sp_goods_category)).getAdapter() != null);
        adder.findViewById(R.id.btn_goods_save).performClick();
        // With name and price empty, the adder only shows a toast.
        assertEquals(adder.getString(R.string.goods_fill_in), ShadowToast.getTextOfLatestToast());
        ((EditText) adder.findViewById(R.id.et_goods_name)).setText("Dumplings");
        ((EditText) adder.findViewById(R.id.et_goods_price)).setText("12.00");
        adder.findViewById(R.id.btn_goods_save).performClick();
        Wait.until(adder::isFinishing);
        // The new product is stored under the signed-in outlet, outlet-1.
        assertEquals("outlet-1", field("products", "name", "Dumplings", "salesOutletUID"));

        // Gson builds the item with only id, name and stock set; that is all the off-sale screen
        // is given.
        SkuGoodsItem item = new Gson().fromJson("{\"uniqueID\":\"p-2\",\"name\":\"Rice 5kg\",\"stock\":\"30\"}", SkuGoodsItem.class);
        Intent off = new Intent(RuntimeEnvironment.getApplication(), SkuUndercarriageActivity.class).putExtra("SkuGoodsItem", item);
        SkuUndercarriageActivity undercarriage = Robolectric.buildActivity(SkuUndercarriageActivity.class, off).setup().get();
        undercarriage.findViewById(R.id.btn_undercarriage_confirm).performClick();
        Wait.until(undercarriage::isFinishing);
        // Confirming sets p-2's status on the server to 4, the same value the off-shelf button
        // gives.
        assertEquals("4", field("products", "productUID", "p-2", "status"));
    }

    @Test
    public void theSearchHistoryShowsAtMostTen() {
        List<String> history = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            history.add("item " + i);
        }
        // Fifteen entries go in, but the adapter reports ten.
        assertEquals(10, new HistoryAdapter(RuntimeEnvironment.getApplication(), history).getCount());
    }

    @Test
    public void aGoodsRowTakesAClearedOrOverlongCount() throws Exception {
        openManager();
        ListView list = (ListView) manager.findViewById(R.id.lv_goods);
        View row = list.getAdapter().getView(0, null, list);
        EditText number = (EditText) row.findViewById(R.id.edit_number);
        // An emptied count must not break either button; pressing add from empty gives 1.
        number.setText("");
        row.findViewById(R.id.img_reduce).performClick();
        number.setText("");
        row.findViewById(R.id.img_add).performClick();
        assertEquals("1", number.getText().toString());
        // Eleven digits are more than an int holds; the bean's stock keeps 1.
        number.setText("99999999999");
        assertEquals("1", ((SkuStockBean) list.getAdapter().getItem(0)).getStock());
    }
}
