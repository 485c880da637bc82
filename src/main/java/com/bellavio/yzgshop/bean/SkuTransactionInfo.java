/*
 * Holds one transaction record: amount, time, operation type, budget type and description as
 * Strings that start as empty text, plus a month-view flag.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

/**
 * Every field, the flag included, belongs to the serialized form, since none is marked transient.
 */
public class SkuTransactionInfo implements Serializable {
    /**
     * The "" default lasts until a setter runs. A setter given null stores null, and the getters
     * return it as is.
     */
    private String amount = "";
    private String createTime = "";
    private String operationType = "";
    private String budgetType = "";
    private String operationDescription = "";

    /**
     * The only non-text field. It defaults to false and is read through isMonthView and written
     * through setMonthView, whose name drops the field's "is" prefix.
     */
    private boolean isMonthView;

    public boolean isMonthView() {
        return isMonthView;
    }

    public void setMonthView(boolean monthView) {
        isMonthView = monthView;
    }

    public String getOperationDescription() {
        return operationDescription;
    }

    public void setOperationDescription(String operationDescription) {
        this.operationDescription = operationDescription;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
