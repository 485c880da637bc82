package com.bellavio.yzgshop.activity;

class SkuWebActivity$1 implements Runnable {
    SkuWebActivity activity;

    // Makes the hidden view visible again
    @Override
    public void run() {
        // 0 is View.VISIBLE. mHideView must still be bound when this runs.
        this.activity.mHideView.setVisibility(0);
    }
}
