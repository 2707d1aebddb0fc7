package com.q1.sdk.user.contract.updatepass;

/**
 * Presenter of the update-password flow: it checks the old password, shows the next pages, or
 * shows a tip.
 */
public interface UpdatePassPresenterApi {
    void getConfigData(Object config);

    void updateOldPass(String oldPass);

    void showUpdateOldPassPage(String oldPass);

    void showBindOrUpdatePage();

    void showTip(String tip);
}
