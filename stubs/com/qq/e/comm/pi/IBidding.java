package com.qq.e.comm.pi;

/** Stand-in for the ad network SDK's bidding ad. */
public interface IBidding {
}
