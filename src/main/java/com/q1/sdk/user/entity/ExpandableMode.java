/*
 * Models one group of a two-level list: a group name plus a list of ChildDataBean entries, each
 * holding only a child name.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ExpandableMode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is stored and returned by reference and is null until setChildData runs, so readers
     * must handle null and will see later changes to the list.
     */
    private List<ChildDataBean> ChildData;
    private String GroupName;

    public static class ChildDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String ChildName;

        public String getChildName() {
            return this.ChildName;
        }

        public void setChildName(String childName) {
            this.ChildName = childName;
        }
    }

    public List<ChildDataBean> getChildData() {
        return this.ChildData;
    }

    public String getGroupName() {
        return this.GroupName;
    }

    public void setChildData(List<ChildDataBean> childData) {
        this.ChildData = childData;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }
}
