/*
 * Names of the trace events reported from the login, bind-phone and real-name pages. The enum
 * constant names are the event names themselves.
 */
package com.q1.sdk.common.constants.enums;

/**
 * Names of the login trace events, by page group.
 */
public class EventStreamEnum {
    public enum Login {
        LPShowSuc,
        LPEditPhone,
        LOShowSuc,
        PLShowSuc,
        phoneSingleSuc,
        phoneMultSuc
    }

    public enum Bind {
        BPShowSuc,
        BPEditPhone,
        BPSwitch,
        BPNext
    }

    public enum Auth {
        showUISuc,
        editName,
        editIDCard
    }
}
