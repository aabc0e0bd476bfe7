package com.bykv.vk.openvk.component.video.cache;

/** Stand-in for the video SDK's cache settings: how many files each cache folder keeps (ten unless set). */
public class CacheConfig {
    public static int firstDirMaxFiles = 10;
    public static int secondDirMaxFiles = 10;
    public static int thirdDirMaxFiles = 10;
    public static int fourthDirMaxFiles = 10;

    public static int getFirstDirMaxFiles() {
        return firstDirMaxFiles;
    }

    public static int getSecondDirMaxFiles() {
        return secondDirMaxFiles;
    }

    public static int getThirdDirMaxFiles() {
        return thirdDirMaxFiles;
    }

    public static int getFourthDirMaxFiles() {
        return fourthDirMaxFiles;
    }
}
