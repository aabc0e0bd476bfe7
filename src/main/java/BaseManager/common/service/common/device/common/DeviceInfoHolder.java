/*
 * Keeps one shared DeviceInfoJson handler that any thread can set and read through the lazily
 * created instance.
 */
package BaseManager.common.service.common.device.common;

public class DeviceInfoHolder {

    /**
     * Must stay volatile so that the unlocked null check never sees a partly built instance.
     */
    public static volatile DeviceInfoHolder instance;

    /**
     * Null until assigned; getHandler() returns it without checking.
     */
    public volatile DeviceInfoJson handler;
    // Shared instance, created lazily with double-checked locking
    public static DeviceInfoHolder getInstance(){
        if(instance == null){
            synchronized (DeviceInfoHolder.class){
                if(instance == null){
                    instance = new DeviceInfoHolder();
                }
            }
        }
        return instance;
    }

    public DeviceInfoJson getHandler(){
        return handler;
    }

}
