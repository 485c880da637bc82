/*
 * Adds a product, or edits or publishes one that was given through the intent. onCreate reads the
 * extras and pre-fills the form, then starts loadCategories, which fills the store category
 * spinner. selectCategory runs after the pre-fill and again after the load, so the saved store
 * category is selected whichever of the two finishes last. SkuOriginalCateActivity returns the
 * platform category. save validates the form, sends add or modify depending on whether productUID
 * is set, and closes the screen with RESULT_OK on success.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuStoreGoodsCate;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a product (addStoreProduct), or, opened with a productUID and its fields, edits or
 * publishes that product into the store (modifyStoreProduct): name, price, stock, barcode, the
 * store category and the platform category.
 */
public class SkuNewGoodsEditAddActivity extends SkuBaseActivity {
    /**
     * Request code that marks the platform category pick in onActivityResult.
     */
    private static final int PICK_CHANNEL_CATEGORY = 1;

    /**
     * Null means a new product; any value switches the title, the pre-fill and save to the edit
     * path.
     */
    protected String productUID;
    protected List<String> pictures = new ArrayList<>();
    /**
     * Stays empty until a platform category is picked, and is sent as an empty value in that case.
     */
    protected String channelCategoryID = "";
    protected String storeCategoryID = "";
    private final List<SkuStoreGoodsCate> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_goods_edit);
        Intent intent = getIntent();
        productUID = intent.getStringExtra("productUID");
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this,
                getString(productUID == null ? R.string.goods_add_title : R.string.goods_edit_title));
        if (productUID != null) {
            // Without this extra storeCategoryID is null, and selectCategory then matches nothing.
            storeCategoryID = intent.getStringExtra("storeCategories");
            String pics = intent.getStringExtra("productPics");
            if (!TextUtils.isEmpty(pics)) {
                // Only the first picture is kept. For a list text such as ["u1","u2"], the
                // brackets and quotes are removed, leaving u1,u2, and the first part, u1, is kept.
                pictures.add(pics.replace("[", "").replace("]", "").replace("\"", "").split(",")[0]);
            }
            // Stock and barcode are not among the extras, so they start empty even when editing.
            show(intent.getStringExtra("productName"), intent.getStringExtra("productPrice"), "", "",
                    intent.getStringExtra("productCategoryName"));
        }
        findViewById(R.id.btn_goods_channel_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SkuNewGoodsEditAddActivity.this, SkuOriginalCateActivity.class), PICK_CHANNEL_CATEGORY);
            }
        });
        findViewById(R.id.btn_goods_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        loadCategories();
    }

    protected void show(String name, String price, String stock, String barcode, String channelCategory) {
        ((EditText) findViewById(R.id.et_goods_name)).setText(name);
        ((EditText) findViewById(R.id.et_goods_price)).setText(price);
        ((EditText) findViewById(R.id.et_goods_stock)).setText(stock);
        ((EditText) findViewById(R.id.et_goods_barcode)).setText(barcode);
        ((TextView) findViewById(R.id.tv_goods_channel_category)).setText(channelCategory);
        // When this runs from onCreate the categories are usually not loaded yet, so the loop
        // finds nothing; loadCategories calls it again later.
        selectCategory();
    }

    private void loadCategories() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getGoodsCategories();
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuNewGoodsEditAddActivity.this) && result.getResultData() != null) {
                    // Categories are appended, and the spinner rows are built from the same list,
                    // so spinner position i is categories.get(i).
                    categories.addAll((List<SkuStoreGoodsCate>) result.getResultData());
                    List<String> names = new ArrayList<>();
                    for (SkuStoreGoodsCate cate : categories) {
                        names.add(cate.getCategoryName());
                    }
                    ((Spinner) findViewById(R.id.sp_goods_category)).setAdapter(
                            new ArrayAdapter<>(SkuNewGoodsEditAddActivity.this, android.R.layout.simple_spinner_item, names));
                    // Applies the saved store category now that the spinner has rows.
                    selectCategory();
                }
                return null;
            }
        }).execute();
    }

    private void selectCategory() {
        // If several categories share the UID, the last one is selected.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryUID().equals(storeCategoryID)) {
                ((Spinner) findViewById(R.id.sp_goods_category)).setSelection(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier platform category and its label unchanged.
        if (requestCode == PICK_CHANNEL_CATEGORY && resultCode == RESULT_OK) {
            channelCategoryID = data.getStringExtra("categoryID");
            ((TextView) findViewById(R.id.tv_goods_channel_category)).setText(data.getStringExtra("categoryName"));
        }
    }

    private static String text(View view) {
        // The view must be an EditText; the text is trimmed of surrounding spaces.
        return ((EditText) view).getText().toString().trim();
    }

    private void save() {
        final String name = text(findViewById(R.id.et_goods_name));
        final String price = text(findViewById(R.id.et_goods_price));
        final String stock = text(findViewById(R.id.et_goods_stock));
        final String barcode = text(findViewById(R.id.et_goods_barcode));
        int selected = ((Spinner) findViewById(R.id.sp_goods_category)).getSelectedItemPosition();
        // The spinner reports a negative position when it has no selection, for example before the
        // categories arrive, so save is refused until one exists. Stock and barcode may be empty.
        if (name.isEmpty() || price.isEmpty() || selected < 0) {
            ToastUtils.showToast(R.string.goods_fill_in);
            return;
        }
        // Index lookup works because the spinner rows were built in the order of categories.
        final String category = categories.get(selected).getCategoryUID();
        // The product is tied to the outlet saved under SKU_SALESOUTLET_UID; an empty text goes
        // through if none is stored.
        final String outlet = PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SALESOUTLET_UID, "");
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // The add and modify calls take their arguments in different orders: in modify,
                // productUID comes before channelCategoryID, and stock sits further along.
                return productUID == null
                        ? api.addStoreProduct(outlet, "", barcode, name, "", price, pictures, category, "", "",
                        channelCategoryID, "", stock, "false", "", "", "", "", "", "")
                        : api.modifyStoreProduct(outlet, "", barcode, name, "", price, pictures, category, "", "",
                        productUID, channelCategoryID, "", "", "false", "", "", stock, "", "", "", "");
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuNewGoodsEditAddActivity.this)) {
                    ToastUtils.showToast(R.string.update_success);
                    // RESULT_OK tells the opening screen that the product was saved; on failure
                    // the form stays open for another try.
                    setResult(RESULT_OK);
                    finish();
                }
                return null;
            }
        }).execute();
    }
}
