package com.xiaomi.onetrack;

/** The event tracker's public types: its event hook, the network types it reports and its modes. */
public class OneTrack {
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum NetType {
        NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, UNKNOWN, ETHERNET
    }

    public enum Mode {
        APP("app");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
