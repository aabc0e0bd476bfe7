package com.qq.e.base;

/** Stand-in for the ad SDK's marker interface that the game's activity carries; it has no members. */
public interface IStart {
}
