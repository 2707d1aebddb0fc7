/*
 * Callback interface whose single method, msgResult, hands a Q1Msg result to the implementer.
 */
package com.q1.ads.callback;

import com.q1.ads.Q1Msg;

public interface Q1AdsCallback {

    void msgResult(Q1Msg q1Msg);
}
