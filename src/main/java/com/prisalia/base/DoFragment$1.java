package com.prisalia.base;

/**
 * Forwards action bar clicks to the given fragment's handleActionBarClick.
 */
class DoFragment$1 implements DoActionBar.ActionBarListener
{

    final DoFragment doFragment;

    DoFragment$1(DoFragment dofragment)
    {
        doFragment = dofragment;
    }

    @Override
    public void onActionBarClick()
    {
        doFragment.handleActionBarClick();
    }
}
