package com.q1.sdk.common.model;

import com.q1.sdk.common.interf.ThirdShareC;

/**
 * The share sheet keeps no data of its own: the share info comes with each call.
 */
public class ThirdShareM implements ThirdShareC.M {
}
