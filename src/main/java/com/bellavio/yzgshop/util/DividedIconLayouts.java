/*
 * Builds small vertical LinearLayouts that stack a 20 by 20 dp icon with thin 1 by 15 dp colored
 * bars, all sized through DensityUtils.dp2px. The three static factories differ only in which bars
 * they add and where each bar's color comes from. createDividedIcon puts a white bar above the
 * icon and a resource-colored bar below it. createDividedIconTwoColors takes both bar colors, and
 * createLeadingIcon adds only a bar above the icon. The returned layout has no parent; callers add
 * it where needed.
 */
package com.bellavio.yzgshop.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellavio.yzgshop.R;

/**
 * 创建带分隔线的图标布局
 */
public class DividedIconLayouts {

    /**
     * id is a drawable resource for the icon and id2 a color resource for the bar below it; the
     * bar above is fixed to the white color resource.
     */
    public static LinearLayout createDividedIcon(Context mContext, int id, int id2) {
        LinearLayout contain = new LinearLayout(mContext);
        contain.setOrientation(LinearLayout.VERTICAL);
        // Centering keeps the narrow bars on the same vertical line as the middle of the icon.
        contain.setGravity(Gravity.CENTER);

        View view = new View(mContext);
        // One dp wide and fifteen dp tall, turned into pixels so the bar keeps its size across
        // screen densities.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), DensityUtils.dp2px(mContext, 15));
        view.setLayoutParams(params);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        contain.addView(view);


        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(id);
        ViewGroup.LayoutParams img_params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        // Passing the params through addView gives the icon its fixed 20 by 20 dp box, whatever
        // the drawable's own size.
        contain.addView(imageView, img_params);

        View view2 = new View(mContext);
        ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), DensityUtils.dp2px(mContext, 15));
        view2.setLayoutParams(params2);
        // getColor reads a color resource here, so id2 must name a color, not a raw color value.
        view2.setBackgroundColor(mContext.getResources().getColor(id2));
        contain.addView(view2);

        return contain;
    }

    /**
     * Same layout as createDividedIcon, but id1 colors the bar above the icon instead of the fixed
     * white.
     */
    public static LinearLayout createDividedIconTwoColors(Context mContext, int id, int id1, int id2) {
        LinearLayout contain = new LinearLayout(mContext);
        contain.setOrientation(LinearLayout.VERTICAL);
        contain.setGravity(Gravity.CENTER);

        View view = new View(mContext);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), DensityUtils.dp2px(mContext, 15));
        view.setLayoutParams(params);
        view.setBackgroundColor(mContext.getResources().getColor(id1));
        contain.addView(view);


        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(id);
        ViewGroup.LayoutParams img_params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        contain.addView(imageView, img_params);

        View view2 = new View(mContext);
        ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), DensityUtils.dp2px(mContext, 15));
        view2.setLayoutParams(params2);
        view2.setBackgroundColor(mContext.getResources().getColor(id2));
        contain.addView(view2);

        return contain;
    }

    /**
     * Adds a single bar, colored by id2, above the icon; nothing is placed below, so the layout is
     * 15 dp shorter than the other two.
     */
    public static LinearLayout createLeadingIcon(Context mContext, int id, int id2) {
        LinearLayout contain = new LinearLayout(mContext);
        contain.setOrientation(LinearLayout.VERTICAL);
        contain.setGravity(Gravity.CENTER);

        View view2 = new View(mContext);
        ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), DensityUtils.dp2px(mContext, 15));
        view2.setLayoutParams(params2);
        view2.setBackgroundColor(mContext.getResources().getColor(id2));
        contain.addView(view2);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(id);
        ViewGroup.LayoutParams img_params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        contain.addView(imageView, img_params);

        return contain;
    }
}
