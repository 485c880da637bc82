/*
 * Keeps radio buttons at any depth inside this vertical layout exclusive by walking the whole view
 * tree on each check(id) and setting every button from its id.
 */
package com.bellavio.yzgshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A vertical group whose radio buttons may sit inside nested layouts and still act as one group.
 */
public class MyRadioGroup extends LinearLayout {
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Checks the radio button with this id and unchecks the others. */
    public void check(int id) {
        check(this, id);
    }

    /**
     * Depth-first walk: a button is checked exactly when its id matches, so an id that matches
     * none unchecks them all; other view groups are searched recursively.
     */
    private static void check(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                check((ViewGroup) child, id);
            }
        }
    }
}
