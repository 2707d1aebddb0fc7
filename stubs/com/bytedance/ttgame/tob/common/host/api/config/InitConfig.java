/*
 * Stand-in for the ByteDance (Douyin) game SDK's init config.
 */
package com.bytedance.ttgame.tob.common.host.api.config;

public class InitConfig {
    private final String packageChannel;

    private InitConfig(Builder builder) {
        packageChannel = builder.packageChannel;
    }

    public String getPackageChannel() {
        return packageChannel;
    }

    public static class Builder {
        private String packageChannel;

        public Builder packageChannel(String packageChannel) {
            this.packageChannel = packageChannel;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
