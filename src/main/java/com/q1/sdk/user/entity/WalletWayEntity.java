/*
 * Holds the list of withdraw ways. All fields are read through getters only, and nothing here sets
 * them.
 */
package com.q1.sdk.user.entity;

import java.util.List;

/**
 * Withdraw ways of a red packet (UserApi.getWithdrawMain).
 */
public class WalletWayEntity {
    private List<TypeListBean> typeList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * One withdraw way: an int id, a display name, and an amount kept as a long.
     */
    public static class TypeListBean {
        private int typeId;
        private String typeName;
        private long amount;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getAmount() {
            return amount;
        }
    }
}
