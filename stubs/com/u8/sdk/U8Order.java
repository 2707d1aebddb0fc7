// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk;

/**
 * A single-pay order of the channel (no field is read by the SDK).
 */
public class U8Order {
}
