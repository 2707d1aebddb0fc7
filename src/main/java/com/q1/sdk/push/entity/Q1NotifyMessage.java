/*
 * Carries what is needed to show a push notification: id, title, content and style text, extras, a
 * timestamp, button text, a button intent URI and three color strings. It also holds paired fields
 * for visual assets: icon/iconPath, image/imagePath, backGroundUrl/backGroundPath and
 * smallIconUrl/smallIconPath. Instances come only from the nested Builder, whose values the
 * private constructor copies through public setters that remain usable after building. Receivers
 * get it in onNotifyMessage and onNotifyMessageOpened, where the default receiver logs its
 * toString.
 */
package com.q1.sdk.push.entity;

import java.util.HashMap;

public class Q1NotifyMessage {
    private String messageId;
    private String title;
    private String content;
    private String styleContent;
    /**
     * Kept by reference rather than copied, so the builder, the caller and this message all see
     * the same map contents.
     */
    private HashMap<String, String> extrasMap;
    /**
     * A plain long with no unit enforced here; it is 0 when the builder's timestamp was never set.
     */
    private long timestamp;
    /**
     * Each visual asset has two independent String fields, such as icon and iconPath. Nothing here
     * checks that both are set or that they agree, so either one may be null.
     */
    private String icon;
    private String iconPath;
    private String image;
    private String imagePath;
    private String backGroundUrl;
    private String backGroundPath;
    private String buttonText;
    /**
     * Kept as an unparsed String, and no URI syntax is checked when it is set.
     */
    private String buttonSkipIntentUri;
    private String smallIconUrl;
    private String smallIconPath;
    /**
     * Colors are plain Strings with no format check; whatever is passed in is stored and printed
     * as is.
     */
    private String textColor;
    private String titleColor;
    private String buttonFontColor;

    /**
     * Hands each of the 19 builder fields to its setter in declaration order; the order has no
     * effect because the setters are independent assignments.
     */
    private Q1NotifyMessage(Builder builder) {
        setMessageId(builder.messageId);
        setTitle(builder.title);
        setContent(builder.content);
        setStyleContent(builder.styleContent);
        setExtrasMap(builder.extrasMap);
        setTimestamp(builder.timestamp);
        setIcon(builder.icon);
        setIconPath(builder.iconPath);
        setImage(builder.image);
        setImagePath(builder.imagePath);
        setBackGroundUrl(builder.backGroundUrl);
        setBackGroundPath(builder.backGroundPath);
        setButtonText(builder.buttonText);
        setButtonSkipIntentUri(builder.buttonSkipIntentUri);
        setSmallIconUrl(builder.smallIconUrl);
        setSmallIconPath(builder.smallIconPath);
        setTextColor(builder.textColor);
        setTitleColor(builder.titleColor);
        setButtonFontColor(builder.buttonFontColor);
    }

    /**
     * Getters return stored values unchanged, and null for any field the builder left unset.
     */
    public String getBackGroundPath() {
        return backGroundPath;
    }

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public String getButtonFontColor() {
        return buttonFontColor;
    }

    public String getButtonSkipIntentUri() {
        return buttonSkipIntentUri;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller that adds keys changes the
     * message.
     */
    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getImage() {
        return image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSmallIconPath() {
        return smallIconPath;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public String getStyleContent() {
        return styleContent;
    }

    public String getTextColor() {
        return textColor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Like every setter here, this only assigns the field, with no validation, null check or
     * defensive copy.
     */
    public void setBackGroundPath(String backGroundPath) {
        this.backGroundPath = backGroundPath;
    }

    public void setBackGroundUrl(String backGroundUrl) {
        this.backGroundUrl = backGroundUrl;
    }

    public void setButtonFontColor(String buttonFontColor) {
        this.buttonFontColor = buttonFontColor;
    }

    public void setButtonSkipIntentUri(String buttonSkipIntentUri) {
        this.buttonSkipIntentUri = buttonSkipIntentUri;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSmallIconPath(String smallIconPath) {
        this.smallIconPath = smallIconPath;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public void setStyleContent(String styleContent) {
        this.styleContent = styleContent;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Any long is accepted, including negative values and 0.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public String toString() {
        // Every field appears in declaration order. Quoted fields show null as 'null' inside the
        // quotes, while timestamp and extrasMap are unquoted, giving timestamp=0 and
        // extrasMap=null when unset.
        return "Q1NotifyMessage{" +
                "messageId='" + messageId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", styleContent='" + styleContent + '\'' +
                ", extrasMap=" + extrasMap +
                ", timestamp=" + timestamp +
                ", icon='" + icon + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", image='" + image + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", backGroundUrl='" + backGroundUrl + '\'' +
                ", backGroundPath='" + backGroundPath + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", buttonSkipIntentUri='" + buttonSkipIntentUri + '\'' +
                ", smallIconUrl='" + smallIconUrl + '\'' +
                ", smallIconPath='" + smallIconPath + '\'' +
                ", textColor='" + textColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", buttonFontColor='" + buttonFontColor + '\'' +
                '}';
    }

    /**
     * Fluent builder with one method per field, each storing its value and returning this for
     * chaining, as in new Builder().messageId(id).title(t).content(c).timestamp(ts).build().
     * Fields that are never called stay null or 0.
     */
    public static final class Builder {
        private String messageId;
        private String title;
        private String content;
        private String styleContent;
        private HashMap<String, String> extrasMap;
        private long timestamp;
        private String icon;
        private String iconPath;
        private String image;
        private String imagePath;
        private String backGroundUrl;
        private String backGroundPath;
        private String buttonText;
        private String buttonSkipIntentUri;
        private String smallIconUrl;
        private String smallIconPath;
        private String textColor;
        private String titleColor;
        private String buttonFontColor;

        public Builder() {
        }

        public Builder backGroundPath(String val) {
            backGroundPath = val;
            return this;
        }

        public Builder backGroundUrl(String val) {
            backGroundUrl = val;
            return this;
        }

        /**
         * Builds a fresh message from the current builder values and can be called repeatedly. The
         * resulting messages share the builder's extrasMap reference, so changing that map affects
         * all of them.
         */
        public Q1NotifyMessage build() {
            return new Q1NotifyMessage(this);
        }

        public Builder buttonFontColor(String val) {
            buttonFontColor = val;
            return this;
        }

        /**
         * Stored unchanged and independent of the other button fields, so it may be set without
         * buttonText.
         */
        public Builder buttonSkipIntentUri(String val) {
            buttonSkipIntentUri = val;
            return this;
        }

        public Builder buttonText(String val) {
            buttonText = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        /**
         * Keeps the given map reference; passing null leaves the built message's extrasMap null,
         * and toString then prints extrasMap=null.
         */
        public Builder extrasMap(HashMap<String, String> val) {
            extrasMap = val;
            return this;
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        public Builder iconPath(String val) {
            iconPath = val;
            return this;
        }

        public Builder image(String val) {
            image = val;
            return this;
        }

        public Builder imagePath(String val) {
            imagePath = val;
            return this;
        }

        public Builder messageId(String val) {
            messageId = val;
            return this;
        }

        public Builder smallIconPath(String val) {
            smallIconPath = val;
            return this;
        }

        public Builder smallIconUrl(String val) {
            smallIconUrl = val;
            return this;
        }

        public Builder styleContent(String val) {
            styleContent = val;
            return this;
        }

        public Builder textColor(String val) {
            textColor = val;
            return this;
        }

        /**
         * A later call overwrites an earlier one, as with every builder method.
         */
        public Builder timestamp(long val) {
            timestamp = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder titleColor(String val) {
            titleColor = val;
            return this;
        }
    }
}
