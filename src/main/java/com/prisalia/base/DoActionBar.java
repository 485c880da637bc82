/*
 * Looks up the bar, title and back button in the activity's current layout once, at construction,
 * so the activity must have set its content view first. Back-button clicks go to the single
 * listener; the other methods show, hide or expose these views.
 */
package com.prisalia.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.R;

/**
 * The title bar of the hosting activity's layout (prisalia_action_bar_activity): a title and a
 * back button whose clicks go to the listener.
 */
public class DoActionBar {

    public interface ActionBarListener {
        void onActionBarClick();
    }

    private final View bar;
    private final TextView title;
    private final ImageView back;

    public DoActionBar(Activity activity, final ActionBarListener listener) {
        bar = activity.findViewById(R.id.prisalia_action_bar);
        title = (TextView) activity.findViewById(R.id.prisalia_action_bar_title);
        back = (ImageView) activity.findViewById(R.id.prisalia_action_bar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionBarClick();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public View getTitleBar() {
        return bar;
    }

    public ImageView getBackButton() {
        return back;
    }

    public boolean isBackButton(View view) {
        return view == back;
    }

    public void setShowTitleBar(boolean show) {
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowBackButton(boolean show) {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the whole
        // bar.
        back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
