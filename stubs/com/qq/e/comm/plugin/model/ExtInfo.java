package com.qq.e.comm.plugin.model;

/** Stand-in for the ad network SDK's extra ad info. */
public class ExtInfo {
    public String name;
    public String id;
    public String description;
    public String extra;
    public String type;
    public String[] items;

    @Override
    public String toString() {
        return name + "/" + id + "/" + type;
    }
}
