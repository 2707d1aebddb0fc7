/*
 * Describes one red packet task as a mutable, serializable record: id, type, display name and
 * image, reward amount, description, status, sort order, type id and name, and mode. Fields are
 * only set and read back, with no checks, so any int status or type code is accepted as given.
 * RedPacketEntity keeps a list of these as its home-page task detail. toString prints all eleven
 * fields after first giving the patch proxy a chance to supply the text.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 红包任务的详细信息
 */
public class RedPacketTaskDetailEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int recordId;
    private int type;
    private String name;
    private String image;
    /**
     * The amount is a double here, while RedPacketEntity keeps its prize pool and wallet figures
     * as floats.
     */
    private double amount;
    private String desc;
    private int status;
    private int sort;
    private int typeId;
    private String typeName;
    /**
     * mode, sort, typeId and typeName mirror the four fields of
     * RedPacketEntity.RedPacketTasksBean.
     */
    private int mode;

    public double getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned as is. Otherwise the string lists the fields in
        // declaration order, with the four string fields quoted.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RedPacketTaskDetailEntity{" +
                "recordId=" + recordId +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", amount=" + amount +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", sort=" + sort +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", mode=" + mode +
                '}';
    }
}
