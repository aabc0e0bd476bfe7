/*
 * Keeps one shared DeviceInfoJson handler that any thread can set and read through the lazily
 * created instance.
 */
package BaseManager.common.service.common.device.common;

public class DeviceInfoHolder {

    /**
     * Must stay volatile so that the unlocked null check never sees a partly built instance.
     */
    public static volatile DeviceInfoHolder application;

    /**
     * Null until assigned; readXmlTag() returns it without checking.
     */
    public volatile DeviceInfoJson readXmlTag;
    // Shared instance, created lazily with double-checked locking
    public static DeviceInfoHolder application(){
        if(application == null){
            synchronized (DeviceInfoHolder.class){
                if(application == null){
                    application = new DeviceInfoHolder();
                }
            }
        }
        return application;
    }

    public DeviceInfoJson readXmlTag(){
        return readXmlTag;
    }

}
