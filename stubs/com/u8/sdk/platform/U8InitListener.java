// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * The one listener the game registers with U8Platform.init. Codes: init 1 ok / 2 failed; login
 * 4 ok / 5 failed; pay 10 paid / 11 failed / 33 cancelled / 34 unknown; onResult 27 or 29 real-name
 * value, 2000 DouYin ad id info.
 */
public interface U8InitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken uToken);

    void onSwitchAccount(UToken uToken);

    void onLogout();

    void onPayResult(int code, String msg);

    void onSinglePayResult(int code, U8Order order);

    void onProductQueryResult(List<ProductQueryResult> list);

    void onResult(int code, String msg);

    void onDestroy();
}
