/*
 * Country entry with an alias record created empty and a sortLetter, left unset here, that
 * sorting, sections and filtering read.
 */
package com.bellavio.yzgshop.country;

public class SortedCountry extends CountryBase {
    public CountryAlias extra = new CountryAlias();
    public String sortLetter;

    public SortedCountry(String name, String number, String pinyin) {
        super(name, number, pinyin);
    }
}
