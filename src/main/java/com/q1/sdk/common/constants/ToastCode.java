/*
 * Builds user-facing error codes from three numbers. The module digit is followed by the source
 * and the detail, each padded to at least two digits. The enums list the allowed modules and
 * sources and the known details with their messages, and the two factory methods pair a module
 * with a detail enum.
 */
package com.q1.sdk.common.constants;

import java.util.Locale;

/**
 * A user-facing error: errorCode is module + source + detail (e.g. "20108" = login, BC, param 08),
 * errorMsg the plain message, toastMsg the message shown with its code.
 */
public class ToastCode {
    public enum CodeModule {
        INIT(1), LOGIN(2), AUTH(3), PAY(4);

        final int code;

        CodeModule(int code) {
            this.code = code;
        }
    }

    public enum CodeFrom {
        BC(1), WEIXIN(2), QQ(3), TAPTAP(4), DOUYIN(5);

        final int code;

        CodeFrom(int code) {
            this.code = code;
        }
    }

    public enum CodeDetailInit {
        BC_CONFIG_02(2, "没有可用的登录方式，请检查登录配置");

        final int code;
        final String msg;

        CodeDetailInit(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public enum CodeDetailLogin {
        BC_PARAM_08(8, "登录状态异常，请重新登录"),
        BC_PARAM_11(11, "登录已取消");

        final int code;
        final String msg;

        CodeDetailLogin(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public final String errorCode;
    public final String errorMsg;
    public final String toastMsg;

    public ToastCode(CodeModule module, CodeFrom from, int detail, String msg) {
        // Example: getInitCode(BC, BC_CONFIG_02) formats 1, 1 and 2 as "10102". A detail above 99
        // would take three digits and lengthen the code.
        this.errorCode = String.format(Locale.US, "%d%02d%02d", module.code, from.code, detail);
        this.errorMsg = msg;
        // toastMsg is the plain message followed by the code in brackets, for example msg +
        // "(10102)".
        this.toastMsg = msg + "(" + errorCode + ")";
    }

    public static ToastCode getInitCode(CodeFrom from, CodeDetailInit detail) {
        return new ToastCode(CodeModule.INIT, from, detail.code, detail.msg);
    }

    public static ToastCode getLoginCode(CodeFrom from, CodeDetailLogin detail) {
        return new ToastCode(CodeModule.LOGIN, from, detail.code, detail.msg);
    }
}
