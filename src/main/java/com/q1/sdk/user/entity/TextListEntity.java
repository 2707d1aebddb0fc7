/*
 * Holds only a list of strings, with no getter or setter in this class.
 */
package com.q1.sdk.user.entity;

import java.util.List;

/**
 * Second-level menu texts answered by UserApi.requestSecondMenu.
 */
public class TextListEntity {
    private List<String> textList;
}
