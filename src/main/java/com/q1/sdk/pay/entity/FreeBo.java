/*
 * Carries the result of a free-order step: a message, a code, a local error code and a flag
 * telling whether a query was made. It implements Parcelable so it can travel in a Bundle or
 * Intent. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.q1.sdk.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

public class FreeBo implements Parcelable {
    /**
     * Static patch hook checked in writeToParcel.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String message;
    private int code;
    /**
     * 本地错误码
     */
    private int localCode;


    /**
     * 是否进行了查询
     */
    private boolean hasDispatch;


    public FreeBo() {
    }

    /**
     * Parameters run localCode, code, message, unlike the field order; hasDispatch stays false.
     */
    public FreeBo(int localCode, int code, String message) {
        this.message = message;
        this.code = code;
        this.localCode = localCode;
    }

    /**
     * Reads in the exact order writeToParcel writes: message, code, localCode, hasDispatch.
     */
    public FreeBo(Parcel in) {
        message = in.readString();
        code = in.readInt();
        localCode = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        hasDispatch = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the anonymous creator has its own patch hook.
     */
    public static final Creator<FreeBo> CREATOR = new Creator<FreeBo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FreeBo createFromParcel(Parcel in) {
            PatchProxyResult pacthProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 70, new Class[]{Parcel.class}, FreeBo.class);
            if (pacthProxyResult.isSupported) {
                return (FreeBo) pacthProxyResult.result;
            } else {

                return new FreeBo(in);
            }
        }

        @Override
        public FreeBo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new FreeBo[size];
        }
    };

    public int getCode() {
        return code;
    }

    public int getLocalCode() {
        return localCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isHasDispatch() {
        return hasDispatch;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHasDispatch(boolean hasDispatch) {
        this.hasDispatch = hasDispatch;
    }

    public void setLocalCode(int localCode) {
        this.localCode = localCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles the write, nothing is written here.
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)}, this, changeQuickRedirect, false, 69, new Class[]{Parcel.class,int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeInt(localCode);
        dest.writeByte((byte) (hasDispatch ? 1 : 0));
    }
}
