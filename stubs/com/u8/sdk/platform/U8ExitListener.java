// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
