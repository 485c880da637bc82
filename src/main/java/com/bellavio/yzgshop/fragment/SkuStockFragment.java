/*
 * Each instance shows one of two lists, chosen by the OFF_SHELF argument. The on-shelf page uses
 * SkuStockAdapter with a save button; the off-shelf page uses SkuStockAdapter2 with the button
 * hidden. load runs on every onResume and after any activity result: it fetches the matching list
 * from SalesOutletApi and refills the backing list in place before notifying its adapter.
 * saveStock collects items whose newStock differs from stock, sends them with updateStock behind a
 * loading dialog, and reloads on success. The host activity must be a SkuBaseActivity, since
 * results go to SkuResultHandler with it.
 */
package com.bellavio.yzgshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuStockAdapter;
import com.bellavio.yzgshop.adapter.SkuStockAdapter2;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.bellavio.yzgshop.bean.SkuStockBean;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * One page of the stock screen: the goods on the shelf with their stock counts to change and save
 * (updateStock), or the goods off the shelf ("下") to put back.
 */
public class SkuStockFragment extends Fragment {
    public static final String OFF_SHELF = "off_shelf";

    /**
     * Both lists are final and handed to the adapters at creation, and load refills them in place
     * rather than building new lists.
     */
    private final LinkedList<SkuGoodsItem> goods = new LinkedList<>();
    private final List<SkuStockBean> offShelf = new LinkedList<>();
    /**
     * Only one of the two adapters is ever created, matching the page kind; the other stays null,
     * so code must check isOffShelfPage before using either.
     */
    private SkuStockAdapter stockAdapter;
    private SkuStockAdapter2 offShelfAdapter;

    /**
     * The page kind goes into the fragment's arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static SkuStockFragment newInstance(boolean offShelfPage) {
        SkuStockFragment fragment = new SkuStockFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(OFF_SHELF, offShelfPage);
        fragment.setArguments(arguments);
        return fragment;
    }

    private boolean isOffShelfPage() {
        // getArguments() is null for a fragment not built through newInstance, and this line would
        // then throw a NullPointerException.
        return getArguments().getBoolean(OFF_SHELF);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_stock, container, false);
        ListView list = (ListView) view.findViewById(R.id.lv_sku_stock);
        View save = view.findViewById(R.id.btn_sku_stock_save);
        if (isOffShelfPage()) {
            offShelfAdapter = new SkuStockAdapter2(getActivity(), offShelf);
            offShelfAdapter.setListener(new SkuStockAdapter2.SkuStockListener() {
                @Override
                public void onSettingClick(int position) {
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
            });
            list.setAdapter(offShelfAdapter);
            // The off-shelf page has nothing to save, so its button is hidden and never wired.
            save.setVisibility(View.GONE);
        } else {
            stockAdapter = new SkuStockAdapter(getActivity(), goods);
            list.setAdapter(stockAdapter);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveStock();
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page comes back to the front, so changes made on other screens
        // show up.
        load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from any started activity triggers a reload, whatever its request or result
        // code.
        load();
    }

    private String outlet() {
        // Read again from preferences on every call rather than cached, so each request uses the
        // outlet uid stored at that moment.
        return PreferenceUtil.getString(getActivity(), PreferenceConst.PRE_NAME, PreferenceConst.SKU_SALESOUTLET_UID, "");
    }

    public void load() {
        // Captured once so that the request and the result handler agree on the page kind.
        final boolean offShelfPage = isOffShelfPage();
        if (offShelfPage) {
            PreferenceUtil.putString(getActivity(), PreferenceConst.PRE_NAME, "isAll", "");
        }
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // Every argument except the outlet is fixed, so each load makes the same request
                // and its result replaces the list instead of extending it.
                return offShelfPage ? api.searchStoreProducts(outlet(), "", "4", "", "1", "50")
                        : api.getStoreGoodsList(outlet(), "", "1", "50");
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // isAdded stops a reply that arrives after the fragment has left its activity from
                // touching getActivity or the adapters. When handleResult returns false, the lists
                // keep their old rows.
                if (!isAdded() || !SkuResultHandler.handleResult(result, (SkuBaseActivity) getActivity())) {
                    return null;
                }
                // The unchecked casts assume the API returns a list of the page's bean type.
                // Because of erasure, a different element type would only fail later, when an item
                // is read.
                List<?> rows = (List<?>) result.getResultData();
                if (offShelfPage) {
                    offShelf.clear();
                    // Since clear runs first, a null result data empties the list instead of
                    // keeping the old rows.
                    if (rows != null) {
                        offShelf.addAll((List<SkuStockBean>) rows);
                    }
                    offShelfAdapter.notifyDataSetChanged();
                } else {
                    goods.clear();
                    if (rows != null) {
                        goods.addAll((List<SkuGoodsItem>) rows);
                    }
                    stockAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }).execute();
    }

    /** Sends the changed counts (newStock) of the shelf's goods. */
    private void saveStock() {
        final JSONArray stockInfo = new JSONArray();
        try {
            for (SkuGoodsItem item : goods) {
                // The comparison is on text. With stock "12", a newStock of 12 gives "12" and is
                // skipped, while 15 gives "15" and is sent as {"uniqueID": …, "stock": 15}. A
                // stock of "012" or null counts as changed even at 12.
                if (!String.valueOf(item.getNewStock()).equals(item.getStock())) {
                    stockInfo.put(new JSONObject().put("uniqueID", item.getUniqueID()).put("stock", item.getNewStock()));
                }
            }
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and no message is shown.
            return;
        }
        // When nothing changed, no request is made and the user gets a toast instead.
        if (stockInfo.length() == 0) {
            ToastUtils.showToast(R.string.stock_unchanged);
            return;
        }
        DialogHelper.showLoading(getActivity(), R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // All changed items go as one JSON array text, for example
                // [{"uniqueID":"a","stock":15}].
                return SalesOutletApi.getInstance().updateStock(outlet(), stockInfo.toString());
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // The loading dialog is dismissed first, whatever the reply, so it never stays up
                // once a reply arrives.
                DialogHelper.dismissLoading();
                // Unlike load, this handler does not test isAdded, so it assumes the fragment is
                // still attached to a SkuBaseActivity when the reply arrives.
                if (SkuResultHandler.handleResult((ResultBean) value, (SkuBaseActivity) getActivity())) {
                    ToastUtils.showToast(R.string.update_success);
                    // Refetches the list so the saved counts replace the edited ones on screen.
                    load();
                }
                return null;
            }
        }).execute();
    }
}
