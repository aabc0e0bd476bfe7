/*
 * Builds a device identifier, keeps it on a lazily created single instance and stores it through
 * PrefsStore's MMKV. fetchId reads the stored value. If it is empty and the ad switch is on,
 * fetchId waits 1500 ms after the first empty read and then calls updateState with the device
 * code. updateState does nothing while a valid ID is stored. Otherwise it turns a valid supplied
 * ID into a name-based UUID, or falls back to computeIds, which tries several sources in turn
 * until isValidId accepts one. Each result has a companion string in application, which
 * getHashedId turns into an MD5 hex digest.
 */
package app.core.lib.lib.core;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.UUID;
import java.util.regex.Pattern;

import app.core.lib.lib.ads.AdManager;
import app.core.lib.ads.util.PrefsStore;
import app.sdk.core.common.util.Logger;
import app.core.lib.ads.util.HttpResponse;

public class DeviceIdManager {
    public static DeviceIdManager instance;

    /**
     * Returns the shared instance, creating it on the first call; all state below lives on that
     * one object.
     */
    public static DeviceIdManager getInstance(){
        if(instance==null){
            instance = new DeviceIdManager();
        }
        return instance;
    }

    /**
     * 附加标识，用于生成哈希标识
     */
    public String application;

    /**
     * 缓存的设备ID值
     */
    public String deviceId;

    /**
     * 缓存为空时的刷新计数
     */
    public int dialog;

    /**
     * 首次发现缓存为空的时间（毫秒时间戳）
     * 超过1500毫秒后才触发刷新
     */
    public long advertisingApplication;


