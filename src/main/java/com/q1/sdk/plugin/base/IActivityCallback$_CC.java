package com.q1.sdk.plugin.base;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 8, versionHash = "7a5b85d3ee2e0991ca3502602e9389a98f55c0576b887125894a7ec03823f8d3")
public final class IActivityCallback$_CC {
    @Deprecated
    public static void $default$onCreate(IActivityCallback callback) {
        // Delegates to the one-argument onCreate, passing null as its argument.
        callback.onCreate(null);
    }
}
