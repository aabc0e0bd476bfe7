package app.analytics.plugin;

import android.app.Application;

/**
 * 初始化任务
 */
public abstract class InitTask {
    /**
     * 判断是否应该执行此初始化任务
     * @param application 当前应用
     * @return 是否执行
     */
    public abstract boolean shouldRun(Application application);
}
