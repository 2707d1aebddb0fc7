/*
 * Report destinations with distinct bit values (1, 2, 4, 8), each mapped to a platform by name
 * prefix.
 */
package com.q1.common.reporter;

public enum ReportTarget {

    BC_START(1 << 0),
    BC_USER(1 << 1),
    THINKING_SDK(1 << 2),
    THINKING_GAME(1 << 3);

    private final int value;

    ReportTarget(int value) {
        this.value = value;
    }

    /**
     * THINKING_GAME starts with THINKING, so it gives THINKING; null gives null and no prefix
     * match gives ALL.
     */
    public static Platform getTargetPlatform(ReportTarget target) {
        if (target == null) {
            return null;
        }
        for (Platform platform : Platform.values()) {
            if (target.name().startsWith(platform.name())) {
                return platform;
            }
        }
        return Platform.ALL;
    }

    public int getValue() {
        return value;
    }

    public enum Platform {
        BC, THINKING, ALL
    }
}
