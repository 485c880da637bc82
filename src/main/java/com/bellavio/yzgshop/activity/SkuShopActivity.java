/*
 * Builds the home screen: a menu grid chosen by app version, an unread-message badge that opens
 * SkuOrderNewsActivity, and a promotions list with a header that toggles a stored flag. Every
 * onResume reloads three results in one ActionTask and applies them in order. The unread count
 * goes to the badge, the running promotion's note to the header, and the current outlet's
 * promotion entries to the list. The list and its adapter share the promotions field, which is
 * cleared and refilled on each reload.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.ShopGridAdapter;
import com.bellavio.yzgshop.adapter.SkuLessContentAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.LessContentBean;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.PromotionInfoBean;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.util.AppModeUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The home screen after sign-in: the menu grid (the merchant's or the clerk's), the unread-message
 * badge, which opens the messages, and the store's running promotions.
 */
public class SkuShopActivity extends SkuBaseActivity {
    /**
     * Each row pairs a drawable with a string resource; the merchant version gets these four
     * cells.
     */
    private static final int[][] MERCHANT_MENU = {{R.drawable.menu_goods, R.string.menu_goods},
            {R.drawable.menu_orders, R.string.menu_orders}, {R.drawable.menu_ship, R.string.menu_ship},
            {R.drawable.menu_receipt, R.string.menu_receipt}};
    /**
     * Any other version gets these six cells, which add recharge and stores.
     */
    private static final int[][] CLERK_MENU = {{R.drawable.menu_goods, R.string.menu_goods},
            {R.drawable.menu_orders, R.string.menu_orders}, {R.drawable.menu_recharge, R.string.menu_recharge},
            {R.drawable.menu_receipt, R.string.menu_receipt}, {R.drawable.menu_ship, R.string.menu_ship},
            {R.drawable.menu_stores, R.string.menu_stores}};

    TextView tvMessageNum;

    private final List<LessContentBean> promotions = new ArrayList<>();
    private SkuLessContentAdapter promotionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_shop);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_sku_shop_title)).setText(R.string.sku_home_title);
        ArrayList<HashMap<String, Object>> menu = new ArrayList<>();
        // Each cell becomes a map with the keys ItemImage and ItemText for ShopGridAdapter. The
        // text is turned into a string here, while the image stays a resource id.
        for (int[] item : AppModeUtil.isMerchantVersion() ? MERCHANT_MENU : CLERK_MENU) {
            HashMap<String, Object> cell = new HashMap<>();
            cell.put("ItemImage", item[0]);
            cell.put("ItemText", getString(item[1]));
            menu.add(cell);
        }
        ((GridView) findViewById(R.id.gv_sku_shop_menu)).setAdapter(new ShopGridAdapter(this, menu));
        tvMessageNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SkuShopActivity.this, SkuOrderNewsActivity.class));
            }
        });
        promotionAdapter = new SkuLessContentAdapter(this, promotions);
        ((ListView) findViewById(R.id.lv_sku_shop_promotions)).setAdapter(promotionAdapter);
        findViewById(R.id.tv_sku_shop_promotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the header flips the stored "onclickTop" value and then redraws the
                // list. A missing value counts as "false", so the first tap stores "true" and the
                // next stores "false" again.
                String expanded = PreferenceUtil.getString(SkuShopActivity.this, PreferenceConst.PRE_NAME, "onclickTop", "false");
                PreferenceUtil.putString(SkuShopActivity.this, PreferenceConst.PRE_NAME, "onclickTop",
                        String.valueOf("false".equals(expanded)));
                promotionAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The current store's status, as sign-in or the store choice saved it. */
    public String getShopState() {
        return PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SHOP_STATUS, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the badge and the promotions current after the user
        // returns from messages or other screens.
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // The second action relies on this array order: unread count, running promotion,
                // outlets.
                return new ResultBean[]{api.getUnReadAnnouncements(), api.getRunningPromotions("1"),
                        api.getAllSalesOutlets(1, 50, AppModeUtil.isPartnerMode())};
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean[] results = (ResultBean[]) value;
                if (SkuResultHandler.handleResult(results[0], SkuShopActivity.this)) {
                    // The count is cast straight to Integer, and the badge is hidden when the
                    // count is zero or less.
                    int count = (Integer) results[0].getResultData();
                    tvMessageNum.setText(getString(R.string.sku_message_count, count));
                    tvMessageNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
                // The promotion result does not go through handleResult. Its note is used only
                // when the result is non-null with code "1000", and any other result blanks the
                // header.
                boolean running = results[1] != null && "1000".equals(results[1].getResultCode());
                ((TextView) findViewById(R.id.tv_sku_shop_promotion)).setText(running ? ((PromotionInfoBean) results[1].getResultData()).getNote() : "");
                // The list is cleared before the outlet check, so a failed outlet request leaves
                // it empty rather than stale.
                promotions.clear();
                if (results[2] != null && "1000".equals(results[2].getResultCode())) {
                    String outlet = PreferenceUtil.getString(SkuShopActivity.this, PreferenceConst.PRE_NAME,
                            PreferenceConst.SKU_SALESOUTLET_UID, "");
                    for (SkuStoreInfo store : (List<SkuStoreInfo>) results[2].getResultData()) {
                        // Only the outlet matching the saved UID adds entries, and only when both
                        // its promotion data and its entry list are present; that outlet's entries
                        // are then added in full.
                        if (store.getSalesOutletUID().equals(outlet) && store.getPromotionData() != null
                                && store.getPromotionData().getLessContent() != null) {
                            promotions.addAll(store.getPromotionData().getLessContent());
                        }
                    }
                }
                promotionAdapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }
}
