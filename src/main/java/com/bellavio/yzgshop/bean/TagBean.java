/*
 * Wraps one configuration value String, which is null until setConfigValue is called.
 */
package com.bellavio.yzgshop.bean;

public class TagBean {

    private String configValue;

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getConfigValue() {
        return configValue;
    }
}
