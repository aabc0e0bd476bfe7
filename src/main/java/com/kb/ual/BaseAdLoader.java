package com.kb.ual;

/** An ad loader as a record copies it: its priority and its ad type. */
public abstract class BaseAdLoader {
    public abstract int getPriority();

    public abstract int getAdType();
}
