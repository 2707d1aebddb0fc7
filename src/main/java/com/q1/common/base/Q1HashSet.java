package com.q1.common.base;

import java.util.LinkedHashSet;

/**
 * Serializable set that keeps insertion order, so a removed and re-added element moves to the end.
 */
public class Q1HashSet<E> extends LinkedHashSet<E> {
    private static final long serialVersionUID = 1L;
}
