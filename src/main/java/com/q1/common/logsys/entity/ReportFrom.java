package com.q1.common.logsys.entity;

/**
 * Source of a tracking event: the SDK's own events are checked against the delivered SDK white
 * list, the game's events against the game black list.
 */
public enum ReportFrom {
    FROM_SDK, FROM_GAME
}
