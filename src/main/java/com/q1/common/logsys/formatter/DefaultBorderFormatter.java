package com.q1.common.logsys.formatter;

/**
 * Draws a border around the non-null segments, one divider between segments.
 */
public class DefaultBorderFormatter {
    private static final String TOP = "╔═══════════════════════════════════════════";
    private static final String DIVIDER = "╟───────────────────────────────────────────";
    private static final String BOTTOM = "╚═══════════════════════════════════════════";

    public String format(String[] segments) {
        StringBuilder sb = new StringBuilder(TOP);
        boolean first = true;
        for (String segment : segments) {
            if (segment == null) {
                continue;
            }
            if (!first) {
                sb.append('\n').append(DIVIDER);
            }
            first = false;
            for (String line : segment.split("\n")) {
                sb.append('\n').append("║ ").append(line);
            }
        }
        return sb.append('\n').append(BOTTOM).toString();
    }
}
