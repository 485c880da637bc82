/*
 * Inflates view_title_bar into itself and keeps its title view; the two-argument setTitle also
 * makes a click on the left area finish the given activity.
 */
package com.bellavio.yzgshop.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

/**
 * The screens' title bar: a back side (ll_titlebar_left), the title and a right side
 * (ll_titlebar_right).
 */
public class TitleBarView extends LinearLayout {
    private final TextView titleView;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this bar and findViewById
        // can reach the title.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleView = (TextView) findViewById(R.id.tv_titlebar_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Sets the title, and the back side closes the activity.
     */
    public void setTitle(final Activity activity, String title) {
        setTitle(title);
        // Each call replaces the left area's listener, which holds a reference to the activity.
        findViewById(R.id.ll_titlebar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
