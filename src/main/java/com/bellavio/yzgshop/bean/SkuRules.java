/*
 * Built by hand through setters; no field has a getter, so the object can only be read back by
 * reflection. Amounts, ratios and scores all stay strings. Nothing here checks that minScore is at
 * most maxScore, that bands don't overlap, or that the two lists match in length.
 */
package com.bellavio.yzgshop.bean;

import java.util.List;

/**
 * The wholesale rules for points recharge: limits, profit ratio, score bands and discounts.
 */
public class SkuRules {
    private String createTime;
    private String updateTime;
    private String description;
    private String maxWholesaleAmount;
    private String maxWholesaleAmountPerMonth;
    /**
     * The ratio is stored as text, and no scale such as percent or fraction is fixed here.
     */
    private String merchantProfitRatio;
    private String status;
    /**
     * Both lists are stored as given, without copying, so later changes to a passed list show
     * here; either list may be null.
     */
    private List<SaleRulesBean> saleRules;
    private List<SaleRulesInfo> saleRuleInfos;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxWholesaleAmount(String maxWholesaleAmount) {
        this.maxWholesaleAmount = maxWholesaleAmount;
    }

    public void setMaxWholesaleAmountPerMonth(String maxWholesaleAmountPerMonth) {
        this.maxWholesaleAmountPerMonth = maxWholesaleAmountPerMonth;
    }

    public void setMerchantProfitRatio(String merchantProfitRatio) {
        this.merchantProfitRatio = merchantProfitRatio;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSaleRules(List<SaleRulesBean> saleRules) {
        this.saleRules = saleRules;
    }

    public void setSaleRuleInfos(List<SaleRulesInfo> saleRuleInfos) {
        this.saleRuleInfos = saleRuleInfos;
    }

    /**
     * A score band and its ratio.
     */
    public static class SaleRulesBean {
        /**
         * A band is just its two bounds as text; whether they are inclusive is not decided here.
         */
        private String minScore;
        private String maxScore;
        private String ratio;

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * A wholesale amount and its discount.
     */
    public static class SaleRulesInfo {
        /**
         * One amount-to-discount pair, which, like the bands, can only be set and is never
         * validated.
         */
        private String wholesaleAmount;
        private String discount;

        public void setWholesaleAmount(String wholesaleAmount) {
            this.wholesaleAmount = wholesaleAmount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
