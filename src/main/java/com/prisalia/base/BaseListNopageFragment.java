/*
 * List fragment without page controls that inflates a list layout with a top area and an error
 * view that also serves as the list's empty view. Error text and image can be set before the views
 * exist: the setters store the value while errorImage is still null, and initViews applies it
 * after finding the views. initViews connects the reload text to loadFirstPage, attaches the
 * adapter from BasePageFragment and calls the subclass hooks in a fixed order.
 */
package com.prisalia.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalia.R;

@SuppressWarnings("unused")
public abstract class BaseListNopageFragment<T> extends
        BasePageFragment<T> {

    private LinearLayout topLayout;
    protected ListView listView;

    private RelativeLayout errorLayout;
    private ImageView errorImage;
    private TextView reloadText;

    /**
     * Values stored before initViews runs; -1 and the empty string mean nothing is pending.
     */
    private String pendingText = "";
    private int pendingTextRes = -1;
    private int pendingImageRes = -1;


    @Override
    protected void initTopLayout(LinearLayout topLayout) {

    }

    /**
     * Replaces any earlier error content and stretches the new view to the full width of
     * errorLayout.
     */
    protected void setErrorView(View errorView) {
        errorLayout.removeAllViews();
        errorLayout.addView(errorView);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    protected void initListHeader(ListView lv) {

    }

    protected final void setErrorText(String text) {
        // errorImage is null until initViews runs, so the text is stored here and applied there.
        if (errorImage == null) {
            pendingText = text;
            return;
        }
        reloadText.setText(text);

    }

    protected final void setErrorTextRes(int textResId) {
        if (errorImage == null) {
            pendingTextRes = textResId;
            return;
        }
        reloadText.setText(textResId);
    }

    protected final void setErrorImageRes(int drawableRes) {
        if (errorImage == null) {
            pendingImageRes = drawableRes;
            return;
        }
        errorImage.setImageResource(drawableRes);
    }

    protected void initListView(ListView listView) {
    }

    int headerCount = 0;
    @Override
    protected void initViews() {
        rootView = View.inflate(activity, R.layout.prisalia_base_fragment_listnopage,
                null);

        topLayout = (LinearLayout) findView(R.id.base_fragment_listview_top_ll);
        listView = (ListView) findView(R.id.base_lv);
        errorLayout = (RelativeLayout) findView(R.id.base_error_rl);
        errorImage = (ImageView) findView(R.id.base_error_iv);
        reloadText = (TextView) findView(R.id.base_reload_tv);


        errorLayout.setVisibility(View.GONE);

        findView(R.id.base_reload_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reload text requests page 0 again, and the list is replaced when the
                // reply arrives.
                loadFirstPage();
            }
        });

        // With the error layout as empty view, ListView shows it whenever the adapter has no rows,
        // such as after a failed or empty first page.
        listView.setEmptyView(errorLayout);

        initListHeader(listView);
        initListView(listView);

        listView.setAdapter(adapter);

        // Values stored by the setters before the views existed are applied now that errorImage is
        // set.
        if (pendingImageRes != -1) {
            setErrorImageRes(pendingImageRes);
        }
        if (pendingTextRes != -1) {
            setErrorTextRes(pendingTextRes);
        }
        if (pendingText != null && !TextUtils.isEmpty(pendingText)) {
            setErrorText(pendingText);
        }
        // Attaching the adapter while dataList is still empty lets ListView show the empty view;
        // hiding it again keeps the error layout off screen while the first page loads.
        errorLayout.setVisibility(View.GONE);

        initTopLayout(topLayout);
        // onLoaded runs last, after every view and hook has been set up.
        onLoaded();
    }

    @Override
    protected void showData() {
        // 空实现

    }

    /**
     * Index 0 is the first page, which loadPage turns into pageNum 1.
     */
    protected void loadFirstPage() {
        loadPage(0);
    }
}
