/*
 * Contract for handlers that receive a DeviceInfoSource, two strings, a JSONObject and a long, and
 * can report whether they are ready.
 */
package BaseManager.common.service.common.device.common;

import BaseManager.common.service.common.device.model.DeviceInfoSource;
import org.json.JSONObject;

public interface DeviceInfoJson {

    void handle(DeviceInfoSource source,
                String userResponse,
                String json,
                JSONObject jsonObject,
                long networkTime);

    boolean isReady();

}
