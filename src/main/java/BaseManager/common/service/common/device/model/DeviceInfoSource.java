/*
 * Empty type passed as the first argument to DeviceInfoJson.handle.
 */
package BaseManager.common.service.common.device.model;

public class DeviceInfoSource {}
