/*
 * Gives the code string under which a login type's trace events are reported.
 */
package com.q1.sdk.common.constants.enums;

/**
 * A login type that knows the code its trace events are reported under.
 */
public interface ILoginTypeUIEnum {
    String getLoginTypeUI();
}
