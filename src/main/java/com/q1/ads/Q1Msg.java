package com.q1.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message relayed by MyService between its clients.
 */
public class Q1Msg implements Parcelable {
    private final String content;

    public Q1Msg(String content) {
        this.content = content;
    }

    protected Q1Msg(Parcel in) {
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Q1Msg> CREATOR = new Creator<Q1Msg>() {
        @Override
        public Q1Msg createFromParcel(Parcel in) {
            return new Q1Msg(in);
        }

        @Override
        public Q1Msg[] newArray(int size) {
            return new Q1Msg[size];
        }
    };
}
