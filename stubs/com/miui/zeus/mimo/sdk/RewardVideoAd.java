package com.miui.zeus.mimo.sdk;

/** Stand-in for the vendor ad SDK's rewarded video ad: its listener. */
public class RewardVideoAd {
    public interface RewardVideoInteractionListener {
    }
}
