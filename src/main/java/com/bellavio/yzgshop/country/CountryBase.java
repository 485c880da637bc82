/*
 * Country name, number and pinyin. The constructor derives normalizedNumber by removing hyphens
 * and whitespace, so "+1 23-4" becomes "+1234"; a null number leaves it null.
 */
package com.bellavio.yzgshop.country;

public class CountryBase {
    public String name;
    public String number;
    public String normalizedNumber;// 标准号码
    public String pinyin;

    public CountryBase(String name, String number, String pinyin) {
        this.name = name;
        this.number = number;
        this.pinyin = pinyin;

        if (number != null) {
            this.normalizedNumber = number.replaceAll("\\-|\\s", "");
        }
    }
}
