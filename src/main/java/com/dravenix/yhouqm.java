/*
 * Holds one native static method that returns a String; the class cannot be instantiated.
 */
package com.dravenix;

public final class yhouqm {
    private yhouqm() {
    }

    public static native String ZDtMBeMphTA();
}
