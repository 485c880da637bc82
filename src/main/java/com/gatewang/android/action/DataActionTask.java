/*
 * Adds nothing to ActionTask: both actions pass straight through, and execute, start and cancel
 * behave the same.
 */
package com.gatewang.android.action;

import com.gatewang.common.IDataAction;

/**
 * The same two-step contract as {@link ActionTask}, under the name its callers use.
 */
public class DataActionTask extends ActionTask {
    public DataActionTask(IDataAction work, IDataAction onResult) {
        super(work, onResult);
    }
}
