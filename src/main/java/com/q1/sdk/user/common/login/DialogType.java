/*
 * Links dialog classes to short type constants, so code holding a dialog's class can look up its
 * type.
 */
package com.q1.sdk.user.common.login;

import android.app.Dialog;

import com.q1.sdk.common.ui.base.BaseReportDialog;
import com.q1.sdk.user.ui.AccountLoginRegisterDialog;
import com.q1.sdk.user.ui.addiction.AuthenticationDialog;

public enum DialogType {
    /**
     * 账号登录注册
     */
    LA(AccountLoginRegisterDialog.class),
    /**
     * 实名认证
     */
    RN(AuthenticationDialog.class)
    ;
    private final Class<? extends Dialog> dialogClass;

    DialogType(Class<? extends BaseReportDialog> dialogClass){
        this.dialogClass = dialogClass;
    }

    /**
     * Matches by exact class equality, so a subclass of a listed dialog, an unlisted class or null
     * all give null.
     */
    public static DialogType findByDialogClass(Class type){
        for(DialogType dialogType: values()){
            if(dialogType.dialogClass.equals(type)){
                return dialogType;
            }
        }
        return null;
    }
}
