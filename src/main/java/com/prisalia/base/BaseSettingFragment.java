/*
 * Builds a screen from a fixed layout that holds a content container and a button, then lets the
 * subclass fill the container.
 */
package com.prisalia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prisalia.R;

/*
 * 条目内容由子类动态添加到内容容器中的碎片
 */
@SuppressWarnings("deprecation")
public abstract class BaseSettingFragment extends BaseDoFragment {
    protected LinearLayout contentLayout;


    protected abstract void initViews();

    /**
     * 向列表容器中添加子项
     */
    protected abstract void initContent(LinearLayout container);

    @Override
    public final void initView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Inflating with no parent means the root's own layout parameters from the XML are not
        // applied here.
        rootView = inflater.inflate(R.layout.prisalia_base_fragment_setting,
                null);

        contentLayout = (LinearLayout) findView(R.id.base_fragment_content_ll);

        submitButton = (Button) findView(R.id.base_fragment_btn);

        // initViews runs before initContent, so state set in initViews is ready when the container
        // is filled.
        initViews();
        initContent(contentLayout);
    }

    private Button submitButton;

}
