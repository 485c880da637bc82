/*
 * Three string labels for a country, each defaulting to empty.
 */
package com.bellavio.yzgshop.country;

public class CountryAlias {
    public String alias = "";// 别名
    public String shortName = "";// 短名
    public String remark = "";// 备注
}
