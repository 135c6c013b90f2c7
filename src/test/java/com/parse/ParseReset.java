package com.parse;

/**
 * Robolectric creates the app for every test in one JVM, and Parse keeps static state that a second
 * initialize refuses: tests drop it after each test through Parse's own package-private destroy().
 */
public final class ParseReset {
    public static void destroy() {
        Parse.destroy();
    }
}
