/*
 * Empty type passed as the first argument to DeviceInfoJson.readXmlTag.
 */
package BaseManager.common.service.common.device.model;

public class DeviceInfoSource {}
