package com.q1.sdk.common.model;

import com.q1.sdk.common.interf.ThirdMapC;

/**
 * The map choice keeps no data of its own: the MapInfo comes with each call.
 */
public class ThirdMapM implements ThirdMapC.M {
}
