/*
 * Immutable holder of a logo URI, an sid string and a selected-store flag. The constructor takes
 * them in the order URI, flag, sid, not in field order.
 */
package com.bellavio.yzgshop.bean.eventbus;

public class UpdateLogoEvent {
    private String logoUri = "";
    private String sid = "";
    private boolean isSelectedStore;

    public UpdateLogoEvent(String logoUri, boolean isSelectedStore, String sid) {
        this.logoUri = logoUri;
        this.isSelectedStore = isSelectedStore;
        this.sid = sid;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public boolean isSelectedStore() {
        return isSelectedStore;
    }

    public String getSid() {
        return sid;
    }
}
