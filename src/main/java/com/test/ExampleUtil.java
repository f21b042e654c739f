/*
 * Tells whether a string is null or has no characters.
 */
package com.test;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
