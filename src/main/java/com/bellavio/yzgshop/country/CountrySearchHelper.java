/*
 * Derives one-letter sort keys and filters a country list by a search term. Terms starting with a
 * digit, '/' or '+' are matched as numbers; any other term is matched case-insensitively against
 * name, pinyin, alias and short name. Entries with a null name or number are skipped, and an entry
 * already collected is not added twice.
 */
package com.bellavio.yzgshop.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 根据搜索关键字匹配国家
 */
public class CountrySearchHelper {
    PinyinHelper pinyinHelper = PinyinHelper.getInstance();
    String chineseRegex = "[\\u4E00-\\u9FA5]+";

    /**
     * 获取sort key的首字母
     */
    public String getSortLetter(String sortKey) {
        // Example: " beijing" gives "B", a key starting with a Chinese character or a digit gives
        // "#", and a null or blank key gives null.
        String letter = "#";
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        // 获取汉字的拼音首字母
        String pinyin = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (pinyin.matches("[A-Z]")) {
            letter = pinyin.toUpperCase(Locale.CHINESE);
        }

        return letter;
    }

    public List<SortedCountry> filterCountries(String term, List<SortedCountry> countries) {
        List<SortedCountry> filt = new ArrayList<>();
        // Example: "+86" or "8 6" takes the number branch; term must be non-null, or matches
        // throws.
        if (term.matches("^([0-9]|[/+]).*")) {
            String itemStrNumber;
            // Hyphens and whitespace are dropped so the term lines up with normalizedNumber, so
            // "1-23" becomes "123".
            itemStrNumber = term.replaceAll("\\-|\\s", "");
            for (SortedCountry item : countries) {
                if ((item.number != null) && (item.name != null)) {
                    // In this branch the name is matched against the unchanged term,
                    // case-sensitively.
                    if ((item.normalizedNumber.contains(itemStrNumber) || item.name.contains(term))
                            && !filt.contains(item)) {
                        filt.add(item);
                    }
                }
            }
        } else {
            for (SortedCountry item : countries) {
                if (item.number != null && item.name != null) {
                    // pinyin, extra.alias and extra.shortName must be non-null here; spaces are
                    // removed from pinyin only, so "bei jing" matches the term "beijing".
                    if ((item.name.toLowerCase(Locale.CHINESE).contains(term.toLowerCase(Locale.CHINESE))
                            || item.pinyin.toLowerCase(Locale.CHINESE).replace(" ", "").contains(term.toLowerCase(Locale.CHINESE))
                            || item.extra.alias.toLowerCase(Locale.CHINESE).contains(term.toLowerCase(Locale.CHINESE))
                            || item.extra.shortName.toLowerCase(Locale.CHINESE).contains(term.toLowerCase(Locale.CHINESE)))
                            && !filt.contains(item)) {
                        filt.add(item);
                    }
                }
            }
        }

        return filt;
    }
}
