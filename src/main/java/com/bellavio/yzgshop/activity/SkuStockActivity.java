/*
 * Builds a two-page stock pager, with SkuStockFragment.newInstance(false) on page 0 and
 * newInstance(true) on page 1. The intent's flag chooses the opening page, and each child of the
 * tab row switches the pager to the page at its own index.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuStockPagerAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.fragment.SkuStockFragment;
import com.bellavio.yzgshop.view.TitleBarView;

import java.util.ArrayList;

/**
 * The stock screen: a page of the goods on the shelf with their stock counts, and a page of the
 * goods off the shelf, which the flag "下" opens.
 */
public class SkuStockActivity extends SkuBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_stock);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.stock_title));
        ArrayList<SkuStockFragment> pages = new ArrayList<>();
        pages.add(SkuStockFragment.newInstance(false));
        pages.add(SkuStockFragment.newInstance(true));
        final ViewPager pager = (ViewPager) findViewById(R.id.vp_sku_stock);
        pager.setAdapter(new SkuStockPagerAdapter(getSupportFragmentManager(), pages));
        // Only the flag "下" opens page 1; any other value, or no flag at all, opens page 0.
        pager.setCurrentItem("下".equals(getIntent().getStringExtra("flag")) ? 1 : 0);
        LinearLayout tabs = (LinearLayout) findViewById(R.id.ll_sku_stock_tabs);
        // Tab i maps to page i by its position in the row. The loop copies i into the final local
        // page so that each listener keeps its own index.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int page = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
    }
}
