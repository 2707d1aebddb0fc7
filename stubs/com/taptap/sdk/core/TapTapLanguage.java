/*
 * Stand-in for TapTap's SDK language choice (TapTap cannot run here).
 */
package com.taptap.sdk.core;

public enum TapTapLanguage {
    AUTO, ZH_HANS, ZH_HANT, EN
}
