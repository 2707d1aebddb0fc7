/*
 * Stand-in for the marker D8/R8 put on the companion classes it made for interface defaults
 * (the *$_CC files); it carries no behaviour.
 */
package com.android.tools.r8.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
