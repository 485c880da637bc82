/*
 * Supplies a view pager's pages from a list of SkuStockFragment given at construction. The page
 * count is the list size, or 0 if the list is null.
 */
package com.bellavio.yzgshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellavio.yzgshop.fragment.SkuStockFragment;
import com.bellavio.yzgshop.util.LogUtil;

import java.util.ArrayList;

/**
 * Pages come from the fragments it is given.
 */
public class SkuStockPagerAdapter extends FragmentPagerAdapter{
   private ArrayList<SkuStockFragment> fragments;

   @Override
    public Fragment getItem(int position) {
        // Logs every page request under the tag "stock" with the position asked for.
        LogUtil.log("stock","getItem  position=="+position);
        // Returns the fragment at that index of the given list; an index at or past the list size
        // makes get throw.
        return fragments!=null?fragments.get(position):null;
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size():0;
    }

    /**
     * Keeps the list reference, so later changes to that list change what getCount and getItem
     * return.
     */
    public SkuStockPagerAdapter(FragmentManager fm, ArrayList<SkuStockFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
