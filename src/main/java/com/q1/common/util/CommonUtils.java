/*
 * Bit-flag test helper; a zero flag always yields true.
 */
package com.q1.common.util;

public class CommonUtils {
    /**
     * True when every bit of flag is set in value.
     */
    public static boolean hasFlag(long value, long flag) {
        return (value & flag) == flag;
    }
}
