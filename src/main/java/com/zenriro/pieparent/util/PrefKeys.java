/*
 * Holds key names for PrefStore lookups; the fields are public, static and not final, so any code
 * can reassign them.
 */
package com.zenriro.pieparent.util;

public class PrefKeys {
    public static String jidKey="jid";
    public static String jpwdKey="jpwd";

    public static String classIdKey="CLASS_ID";
    public static String classNameKey="className";
    public static String countryIdKey="COUNTRY_ID";
    public static String boardKey="board";
    public static String classNameLabelKey="CLASS_NAME";

}
