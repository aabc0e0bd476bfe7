package com.cyretro.mediationsdk.model;

/** Stand-in for the ad mediation SDK's placement: its id, name and reward. */
public class Placement {
    private final int placementId;
    private final String placementName;
    private final int rewardAmount;
    private final String rewardName;

    public Placement(int placementId, String placementName, int rewardAmount, String rewardName) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
