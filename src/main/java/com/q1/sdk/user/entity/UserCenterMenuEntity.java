/*
 * Models the user-center menu as a tree of mutable holders. The top-level entity has an id, a
 * name, a display percentage and a list of MenuEntryBean. Each entry carries int flags, a title,
 * icon, url, display conditions, its own text list and a list of SubItemsBean. Each SubItemsBean
 * repeats the entry fields but keeps its own children only as an untyped List<?>. TextListBean
 * supplies text lines and is used at both entry levels. Getters return the stored references, and
 * setters accept any value, including null lists.
 */
package com.q1.sdk.user.entity;

import android.app.Activity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 用户中心 每一项的实体 (type)
 */
public class UserCenterMenuEntity {
    /**
     * Each nested class declares its own static field with this name, and each toString passes its
     * own class's field to the proxy, not this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String name;
    private List<MenuEntryBean> menuEntry;
    /**
     * Starts at 1.0 rather than 0 until setPercentage replaces it, while the other three fields
     * start as null.
     */
    private double percentage = 1D;

    public String getId() {
        return id;
    }

    public List<MenuEntryBean> getMenuEntry() {
        return menuEntry;
    }

    public String getName() {
        return name;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenuEntry(List<MenuEntryBean> menuEntry) {
        this.menuEntry = menuEntry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    /**
     * One menu entry; because it is static, it can be built without an outer UserCenterMenuEntity.
     * Unlike its two nested classes it defines no toString, so it prints as the default class name
     * plus hash code.
     */
    public static class MenuEntryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * hasSubMenu, isNeedLogin and isNeedRefresh are int flags rather than booleans, and this
         * class neither reads them nor gives them a meaning.
         */
        private int hasSubMenu;
        private String icon;
        private int isNeedLogin;
        private int isNeedRefresh;
        private String itemId;
        private int itemType;
        /**
         * The condition strings are stored as given; nothing in this class evaluates them.
         */
        private List<String> showCondition;
        /**
         * This is the typed second level of the tree. Sub items hold their own children only as
         * List<?>, so any deeper level loses its element type.
         */
        private List<SubItemsBean> subItems;
        private List<TextListBean> textList;
        private String title;
        private String url;

        public int getHasSubMenu() {
            return hasSubMenu;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsNeedLogin() {
            return isNeedLogin;
        }

        public int getIsNeedRefresh() {
            return isNeedRefresh;
        }

        public String getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public List<String> getShowCondition() {
            return showCondition;
        }

        public List<SubItemsBean> getSubItems() {
            return subItems;
        }

        public List<TextListBean> getTextList() {
            return textList;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setHasSubMenu(int hasSubMenu) {
            this.hasSubMenu = hasSubMenu;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsNeedLogin(int isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public void setIsNeedRefresh(int isNeedRefresh) {
            this.isNeedRefresh = isNeedRefresh;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setShowCondition(List<String> showCondition) {
            this.showCondition = showCondition;
        }

        public void setSubItems(List<SubItemsBean> subItems) {
            this.subItems = subItems;
        }

        public void setTextList(List<TextListBean> textList) {
            this.textList = textList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Mirrors every field of MenuEntryBean one level down, but types subItems as List<?> and
         * adds a toString of its own.
         */
        public static class SubItemsBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int hasSubMenu;
            private String icon;
            private int isNeedLogin;
            private int isNeedRefresh;
            private String itemId;
            private int itemType;
            private List<String> showCondition;
            /**
             * The element type is unknown, so a caller must cast each element; toString still
             * prints the list through the list's own toString.
             */
            private List<?> subItems;
            /**
             * TextListBean here is the sibling class nested in MenuEntryBean, the same type the
             * entry level uses.
             */
            private List<TextListBean> textList;
            private String title;
            private String url;

            public int getHasSubMenu() {
                return hasSubMenu;
            }

            public String getIcon() {
                return icon;
            }

            public int getIsNeedLogin() {
                return isNeedLogin;
            }

            public int getIsNeedRefresh() {
                return isNeedRefresh;
            }

            public String getItemId() {
                return itemId;
            }

            public int getItemType() {
                return itemType;
            }

            /**
             * Unlike the getter on MenuEntryBean, this one takes an Activity; it returns the
             * stored list reference as is.
             */
            public List<String> getShowCondition(Activity activity) {
                return showCondition;
            }

            public List<?> getSubItems() {
                return subItems;
            }

            public List<TextListBean> getTextList() {
                return textList;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setHasSubMenu(int hasSubMenu) {
                this.hasSubMenu = hasSubMenu;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIsNeedLogin(int isNeedLogin) {
                this.isNeedLogin = isNeedLogin;
            }

            public void setIsNeedRefresh(int isNeedRefresh) {
                this.isNeedRefresh = isNeedRefresh;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setShowCondition(List<String> showCondition) {
                this.showCondition = showCondition;
            }

            public void setSubItems(List<?> subItems) {
                this.subItems = subItems;
            }

            public void setTextList(List<TextListBean> textList) {
                this.textList = textList;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // A supported proxy result replaces the text. Otherwise all eleven fields print
                // starting with textList rather than in declaration order, and each nested
                // TextListBean prints through its own toString.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 323,
                        new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "SubItemsBean{" +
                        "textList=" + textList +
                        ", url='" + url + '\'' +
                        ", itemId='" + itemId + '\'' +
                        ", title='" + title + '\'' +
                        ", itemType=" + itemType +
                        ", icon='" + icon + '\'' +
                        ", hasSubMenu=" + hasSubMenu +
                        ", isNeedRefresh=" + isNeedRefresh +
                        ", isNeedLogin=" + isNeedLogin +
                        ", showCondition=" + showCondition +
                        ", subItems=" + subItems +
                        '}';
            }
        }

        /**
         * A single text line with a name, model type and value, a parameter string, text and a
         * url, shared by both menu levels.
         */
        public static class TextListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String name;
            /**
             * modelType and modelValue are plain ints with no range check; their meaning is left
             * to whatever code reads them.
             */
            private int modelType;
            private int modelValue;
            /**
             * The parameters are kept as one string and are not parsed here.
             */
            private String paras;
            private String text;
            private String url;

            public int getModelType() {
                return modelType;
            }

            public int getModelValue() {
                return modelValue;
            }

            public String getName() {
                return name;
            }

            public String getParas() {
                return paras;
            }

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public void setModelType(int modelType) {
                this.modelType = modelType;
            }

            public void setModelValue(int modelValue) {
                this.modelValue = modelValue;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParas(String paras) {
                this.paras = paras;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // A supported proxy result is returned instead. Otherwise all six fields print in
                // declaration order, with the four string fields quoted.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 324,
                        new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "TextListBean{" +
                        "name='" + name + '\'' +
                        ", modelType=" + modelType +
                        ", modelValue=" + modelValue +
                        ", paras='" + paras + '\'' +
                        ", text='" + text + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
