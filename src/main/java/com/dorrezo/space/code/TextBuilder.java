/*
 * Starts a StringBuilder from two strings so callers can append more.
 */
package com.dorrezo.space.code;

import text.StringConcatenator;

public final class TextBuilder {

    public static StringBuilder concat(String part1, String part2) {
        return StringConcatenator.join(part1, part2);
    }
}
