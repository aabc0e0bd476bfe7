/*
 * Subclasses implement context attachment and module initialization; the two public flags are
 * never set here.
 */
package app.lifecycle.impl;

import android.content.Context;

/**
 * 模块初始化的抽象基类，附带两个调用状态标志
 */
public abstract class Placeholder {

    public boolean attached;
    public boolean initialized;

    public abstract void attachContext(Context context);

    public abstract void initModule(Context context);

}
