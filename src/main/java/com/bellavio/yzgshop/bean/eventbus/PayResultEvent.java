/*
 * Immutable holder of one integer result code, set once by the constructor.
 */
package com.bellavio.yzgshop.bean.eventbus;

public class PayResultEvent {
    private int code = -1;

    public PayResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
