/*
 * Converts a name to an uppercase, toneless pinyin string for sorting. Each Chinese character
 * becomes its first pinyin4j reading, each other letter is uppercased, and anything else becomes
 * "#".
 */
package com.teltavia.leadscloud.lib.sortlist;

import android.text.TextUtils;
import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PingYinUtil {
    /**
     * A shared format is set once in the static block: uppercase, no tone marks, and ü written as
     * v.
     */
    private final static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * 设置格式
     */
    static {
        // 大写
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // 不带声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 将 “ü” 输出为 “v”
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 获取拼音
     *
     */
    public static String getPingYin(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty input maps to "#", so callers still get a one-character key.
            return "#";
        }
        char[] chars = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        try {
            // For example, "王a1" becomes "WANG" + "A" + "#" = "WANGA#".
            for (char c : chars) {
                if (isChineseCharacter(c)) {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (pinyin != null && pinyin.length != 0) {
                        // Characters with several readings take only the first reading pinyin4j
                        // returns.
                        sb.append(pinyin[0]);
                    } else {
                        Log.e("PY", "获取拼音失败：" + str + " -> " + c);
                        sb.append("#");
                    }
                } else {
                    // 非中文，直接输出
                    if (Character.isAlphabetic(c)) {
                        sb.append(Character.toUpperCase(c));
                    } else {
                        sb.append("#");
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // If conversion throws, the part built before the exception is returned.
        return sb.toString();
    }

    private static boolean isChineseCharacter(char c) {
        // The range covers the basic CJK Unified Ideographs block, and ideographs outside it go to
        // the non-Chinese branch.
        return '\u4E00' <= c && c <= '\u9FA5';
    }
}
