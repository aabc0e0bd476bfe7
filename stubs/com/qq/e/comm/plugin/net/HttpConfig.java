package com.qq.e.comm.plugin.net;

/** Stand-in for the ad network SDK's HTTP settings: cache and timeouts. */
public class HttpConfig {
    public final boolean cacheEnabled;
    public final int connectTimeout;
    public final int readTimeout;

    private HttpConfig(Builder builder) {
        this.cacheEnabled = builder.cacheEnabled;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static class Builder {
        private boolean cacheEnabled;
        private int connectTimeout;
        private int readTimeout;

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder setReadTimeout(int millis) {
            this.readTimeout = millis;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
