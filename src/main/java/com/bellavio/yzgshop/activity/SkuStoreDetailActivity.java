/*
 * Shows whether the store is open or resting, and lets the owner pick up to MAX_TAGS service tags
 * from the platform's full tag list. onResume loads the store detail and the tag list in one
 * background run and passes both to showChosen, which rebuilds chosen from the store's tag uids.
 * Adding or deleting a tag never edits chosen directly: saveTags sends the whole new list, and
 * showChosen redraws from the uids the server returns. Both grids share the lists all and chosen
 * with their adapters, so those lists are only cleared and refilled, never replaced.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.ServiceLabelAdapter;
import com.bellavio.yzgshop.adapter.ServiceLabelTextAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.BusinessCategoryTagsBean;
import com.bellavio.yzgshop.bean.SkuStoreModel;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The store's overview: its status, the links to its status, quick pay and business types, and
 * its service tags (at most 5), chosen from the platform's tags.
 */
public class SkuStoreDetailActivity extends SkuBaseActivity {
    /**
     * Upper bound checked before each add; deleting a tag is never limited.
     */
    static final int MAX_TAGS = 5;

    RelativeLayout rlStoreStatus;
    RelativeLayout rlQuickBuy;
    TextView tvStatus;

    /**
     * Always a subset of all, holding the same bean objects, kept in the order of all by
     * showChosen.
     */
    private final List<BusinessCategoryTagsBean> chosen = new ArrayList<>();
    private final List<BusinessCategoryTagsBean> all = new ArrayList<>();
    private ServiceLabelAdapter chosenAdapter;
    private ServiceLabelTextAdapter allAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_detail);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.store_detail_title));
        chosenAdapter = new ServiceLabelAdapter(this, chosen);
        chosenAdapter.setOnTagDeleteListener(new ServiceLabelAdapter.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(String tagUid, String label) {
                // Builds the list without the deleted uid and saves it; chosen itself stays as it
                // is until the server answers.
                List<BusinessCategoryTagsBean> kept = new ArrayList<>();
                for (BusinessCategoryTagsBean tag : chosen) {
                    if (!tag.getCategoryTagUID().equals(tagUid)) {
                        kept.add(tag);
                    }
                }
                saveTags(kept);
            }
        });
        allAdapter = new ServiceLabelTextAdapter(this, all);
        ((GridView) findViewById(R.id.gv_store_detail_tags)).setAdapter(chosenAdapter);
        GridView allTags = (GridView) findViewById(R.id.gv_store_detail_all_tags);
        allTags.setAdapter(allAdapter);
        allTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With five tags chosen every tap is refused, even a tap on a tag that is already
                // chosen.
                if (chosen.size() >= MAX_TAGS) {
                    ToastUtils.showToast(R.string.store_tags_max);
                    return;
                }
                // contains relies on the bean's equals; a tag already chosen is ignored and
                // nothing is saved.
                if (!chosen.contains(all.get(position))) {
                    List<BusinessCategoryTagsBean> more = new ArrayList<>(chosen);
                    more.add(all.get(position));
                    saveTags(more);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The outlet uid is read once, before the background call starts.
        final String outlet = StoreSetting.outlet(this);
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean detail = SalesOutletApi.getInstance().getStoreDetail(outlet);
                // A failed detail result is returned as is, so StoreSetting.run reports its error
                // and the tag call is skipped.
                if (detail == null || !"1000".equals(detail.getResultCode())) {
                    return detail;
                }
                ResultBean tags = SalesOutletApi.getInstance().getBusinessCategoryTags(outlet);
                if (tags != null && "1000".equals(tags.getResultCode())) {
                    // Packs the store detail and the tag list into the tags result, so the success
                    // action gets both as an Object array; a failed tag result is returned
                    // unchanged and reported instead.
                    tags.setResultData(new Object[]{detail.getResultData(), tags.getResultData()});
                }
                return tags;
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                SkuStoreModel store = (SkuStoreModel) ((Object[]) value)[0];
                // Status "1" shows as open; any other value shows as resting.
                tvStatus.setText("1".equals(store.getStatus()) ? R.string.store_open : R.string.store_resting);
                all.clear();
                all.addAll((List<BusinessCategoryTagsBean>) ((Object[]) value)[1]);
                // all must be refilled first, because showChosen picks the chosen tags out of all
                // by uid.
                showChosen(store.getCategoryTagsUniqueIDList());
                return null;
            }
        });
    }

    /**
     * Walks all and keeps each tag whose uid is in uids, so uids missing from all are dropped and
     * a null list leaves nothing chosen; both adapters are then notified.
     */
    private void showChosen(List<String> uids) {
        chosen.clear();
        for (BusinessCategoryTagsBean tag : all) {
            if (uids != null && uids.contains(tag.getCategoryTagUID())) {
                chosen.add(tag);
            }
        }
        chosenAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the complete tag list to setCategoryTags; on success the returned data is taken as the
     * list of chosen uids and redrawn through showChosen.
     */
    private void saveTags(final List<BusinessCategoryTagsBean> tags) {
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().setCategoryTags(StoreSetting.outlet(SkuStoreDetailActivity.this), tags);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                showChosen((List<String>) value);
                return null;
            }
        });
    }

    /**
     * Opens the store status screen; onQuickBuy and onBusinessType below open their screens the
     * same way.
     */
    public void onClickStatus() {
        startActivity(new Intent(this, SkuStoreStatusActivity.class));
    }

    public void onQuickBuy() {
        startActivity(new Intent(this, SkuQuickBuyActivity.class));
    }

    public void onBusinessType() {
        startActivity(new Intent(this, SkuBussTypeActivity.class));
    }
}
