/*
 * Holds payment tips data as a three-level tree. The top object carries a code, a message, a blind
 * signature, a pre-consult id, a cipher string list and a list of channels. Each channel carries
 * display data, an enable flag and a list of operations, and each operation carries a scene code
 * and one view-data record of promotion texts. Every value except the enable flag is a String, so
 * amounts arrive as text. The getters hand out the stored lists themselves, so edits a caller
 * makes to a returned list are seen by this object.
 */
package com.q1.sdk.pay.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AliPayTipsEntity {
    /**
     * Static hook for the robust patch runtime; each nested class declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private String msg;
    /**
     * Kept as an opaque String; this class never parses or checks it.
     */
    private String blind_signature;
    /**
     * Has the same name as the preConsultId parameter taken by the order and free-order contracts.
     */
    private String pre_consult_id;
    /**
     * Stays null until set, because the class never creates an empty list, so callers must handle
     * null.
     */
    private List<ChannelInfoList> channel_info_list;

    /**
     * A plain list of strings, stored and returned as is.
     */
    private List<String> confused_cipher_list;


    public String getBlind_signature() {
        return blind_signature;
    }

    /**
     * Returns the stored list reference, not a copy, or null if it was never set.
     */
    public List<ChannelInfoList> getChannel_info_list() {
        return channel_info_list;
    }

    public String getCode() {
        return code;
    }

    public List<String> getConfused_cipher_list() {
        return confused_cipher_list;
    }

    public String getMsg() {
        return msg;
    }

    public String getPre_consult_id() {
        return pre_consult_id;
    }

    public void setBlind_signature(String blind_signature) {
        this.blind_signature = blind_signature;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show through this object.
     */
    public void setChannel_info_list(List<ChannelInfoList> channel_info_list) {
        this.channel_info_list = channel_info_list;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfused_cipher_list(List<String> confused_cipher_list) {
        this.confused_cipher_list = confused_cipher_list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPre_consult_id(String pre_consult_id) {
        this.pre_consult_id = pre_consult_id;
    }


    /**
     * One payment channel entry; channel_index is a String, so any ordering by it needs parsing
     * first.
     */
    public static class ChannelInfoList {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String channel_code;
        private String channel_logo;
        private String channel_name;
        private String channel_index;
        /**
         * Primitive, so it reads false rather than null when never set.
         */
        private boolean channel_enable;
        private String channel_operation_info;
        /**
         * Null until set; each element pairs a scene code with its view data.
         */
        private List<OperationListBean> operation_list;

        public String getChannel_code() {
            return channel_code;
        }

        public String getChannel_index() {
            return channel_index;
        }

        public String getChannel_logo() {
            return channel_logo;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_operation_info() {
            return channel_operation_info;
        }

        public List<OperationListBean> getOperation_list() {
            return operation_list;
        }

        public boolean isChannel_enable() {
            return channel_enable;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public void setChannel_enable(boolean channel_enable) {
            this.channel_enable = channel_enable;
        }

        public void setChannel_index(String channel_index) {
            this.channel_index = channel_index;
        }

        public void setChannel_logo(String channel_logo) {
            this.channel_logo = channel_logo;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setChannel_operation_info(String channel_operation_info) {
            this.channel_operation_info = channel_operation_info;
        }

        public void setOperation_list(List<OperationListBean> operation_list) {
            this.operation_list = operation_list;
        }

    }

    /**
     * One operation of a channel: a scene code plus a single ViewDataBean, which may be null.
     */
    public static class OperationListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String scene_code;
        private ViewDataBean view_data;

        public String getScene_code() {
            return scene_code;
        }

        public ViewDataBean getView_data() {
            return view_data;
        }

        public void setScene_code(String scene_code) {
            this.scene_code = scene_code;
        }

        public void setView_data(ViewDataBean view_data) {
            this.view_data = view_data;
        }


        /**
         * Display texts for one operation; every field, including prices and thresholds, is a
         * String and may be null.
         */
        public static class ViewDataBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String operation_desc;
            private String operation_tip;
            private String pay_operation_info;
            /**
             * The price is kept as text, so a caller doing arithmetic has to parse it and handle
             * bad input.
             */
            private String promo_price;
            /**
             * The threshold is also kept as text, with no unit recorded here.
             */
            private String threshold_amount;
            private String promo_type;

            public String getOperation_desc() {
                return operation_desc;
            }

            public String getOperation_tip() {
                return operation_tip;
            }

            public String getPay_operation_info() {
                return pay_operation_info;
            }

            public String getPromo_price() {
                return promo_price;
            }

            public String getPromo_type() {
                return promo_type;
            }

            public String getThreshold_amount() {
                return threshold_amount;
            }

            public void setOperation_desc(String operation_desc) {
                this.operation_desc = operation_desc;
            }

            public void setOperation_tip(String operation_tip) {
                this.operation_tip = operation_tip;
            }

            public void setPay_operation_info(String pay_operation_info) {
                this.pay_operation_info = pay_operation_info;
            }

            public void setPromo_price(String promo_price) {
                this.promo_price = promo_price;
            }

            public void setPromo_type(String promo_type) {
                this.promo_type = promo_type;
            }

            public void setThreshold_amount(String threshold_amount) {
                this.threshold_amount = threshold_amount;
            }

        }
    }
}
