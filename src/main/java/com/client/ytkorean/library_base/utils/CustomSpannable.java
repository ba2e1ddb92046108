package com.client.ytkorean.library_base.utils;

/**
 * A text whose spans can be removed; the two-argument removeSpan ignores its flags.
 */
public interface CustomSpannable {

    void removeSpan(Object what);

    default void removeSpan(Object what, int flags) {
        removeSpan(what);
    }
}
