/*
 * Runs the goods management screen with four tabs: on-shelf goods, off-shelf goods, categories and
 * a category rename list. Tab clicks and onResume both go through refresh, which shows either the
 * goods panel or the category panel and reloads the matching data in the background. Goods
 * searches keep a newest-first history, saved in preferences as one newline-joined string. The
 * goods adapter calls back into this activity through SkuStockListener, and the rename adapter
 * through OnCateChangedListener.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.CateClassifyAdapter;
import com.bellavio.yzgshop.adapter.CateManageAdapter;
import com.bellavio.yzgshop.adapter.HistoryAdapter;
import com.bellavio.yzgshop.adapter.SkuStockAdapter2;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuStockBean;
import com.bellavio.yzgshop.bean.SkuStoreGoodsCate;
import com.bellavio.yzgshop.listeners.SkuGoodsEditClickListener;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The goods hub: the store's goods on and off the shelf, searched by name with a search history,
 * put on or off the shelf from their rows; the goods categories (edit, delete, add) and renaming
 * them in place.
 */
public class SkuGoodsMangerActivity extends SkuBaseActivity implements SkuStockAdapter2.SkuStockListener,
        CateManageAdapter.OnCateChangedListener {
    /**
     * Preference key of the search history. Entries are joined with newlines, so a name containing
     * a newline would come back as several entries on the next load.
     */
    static final String HISTORY = "goods_search_history";
    /**
     * Tab values equal the child index in ll_goods_tabs, because each child's click sets tab to
     * its own index; reordering the layout's children changes which tab each one opens.
     */
    static final int TAB_ON_SHELF = 0;
    static final int TAB_OFF_SHELF = 1;
    static final int TAB_CATEGORIES = 2;
    static final int TAB_RENAME = 3;

    private int tab = TAB_ON_SHELF;
    private final List<SkuStockBean> goods = new ArrayList<>();
    private final List<String> history = new ArrayList<>();
    /**
     * One list shared by both category adapters, so a single load feeds the category tab and the
     * rename tab alike.
     */
    private final List<SkuStoreGoodsCate> cates = new ArrayList<>();
    private SkuStockAdapter2 goodsAdapter;
    private HistoryAdapter historyAdapter;
    private CateClassifyAdapter cateAdapter;
    private CateManageAdapter renameAdapter;
    private EditText searchView;
    private ListView cateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_goods_manager);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.goods_title));
        searchView = (EditText) findViewById(R.id.et_goods_search);
        goodsAdapter = new SkuStockAdapter2(this, goods);
        goodsAdapter.setListener(this);
        ((ListView) findViewById(R.id.lv_goods)).setAdapter(goodsAdapter);
        // An empty saved string is skipped, because splitting it would add one empty entry to the
        // history.
        String saved = PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, HISTORY, "");
        if (!saved.isEmpty()) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        historyAdapter = new HistoryAdapter(this, history);
        historyAdapter.setDeleteListener(new HistoryAdapter.ItemDeleteListener() {
            @Override
            public void onItemDeleted(String item) {
                // Removes the first entry equal to the string and saves at once, so the preference
                // always matches what is shown.
                history.remove(item);
                saveHistory();
            }
        });
        ListView historyList = (ListView) findViewById(R.id.lv_goods_history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry puts it in the search box and runs a normal search, which also
                // moves it to the top.
                searchView.setText(history.get(position));
                search();
            }
        });
        cateAdapter = new CateClassifyAdapter(this, cates);
        renameAdapter = new CateManageAdapter(this, cates);
        renameAdapter.setListener(this);
        cateList = (ListView) findViewById(R.id.lv_cates);
        LinearLayout tabs = (LinearLayout) findViewById(R.id.ll_goods_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tab is set before refresh, which reads it to choose the panel and the data
                    // to load.
                    tab = index;
                    refresh();
                }
            });
        }
        findViewById(R.id.btn_goods_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.btn_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SkuGoodsMangerActivity.this, SkuNewGoodsEditAddActivity.class));
            }
        });
        findViewById(R.id.btn_cate_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SkuGoodsMangerActivity.this, SkuStoreClassifyAddActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means goods or categories added or edited on the screens
        // opened from here show up on return.
        refresh();
    }

    @Override
    public void onRefresh() {
        // Adapter callback; it reloads whichever tab is current.
        refresh();
    }

    private void refresh() {
        // Both shelf tabs share the goods panel; categories and rename share the category panel
        // and swap its adapter.
        boolean goodsTab = tab == TAB_ON_SHELF || tab == TAB_OFF_SHELF;
        findViewById(R.id.ll_goods_panel).setVisibility(goodsTab ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_cate_panel).setVisibility(goodsTab ? View.GONE : View.VISIBLE);
        if (goodsTab) {
            // Writes isAll as "up" on the on-shelf tab and as an empty string on the off-shelf
            // tab, before loading.
            PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, "isAll", tab == TAB_ON_SHELF ? "up" : "");
            // The current search text is reused, so switching between shelf tabs keeps the filter.
            loadGoods(searchView.getText().toString().trim());
        } else {
            cateList.setAdapter(tab == TAB_CATEGORIES ? cateAdapter : renameAdapter);
            loadCategories();
        }
    }

    /** Keeps the name at the top of the search history and searches the goods for it. */
    private void search() {
        String name = searchView.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // Removing before inserting at 0 keeps each name once: with history [a, b, c],
            // searching c gives [c, a, b]. A blank name still searches but leaves the history
            // alone.
            history.remove(name);
            history.add(0, name);
            saveHistory();
        }
        loadGoods(name);
    }

    private void saveHistory() {
        // Saved right after every change so the history outlives the activity, and the adapter is
        // refreshed here too.
        PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, HISTORY, TextUtils.join("\n", history));
        historyAdapter.notifyDataSetChanged();
    }

    private void loadGoods(final String name) {
        // Fixed when the load starts: the on-shelf tab sends "3" and any other tab "4", even if
        // the tab changes before the result arrives.
        final String status = tab == TAB_ON_SHELF ? "3" : "4";
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                String outlet = PreferenceUtil.getString(SkuGoodsMangerActivity.this, PreferenceConst.PRE_NAME,
                        PreferenceConst.SKU_SALESOUTLET_UID, "");
                return SalesOutletApi.getInstance().searchStoreProducts(outlet, name, status, "", "1", "50");
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // The list is cleared before the result is checked, so a failed or empty response
                // shows no goods rather than the previous ones.
                goods.clear();
                if (SkuResultHandler.handleResult(result, SkuGoodsMangerActivity.this) && result.getResultData() != null) {
                    goods.addAll((List<SkuStockBean>) result.getResultData());
                }
                goodsAdapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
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
                // As with goods, a failed response empties both category views.
                cates.clear();
                if (SkuResultHandler.handleResult(result, SkuGoodsMangerActivity.this) && result.getResultData() != null) {
                    cates.addAll((List<SkuStoreGoodsCate>) result.getResultData());
                }
                cateAdapter.notifyDataSetChanged();
                renameAdapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }

    /** A row's setting button edits that product. */
    @Override
    public void onSettingClick(int position) {
        // The position indexes the goods list the adapter was built on. The product's id and stock
        // go to the edit listener, which is invoked directly with a null view.
        SkuStockBean bean = goods.get(position);
        new SkuGoodsEditClickListener(this, bean.getUniqueID(), bean.getStock()).onClick(null);
    }

    @Override
    public void onQuantityChanged(int stockCount, String selectCount) {
    }

    @Override
    public void onItemChecked(int position, List<SkuStockBean> stocks) {
    }

    @Override
    public void onStocksChanged(List<SkuStockBean> stocks) {
    }
}
