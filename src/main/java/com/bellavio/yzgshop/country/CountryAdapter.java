/*
 * Backs a list of SortedCountry rows, each showing name and number, with a letter header on the
 * first row of each section. A section is the upper-cased first character of sortLetter, used as
 * an int char code; getSectionForPosition and getPositionForSection convert between rows and
 * sections, the latter by a linear scan. Headers appear once per group only when equal sort
 * letters are adjacent, as sorting with PinyinComparator leaves them.
 */
package com.bellavio.yzgshop.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortedCountry> countries;
    private Context context;

    public CountryAdapter(Context context, List<SortedCountry> countries) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if (countries == null) {
            this.countries = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, so changes to it show after
            // notifyDataSetChanged.
            this.countries = countries;
        }
    }

    public int getCount() {
        return this.countries.size();
    }

    public Object getItem(int position) {
        return countries.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final SortedCountry mContent = countries.get(position);
        // Rows are inflated once and then reused, with their child views cached in the ViewHolder
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coogame_country_item, null);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.country_catalog);
            viewHolder.nameView =  (TextView) convertView.findViewById(R.id.country_name);
            viewHolder.numberView =  (TextView) convertView.findViewById(R.id.country_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example with sort letters A, A, B: position 2 has section 'B', whose first row is 2, so
        // its header shows; position 1 has section 'A', first found at 0, so its header is hidden.
        final int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mContent.sortLetter);
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(this.countries.get(position).name);
        viewHolder.numberView.setText(this.countries.get(position).number);
        return convertView;
    }

    public static class ViewHolder {
        public TextView catalogView;
        public TextView nameView;
        public TextView numberView;
    }

    public Object[] getSections() {
        return null;
    }

    public int getPositionForSection(int sectionIndex) {
        // Section index 42 maps straight to the first row without scanning.
        if (sectionIndex == 42) {
            return 0;
        }
        // Returns the first row whose upper-cased sort letter matches, or -1 when none does; each
        // sortLetter must be non-null and non-empty, or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = this.countries.get(i).sortLetter;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the char code, so sort letter "b" gives 'B', which is 66.
     */
    public int getSectionForPosition(int position) {
        // Upper-cased as in getPositionForSection, so both name the same section.
        return this.countries.get(position).sortLetter.toUpperCase(Locale.CHINESE).charAt(0);
    }

    public void updateCountries(List<SortedCountry> newCountries) {
        if (newCountries == null) {
            countries = new ArrayList<>();
        } else {
            countries = newCountries;
        }
        // Refreshes the bound list view after the swap.
        notifyDataSetChanged();
    }
}
