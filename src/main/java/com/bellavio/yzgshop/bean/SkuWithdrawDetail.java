/*
 * Describes one withdrawal request and its approval history: amount, bank, account, note, apply
 * time and ID, plus a list of RecordsBean steps with status, description and time. Gson's
 * @SerializedName maps the JSON key "withdrawCode" onto withdrawID. Most getters turn a stored
 * null into "", so callers can display them without null checks. withdrawDescription and the
 * record list are the exceptions and return whatever was stored.
 */
package com.bellavio.yzgshop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuWithdrawDetail {
    /**
     * No default and no null guard in its getter, unlike the fields below, so it reads null until
     * set.
     */
    private String withdrawDescription;
    /**
     * The "" default covers only a freshly built instance. A setter given null still stores null,
     * which is why each getter repeats the null check.
     */
    private String withdrawAmount = "";
    private String bankName = "";
    private String accountNO = "";
    private String withdrawNote = "";
    private String applyTime = "";
    /**
     * Gson reads and writes this field only under the key "withdrawCode", so a payload keyed
     * "withdrawID" leaves it at its "" default.
     */
    @SerializedName("withdrawCode")
    private String withdrawID = "";

    /**
     * Null until set, and its getter returns it unguarded, so a caller iterating it must check for
     * null.
     */
    private List<RecordsBean> withdrawApproveRecords;

    public String getWithdrawDescription() {
        return withdrawDescription;
    }

    public void setWithdrawDescription(String withdrawDescription) {
        this.withdrawDescription = withdrawDescription;
    }

    /**
     * Example: after setWithdrawAmount(null) this returns "", while the field itself still holds
     * null.
     */
    public String getWithdrawAmount() {
        return withdrawAmount == null ? "" : withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNO() {
        return accountNO == null ? "" : accountNO;
    }

    public void setAccountNO(String accountNO) {
        this.accountNO = accountNO;
    }

    public String getWithdrawNote() {
        return withdrawNote == null ? "" : withdrawNote;
    }

    public void setWithdrawNote(String withdrawNote) {
        this.withdrawNote = withdrawNote;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getWithdrawID() {
        return withdrawID == null ? "" : withdrawID;
    }

    public void setWithdrawID(String withdrawID) {
        this.withdrawID = withdrawID;
    }

    public List<RecordsBean> getWithdrawApproveRecords() {
        return withdrawApproveRecords;
    }

    public void setWithdrawApproveRecords(List<RecordsBean> withdrawApproveRecords) {
        this.withdrawApproveRecords = withdrawApproveRecords;
    }

    /**
     * One approval step. All three Strings default to "", and their getters map null to "", the
     * same guard the outer class uses.
     */
    public static class RecordsBean {
        private String withdrawStatusDescription = "";
        private String approveTime = "";
        private String withdrawStatus = "";

        public String getWithdrawStatusDescription() {
            return withdrawStatusDescription == null ? "" : withdrawStatusDescription;
        }

        public void setWithdrawStatusDescription(String withdrawStatusDescription) {
            this.withdrawStatusDescription = withdrawStatusDescription;
        }

        public String getApproveTime() {
            return approveTime == null ? "" : approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public String getWithdrawStatus() {
            return withdrawStatus == null ? "" : withdrawStatus;
        }

        public void setWithdrawStatus(String withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }
    }
}
