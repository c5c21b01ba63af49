package com.dranerel.intelligent.elevator.connect.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Splits s at every sep and keeps every field, empty ones included, so positions and counts
     * match the text: "0,,1," gives ["0", "", "1", ""]. The list can be changed.
     */
    public static List<String> parseStringToList(String s, String sep) {
        return new ArrayList<>(Arrays.asList(s.split(Pattern.quote(sep), -1)));
    }

    /**
     * Splits s at every sep and drops the empty fields: "0,,1," gives ["0", "1"]. The list can be
     * changed.
     */
    public static List<String> parseStringToList1(String s, String sep) {
        List<String> list = new ArrayList<>();
        for (String field : s.split(Pattern.quote(sep))) {
            if (!field.isEmpty()) {
                list.add(field);
            }
        }
        return list;
    }

    /**
     * Joins the entries with sep between them; the reverse of parseStringToList.
     */
    public static String listToString(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * "" for null and for the text "null" (what "" + null gives), else s.
     */
    public static String nullToEmptyString(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /**
     * A batch number for one collection run: the time as yyyyMMddHHmmss followed by 4 random
     * digits.
     */
    public static String generateBatch() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())
                + String.format(Locale.ROOT, "%04d", new Random().nextInt(10000));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getsCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