    /**
     * 获取设备唯一标识
     * 缓存为空且开关打开时，在首次调用1500毫秒之后尝试刷新
     * @return 设备唯一标识
     */
    public String fetchId() {
        // 优先从缓存中获取设备ID
        if (TextUtils.isEmpty(deviceId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 88), ""))
                && AdManager.getAdSwitch().isEnabled()) {
            // Example: the first empty read at 10000 ms records the time, a read at 11200 ms (gap
            // 1200) does nothing, and a read at 11600 ms (gap 1600) refreshes.
            long last = advertisingApplication;
            long now = System.currentTimeMillis();
            // Zero means no timestamp yet, and the code never resets it, so once the 1500 ms has
            // passed, every call with an empty cache retries.
            if (last == 0L) {
                // 首次调用，只记录时间
                advertisingApplication = now;
            } else if (now - advertisingApplication > 1500L) {
                // Raising the counter before updateState means dialog is above zero there, so an
                // empty device code skips the count-only branch and goes on to validation.
                dialog++;
                updateState(DeviceInfo.getDeviceCode(), true);
            }
        }
        // After a refresh this holds whatever updateState or computeIds assigned, not only the
        // value read from the store.
        return deviceId;
    }

    /**
     * 验证设备ID是否有效
     * 排除空值及匹配无效模式的值
     * @param deviceId 待验证的设备ID
     * @return 是否为有效ID
     */
    public boolean isValidId(String deviceId) {
        // Null and empty IDs are always invalid, so the pattern is never applied to them.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        String invalidPattern = Base64DecryptUtils.decrypt(new byte[]{}, 47);
        Pattern pattern = Pattern.compile(invalidPattern);
        // matches() needs the whole ID to fit the pattern, and a full match marks the ID as
        // invalid.
        return !pattern.matcher(deviceId).matches();
    }

    /**
     * 设置设备ID（非手动触发）
     * @param deviceId 要设置的设备ID
     */
    public void setId(String deviceId) {
        // With isManual false, an invalid ID leads to computeIds only when the ad switch has
        // context info.
        updateState(deviceId,false);
    }

    /**
     * 缓存中没有有效ID时，用传入的ID更新设备标识
     * @param deviceId 传入的设备ID
     * @param isManual 是否手动触发
     */
    public void  updateState(String deviceId, boolean isManual) {
        // The stored value is re-read into the field first, so a valid stored ID is never replaced
        // by this method.
        if (!isValidId(this.deviceId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 212), ""))) {
            // 首次收到空ID时只计数
            if(dialog<=0 && TextUtils.isEmpty(deviceId)){
                dialog++;
            } else {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 205) + deviceId;
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 213), message);
                if (isValidId(deviceId)) {
                    this.application = Base64DecryptUtils.decrypt(new byte[]{}, 119);
                    // A name-based UUID maps the same input bytes to the same ID, so one source
                    // gives a stable value across runs.
                    this.deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
                    PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 184), this.deviceId);
                    PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 102), this.application);
                } else if(AdManager.getAdSwitch().getContextInfo()!=null || isManual) {
                    // 传入ID无效时自行计算
                    computeIds();
                }
            }
        }
    }
    /**
    * 按顺序尝试多种来源计算设备唯一标识，并写入缓存
    */
    public final void computeIds() {
        // 方法1: 仅在 SDK < 26 时使用
        if(Build.VERSION.SDK_INT<26) {
            // Java turns a null part into the text "null", so this is empty only when both parts
            // are empty strings.
            String imeiOrSystemId = DeviceInfo.getDeviceId2() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(imeiOrSystemId)) {
                this.application = DeviceInfo.getHardware() + Base64DecryptUtils.decrypt(new byte[]{}, 147);
                this.deviceId = UUID.nameUUIDFromBytes(imeiOrSystemId.getBytes()).toString();
            }
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 155) + imeiOrSystemId;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 201),message);
        }
        // 方法2
        if (!isValidId(deviceId)) {
            String serial = DeviceInfo.getCachedSerial();
            if (!TextUtils.isEmpty(serial)) {
                this.application = serial + Base64DecryptUtils.decrypt(new byte[]{}, 142);
                this.deviceId = UUID.nameUUIDFromBytes(serial.getBytes()).toString();
            }
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 65) + serial;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 44),message);
        }

        // 方法3
        if (!isValidId(deviceId)) {
            String id = DeviceInfo.getStoredId();
            if (!TextUtils.isEmpty(id)) {
                this.application = id + Base64DecryptUtils.decrypt(new byte[]{}, 114);
                this.deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 243) + id;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 14),message);
        }
        // 方法4: 仅限特定厂商
        if (!isValidId(deviceId)) {
            String manufacturer = DeviceInfo.getBrand();
            // The brand is lowercased before being compared with two fixed values; other brands
            // skip this source.
            if (!TextUtils.isEmpty(manufacturer) && (manufacturer.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 235)) || manufacturer.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 27)))) {
                String serial =DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(serial)) {
                    this.application = DeviceInfo.getHardware() + HexDecryptUtils.decrypt(new byte[]{}, 165);
                    this.deviceId = UUID.nameUUIDFromBytes(serial.getBytes()).toString();
                }

                String message = HexDecryptUtils.decrypt(new byte[]{}, 203) + serial;
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 199),message);
            }
        }

        // 方法5: 仅在 SDK >= 26 时使用
        if (!isValidId(deviceId) && Build.VERSION.SDK_INT >= 26) {
            String serial = DeviceInfo.getSerialNumber();
            // A serial that is empty or equal to the fixed comparison value is skipped.
            if (!TextUtils.isEmpty(serial) && !serial.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) {
                // The serial is read again and the build ID is appended, so the UUID depends on
                // both.
                serial = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(serial)) {
                    this.application = DeviceInfo.getBuildId() + HexDecryptUtils.decrypt(new byte[]{}, 94);
                    this.deviceId = UUID.nameUUIDFromBytes(serial.getBytes()).toString();
                }

                String message = Base64DecryptUtils.decrypt(new byte[]{}, 192) + serial;
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 158),message);
            }
        }

        // 方法6
        if (!isValidId(deviceId)) {
            // Concatenation makes this string non-empty whenever the boot-time value is non-empty.
            String serial = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(serial)) {
                this.application = DeviceInfo.getHardware() + Base64DecryptUtils.decrypt(new byte[]{}, 73);
                this.deviceId = UUID.nameUUIDFromBytes(serial.getBytes()).toString();
            }

            String message = HexDecryptUtils.decrypt(new byte[]{}, 215) + serial;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 46),message);
        }

        // 如果所有方法都失败，使用默认值
        if (!isValidId(deviceId)) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 72),Base64DecryptUtils.decrypt(new byte[]{}, 4));
            // When every source fails, this fixed value becomes the ID.
            this.deviceId=Base64DecryptUtils.decrypt(new byte[]{}, 181);
        }
        // The ID and its companion are stored unless the ID equals the value compared here.
        if (!this.deviceId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 71))) {
            MMKV mmkv = PrefsStore.getMMKV();
            String cachedId = this.deviceId;
            mmkv.putString(Base64DecryptUtils.decrypt(new byte[]{}, 181),cachedId);
            PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 226),this.application);
        }
    }

    public String getHashedId() {
        // Short-circuit order: the field is used if set, otherwise MMKV is read, and only if both
        // are empty is the fixed default applied.
        if (TextUtils.isEmpty(this.application) && TextUtils.isEmpty(this.application = PrefsStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 101), ""))) {
            this.application = HexDecryptUtils.decrypt(new byte[]{}, 99);
        }

        // The hash depends only on the application bytes, so the same companion string always
        // gives the same digest.
        String data = HttpResponse.md5Hex(this.application.getBytes());
        String message = HexDecryptUtils.decrypt(new byte[]{}, 124) + data;
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 89),message);
        return data;
    }

}
