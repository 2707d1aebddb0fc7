// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk;

/**
 * One product of a channel product query (no field is read by the SDK).
 */
public class ProductQueryResult {
}
