package com.qq.e.comm.plugin.sdk.service;

/** Stand-in for the ad network SDK's service registry: it holds the ad stats service. */
public class ServiceRegistry {
    public static <T> T get(Object key, Class<T> type) {
        return type == AdStatsService.class ? type.cast(new AdStatsService()) : null;
    }
}
