/*
 * Gathers device identifiers and device facts for the app: hardware ids and subscriber ids read
 * through reflectively resolved telephony methods, the serial, an id supplied by a content
 * provider, the advertising id, an OAID, and screen, storage and build properties. A static
 * initializer resolves the reflection handles once. The public getters then fill static string
 * caches lazily; they return "" when nothing valid is found and try again on the next call.
 * queryDeviceIds is the main path for hardware ids: it sorts what it reads and sets the primary
 * and secondary ids that the digest getters hash. GAIDClient binds to a service and uses raw
 * Binder transactions to read the advertising id and its limit flag.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config2.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is static and no lock guards it: each getter checks its field and then writes it. Two
 * threads making the first call at the same time may both compute the value, and the second write
 * wins.
 */
public class DeviceUtil {
    static {
        // Each lookup has its own try block, so a failure leaves only that block's handles null.
        // Every method that uses a handle checks it for null first, and when it is null the method
        // falls back or returns an empty result.
        try {
            // A static method that takes one String; readSystemProperty invokes it with a null
            // receiver and the key.
            systemPropGetter = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 254)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 220), String.class);
        } catch (Throwable error) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 44) + error.getMessage());
        }
        try {
            Class<?> class_aidl = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 177));
            // The receiver comes from a no-argument static method. The three handles resolved next
            // are invoked on this object, and readSubscriberIdsApi22 only uses it when it is
            // non-null.
            mInstance = class_aidl.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 189)).invoke(null);
            imeiListGetter = class_aidl.getMethod(Base64DecryptUtils.decrypt(new byte[]{118, 78, 109, 116, 53, 73, 110, 115, 104, 99, 109, 103, 48, 54, 99, 61, 10}, 219));
            imeiListGetterAlt = class_aidl.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 183));
            // This handle takes a slot index; readSubscriberIdsApi22 calls it with 0 and 1.
            imeiBySlotGetter = class_aidl.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 155), int.class);
        } catch (Throwable error) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 99) + error.getMessage());
        }
        try {
            // Resolved only on API 21 and above. readImeiListApi21 invokes it on a
            // TelephonyManager with slot 0 and, on special devices, slot 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                serialGetter = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 211)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 102), int.class);
            }
        } catch (Throwable error) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 169) + error.getMessage());
        }
    }

    /**
     * Set after the first query that has permission, whatever that query found. Later calls return
     * queriedDeviceIds unchanged, so a null or empty first result is kept and never read again.
     */
    private static volatile boolean serialQueried = false;
    /**
     * Filled by queryDeviceIds from the second entry of the sorted id list; stays null when fewer
     * than two ids were found.
     */
    private static volatile String secondaryDeviceId;
    /**
     * Filled by queryDeviceIds from the smallest id in the sorted list.
     */
    private static volatile String primaryDeviceId;
    /**
     * The same list object that queryDeviceIds sorted in place on the first query, so later
     * callers get it already sorted.
     */
    private static volatile List<String> queriedDeviceIds;

    /**
     * Null when the static lookup failed; readSystemProperty then returns null without throwing.
     */
    private static Method systemPropGetter;
    private static final String hashSalt = HexDecryptUtils.decrypt(new byte[]{}, 96);

    /**
     * Receiver for imeiListGetter, imeiListGetterAlt and imeiBySlotGetter.
     */
    private static Object mInstance;
    private static Method imeiListGetter;
    private static Method imeiListGetterAlt;
    private static Method imeiBySlotGetter;
    private static Method serialGetter;

    public static final int IMEI_LENGTH = 15;
    private static final int IMEI_LENGTH_ALT = 15;
    private static final int MEID_LENGTH = 14;
    /**
     * isValidImsi accepts lengths from 6 to 15 inclusive.
     */
    public static final int MIN_IMSI_LENGTH = 6;

    private static final String NULL_VALUE_A = null;
    private static final String NULL_VALUE_B = null;

    /**
     * Written only by readImeiFallback: either the smallest id of the sorted list from the
     * alternative getter, or the single id from the telephony call. getCachedPrimaryImei reads it.
     */
    private static String cachedMeid;
    private static String romProperty;
    private static String serialNumber;
    private static String providerDeviceId;
    private static String gaid;
    /**
     * Each digest cache below belongs to exactly one getter. An empty value means not yet
     * computed, so a device with no id recomputes on every call.
     */
    private static String primaryImeiDigest;
    private static String secondaryImeiDigest;
    private static String meidDigest;
    private static String serialDigest;
    private static String primaryImeiDigestLegacy;
    private static String secondaryImeiDigestLegacy;
    private static String primaryImeiDigestDefault;
    private static String secondaryImeiDigestDefault;
    private static String meidDigestLegacy;
    private static String reservedCache;
    private static String serialDigestLegacy;
    /**
     * A Boolean object, so null means not checked yet; after the first check the result is fixed
     * for the process.
     */
    private static Boolean signatureValid;
    /**
     * Cached only for the first two outcomes of getSourceTag; the third outcome is recomputed on
     * every call.
     */
    private static String sourceTag;

    /**
     * Returns null when the getter is missing or throws. Because String.valueOf is applied to the
     * invoked result, a null result from the getter comes back as the four-character text "null".
     */
    public static String getSystemProp(String key) {
        return readSystemProperty(key);
    }

    /**
     * An empty cache triggers queryDeviceIds. After the first permitted query that call returns
     * early without touching primaryDeviceId, so an id that was absent then stays absent.
     */
    public static String getPrimaryImei(Context context) {
        if (TextUtils.isEmpty(primaryDeviceId)) {
            queryDeviceIds(context);
            if (TextUtils.isEmpty(primaryDeviceId)) {
                return "";
            }
            return primaryDeviceId;
        }
        return primaryDeviceId;
    }

    /**
     * Hex digest from DigestUtils.digestStringHex. The variants 2 and 3 use the legacy and default
     * digest methods on the same id, and each variant keeps its own cache. An empty id returns ""
     * and caches nothing.
     */
    public static String getPrimaryImeiDigest1(Context context) {
        if (TextUtils.isEmpty(primaryImeiDigest)) {
            String imei = getPrimaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                primaryImeiDigest = DigestUtils.digestStringHex(imei);
                return primaryImeiDigest;
            }
            return "";
        }
        return primaryImeiDigest;
    }

    /**
     * Same flow as getPrimaryImeiDigest1, but with DigestUtils.digestStringHexLegacy and its own
     * cache field.
     */
    public static String getPrimaryImeiDigest2(Context context) {
        if (TextUtils.isEmpty(primaryImeiDigestLegacy)) {
            String imei = getPrimaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                primaryImeiDigestLegacy = DigestUtils.digestStringHexLegacy(imei);
                return primaryImeiDigestLegacy;
            }
            return "";
        }
        return primaryImeiDigestLegacy;
    }

    /**
     * Same flow again, with DigestUtils.digestStringHexDefault.
     */
    public static String getPrimaryImeiDigest3(Context context) {
        if (TextUtils.isEmpty(primaryImeiDigestDefault)) {
            String imei = getPrimaryImei(context);
            if(!TextUtils.isEmpty(imei)) {
                primaryImeiDigestDefault = DigestUtils.digestStringHexDefault(imei);
                return primaryImeiDigestDefault;
            }
            return "";
        }
        return primaryImeiDigestDefault;
    }

    /**
     * Reads the second entry of the sorted id list. It is empty on single-id devices because
     * queryDeviceIds only sets it when at least two ids exist.
     */
    public static String getSecondaryImei(Context context) {
        if (TextUtils.isEmpty(secondaryDeviceId)) {
            queryDeviceIds(context);
            if (TextUtils.isEmpty(secondaryDeviceId)) {
                return "";
            }
            return secondaryDeviceId;
        }
        return secondaryDeviceId;
    }

    /**
     * Hex digest of the secondary id, cached separately from the primary digests.
     */
    public static String getSecondaryImeiDigest1(Context context) {
        if (TextUtils.isEmpty(secondaryImeiDigest)) {
            String imei = getSecondaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                secondaryImeiDigest = DigestUtils.digestStringHex(imei);
                return secondaryImeiDigest;
            }
            return "";
        }
        return secondaryImeiDigest;
    }

    public static String getSecondaryImeiDigest2(Context context) {
        if (TextUtils.isEmpty(secondaryImeiDigestLegacy)) {
            String imei = getSecondaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                secondaryImeiDigestLegacy = DigestUtils.digestStringHexLegacy(imei);
                return secondaryImeiDigestLegacy;
            }
            return "";
        }
        return secondaryImeiDigestLegacy;
    }

    public static String getSecondaryImeiDigest3(Context context) {
        if (TextUtils.isEmpty(secondaryImeiDigestDefault)) {
            String imei = getSecondaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                secondaryImeiDigestDefault = DigestUtils.digestStringHexDefault(imei);
                return secondaryImeiDigestDefault;
            }
            return "";
        }
        return secondaryImeiDigestDefault;
    }

    /**
     * Unlike the digest getters above, this reads its id from readImeiFallback through
     * getCachedPrimaryImei, not from queryDeviceIds, so the input can be a 14-character id.
     */
    public static String getPrimaryImeiDigest4(Context context) {
        if (TextUtils.isEmpty(meidDigest)) {
            String imei = getCachedPrimaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                meidDigest = DigestUtils.digestStringHex(imei);
                return meidDigest;
            }
            return "";
        }
        return meidDigest;
    }

    /**
     * Legacy digest of the same fallback id used by getPrimaryImeiDigest4.
     */
    public static String getPrimaryImeiDigest5(Context context) {
        if (TextUtils.isEmpty(meidDigestLegacy)) {
            String imei = getCachedPrimaryImei(context);
            if (!TextUtils.isEmpty(imei)) {
                meidDigestLegacy = DigestUtils.digestStringHexLegacy(imei);
                return meidDigestLegacy;
            }
            return "";
        }
        return meidDigestLegacy;
    }

    /**
     * Caches the first non-empty value from SignatureVerifier.getRomProperty; an empty result
     * triggers the whole probe again on the next call.
     */
    public static String getSystemPropValue(Context context) {
        if (TextUtils.isEmpty(romProperty)) {
            String value = SignatureVerifier.getRomProperty(context);
            if (!TextUtils.isEmpty(value)) {
                romProperty = value;
                return romProperty;
            }
            return "";
        }
        return romProperty;
    }

    /**
     * readSerial also writes serialNumber itself when it finds a value, so this cache is filled by
     * either path.
     */
    public static String getSerialNumber(Context context) {
        if (TextUtils.isEmpty(serialNumber)) {
            String serial = readSerial(context);
            if (!TextUtils.isEmpty(serial)) {
                serialNumber = serial;
                return serialNumber;
            }
            return "";
        }
        return serialNumber;
    }

    /**
     * Hex digest of the serial; empty when readSerial found nothing usable.
     */
    public static String getSerialDigest1(Context context) {
        if (TextUtils.isEmpty(serialDigest)) {
            String value = getSerialNumber(context);
            if (!TextUtils.isEmpty(value)) {
                serialDigest = DigestUtils.digestStringHex(value);
                return serialDigest;
            }
            return "";
        }
        return serialDigest;
    }

    public static String getSerialDigest2(Context context) {
        if (TextUtils.isEmpty(serialDigestLegacy)) {
            String value = getSerialNumber(context);
            if (!TextUtils.isEmpty(value)) {
                serialDigestLegacy = DigestUtils.digestStringHexLegacy(value);
                return serialDigestLegacy;
            }
            return "";
        }
        return serialDigestLegacy;
    }

    /**
     * Two sources, tried in order. First the MIME type that the content resolver reports for a
     * fixed Uri is used as the id. If that is empty, a static method found by reflection is called
     * with the ContentResolver. A result that is not a String returns "" without caching, and any
     * exception is logged and yields "".
     */
    public static String getProviderDeviceId(Context context) {
        String value = providerDeviceId;
        if (TextUtils.isEmpty(value)) {
            try {
                Uri uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 88));
                value = context.getContentResolver().getType(uri);
                if (!TextUtils.isEmpty(value)) {
                    providerDeviceId = value;
                    return providerDeviceId;
                } else {
                    Object result = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 127)).getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 45), ContentResolver.class).invoke(null, context.getContentResolver());
                    if (!(result instanceof String)) {
                        return "";
                    }
                    value = (String) result;
                    if (!TextUtils.isEmpty(value)) {
                        providerDeviceId = value;
                        return providerDeviceId;
                    }
                    return "";
                }
            } catch (Throwable error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 203) + error.getMessage());
                value = "";
            }
        }
        return value;
    }

    /**
     * A cached value wins. Otherwise each call binds the ad service twice, once for the limit flag
     * and once for the id. When tracking is limited, "" is returned and nothing is cached, so a
     * later call asks again.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }
        if (GAIDClient.isAdTrackingLimited(context)) {
            return "";
        }
        String value = GAIDClient.getGaidFromService(context);
        if (!TextUtils.isEmpty(value)) {
            gaid = value;
            return value;
        }
        return "";
    }

    /**
     * Digests each non-empty id with digestStringHex, in the sorted order that queryDeviceIds
     * leaves the list in. When there is no permission or no id, the result is an empty list, not
     * null.
     */
    public static List<String> getHashedDeviceIds(Context context) {
        List<String> deviceIds = queryDeviceIds(context);
        List<String> hashedIds = new ArrayList<>();
        if (deviceIds != null && !deviceIds.isEmpty()) {
            for (int index=0;index<deviceIds.size();index++) {
                String deviceId = deviceIds.get(index);
                if (!TextUtils.isEmpty(deviceId)) {
                    hashedIds.add(index, DigestUtils.digestStringHex(deviceId));
                }
            }
        }
        return hashedIds;
    }

    /**
     * Returns null without reading anything when the phone-state permission is missing. Sources
     * are tried in order: the reflected list getter, then per-slot reads chosen by API level.
     * Sorting puts the lexicographically smaller id first: for ids "5…" and "3…" the primary
     * becomes "3…".
     */
    @SuppressLint("MissingPermission")
    public static List<String> queryDeviceIds(Context context) {
        List<String> deviceIds = null;
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            // This early return happens before the sort below. The cached list was already sorted
            // in place on the first call, so it keeps that order.
            if (serialQueried) {
                return queriedDeviceIds;
            }
            deviceIds = readImeiListFromApi();
            if (deviceIds == null || deviceIds.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    deviceIds = readImeiListApi21(context);
                } else {
                    deviceIds = readImeiListLegacy(context);
                }
            }
            // The flag is set even when every source returned null or an empty list, which ends
            // all further reads for the process.
            serialQueried = true;
            queriedDeviceIds = deviceIds;
        }
        if (deviceIds != null && !deviceIds.isEmpty()) {
            // Sorts the list in place; with permission this is the same object stored in
            // queriedDeviceIds.
            Collections.sort(deviceIds);
            primaryDeviceId = deviceIds.get(0);
            if(deviceIds.size() >= 2) {
                secondaryDeviceId = deviceIds.get(1);
            }
        }
        return deviceIds;
    }

    /**
     * Uses readImeiFallback, sorts its ids with StringComparator, replaces each entry with
     * DigestUtils.hashString and renders the list with List.toString, for example "[h1, h2]". A
     * null list or any exception gives "".
     */
    public static String getHashedImeiString(Context context) {
        String result = "";
        try {
            List<String> ids = readImeiFallback(context);
            if (ids != null) {
                Collections.sort(ids, new StringComparator());
                for (int index = 0; index < ids.size(); index++) {
                    ids.set(index, DigestUtils.hashString(ids.get(index)));
                }
                result = ids.toString();
            }
        } catch (Throwable error) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 67), error);
        }
        return result;
    }

    /**
     * Returns null without the device permission, on a SecurityException and on any other failure.
     * On special devices the list always has two entries, one per slot, with "" standing in for an
     * invalid id. Other devices get at most one entry.
     */
    @SuppressLint("MissingPermission")
    public static List<String> readSubscriberIds(Context context) {
        if (PermissionUtils.hasDevicePermission(context)) {
            List<String> subscriberIds = new ArrayList<>();
            String firstId = "";
            String secondId = "";
            try {
                if (isSpecialDevice()) {
                    Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 92));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 227));
                        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 228));
                        Class<?> subscriptionClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 128));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Each helper call repeats every lookup: the first call supplies slot
                            // 0 and the second call supplies slot 1.
                            firstId = readSubscriberIdsApi29(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[0];
                            secondId = readSubscriberIdsApi29(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[1];
                        } else {
                            firstId = readSubscriberIdsApi22(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[0];
                            secondId = readSubscriberIdsApi22(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[1];
                        }
                    } else {
                        // Below API 22 a static getter per slot returns a TelephonyManager, and
                        // its subscriber id is read directly.
                        String methodName = HexDecryptUtils.decrypt(new byte[]{103, 2, 118, 50, 87, 49, 80, 37, 73, 61}, 0);
                        firstId = ((TelephonyManager) telephonyClass.getMethod(methodName, int.class).invoke(null, 0)).getSubscriberId();
                        secondId = ((TelephonyManager) telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{47, 74, 62, 122, 31, 121, 24, 109, 1, 117}, 72), int.class).invoke(null, 1)).getSubscriberId();
                    }
                    // Invalid ids are replaced by "" rather than dropped, so index 0 and index 1
                    // always stay tied to their slots.
                    if (!isValidImsi(firstId)) {
                        firstId = "";
                    }
                    subscriberIds.add(firstId);
                    if (!isValidImsi(secondId)) {
                        secondId = "";
                    }
                    subscriberIds.add(secondId);
                } else {
                    // The single-SIM path adds the id only when it passes isValidImsi, so the list
                    // may be empty.
                    String subscriberId = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 91))).getSubscriberId();
                    if (isValidImsi(subscriberId)) {
                        subscriberIds.add(subscriberId);
                    }
                }
            } catch (SecurityException error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 35));
                return null;
            } catch (Throwable error) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 54) + error.getMessage());
                return null;
            }
            return subscriberIds;
        }
        return null;
    }

    /**
     * On API 26 and above the value comes from a reflected static call and needs the device
     * permission; below that, Build.SERIAL is used. Any value that is empty or equal to one fixed
     * placeholder returns "", and a valid value is written to serialNumber directly.
     */
    @SuppressLint("MissingPermission")
    public static String readSerial(Context context) {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtils.hasDevicePermission(context)) {
                try {
                    Method method = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 10)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 107));
                    if (method != null) {
                        serial = (String) method.invoke(null);
                    }
                } catch (Throwable error) {
                    Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 195) + error.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        if (!TextUtils.isEmpty(serial) && !Base64DecryptUtils.decrypt(new byte[]{}, 244).equals(serial)) {
            serialNumber = serial;
            return serialNumber;
        }
        return "";
    }

    /**
     * Hashes every entry with DigestUtils.hashString, including the "" placeholders, so slot
     * positions survive into the string. A null list (no permission or a failure) gives "".
     */
    public static String getHashedSubscriberIds(Context context) {
        String result = "";
        try {
            List<String> ids = readSubscriberIds(context);
            if (ids != null) {
                for (int index=0;index<ids.size();index++) {
                    ids.set(index, DigestUtils.hashString(ids.get(index)));
                }
                result = ids.toString();
            }
        } catch (Throwable error) {
            Logger.e(Logger.formatTag(Base64DecryptUtils.decrypt(new byte[]{}, 193)), HexDecryptUtils.decrypt(new byte[]{}, 123), error);
        }
        return result;
    }

    /**
     * The first two outcomes are chosen by isSupportedFlag and then isTablet, and are cached. The
     * fallback value returns without caching, so both checks run again on every call until one of
     * them matches.
     */
    public static String getSourceTag(Context context) {
        if (TextUtils.isEmpty(sourceTag)) {
            if (isSupportedFlag()) {
                sourceTag = HexDecryptUtils.decrypt(new byte[]{}, 244);
            } else if (isTablet(context)) {
                sourceTag = Base64DecryptUtils.decrypt(new byte[]{}, 76);
            } else {
                return HexDecryptUtils.decrypt(new byte[]{}, 72);
            }
            return sourceTag;
        }
        return sourceTag;
    }

    /**
     * Computed once per process; unboxing is safe because the field is assigned before it is
     * returned.
     */
    public static boolean isSignatureValid(Context context) {
        if (signatureValid == null) {
            signatureValid = SignatureVerifier.verifySignature(context);
        }
        return signatureValid;
    }

    public static String getOaid(Context context) {
        return OaidManager.getInstance().getOaid(context);
    }

    /**
     * Uses the real display size on API 17 and above, and getSize below that. The format call gets
     * the height first and the width second.
     */
    public static String getScreenResolution(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 163));
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 57), Integer.valueOf(point.y), Integer.valueOf(point.x));
    }

    /**
     * Compares the first signing certificate of one fixed package with an embedded expected
     * signature, and probes the ROM property from a setting, system properties and files.
     */
    public static class SignatureVerifier {
        private static final Signature expectedSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 108));
        private static final String ROM_KEY_A = Base64DecryptUtils.decrypt(new byte[]{}, 163);
        private static final String ROM_KEY_B = HexDecryptUtils.decrypt(new byte[]{}, 34);
        private static final String ROM_KEY_C = Base64DecryptUtils.decrypt(new byte[]{}, 202);
        private static final String ROM_KEY_D = HexDecryptUtils.decrypt(new byte[]{}, 201);
        private static final String ROM_KEY_E = HexDecryptUtils.decrypt(new byte[]{}, 128);
        /**
         * A one-element array created on the first verifySignature call. A null signature is
         * stored as well, so a failed lookup stays a false result for the process.
         */
        private static Signature[] cachedSignatures;

        private SignatureVerifier(){

        }

        public static boolean verifySignature(Context context) {
            if (cachedSignatures == null) {
                Signature signature = getPackageSignature(context);
                cachedSignatures = new Signature[]{signature};
            }
            // Fails on a null signature or on any mismatch; Signature.equals compares the
            // certificate bytes.
            if (cachedSignatures[0] == null || !cachedSignatures[0].equals(expectedSignature)) {
                return false;
            }
            return true;
        }

        /**
         * Tries a global setting on API 17 and above first. If it is empty or throws, one source
         * is chosen from Build.PRODUCT, a system property and detectRomType: one more property, or
         * the first line of one of three files. The result is trimmed, and "" is returned on empty
         * or on failure.
         */
        public static String getRomProperty(Context context) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String value = Settings.Global.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                }
            } catch (Exception error) {
                // fall back to the checks below
            }
            try {
                String product = Build.PRODUCT;
                String propValue = DeviceUtil.getSystemProp(HexDecryptUtils.decrypt(new byte[]{}, 144));
                String romType = detectRomType();
                // Because && binds tighter than ||, this is true when the ROM type matches and the
                // product is neither of the two excluded names, or when the product equals either
                // of the two names after the ||.
                boolean useAltFile = TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137), romType)
                        && (!Base64DecryptUtils.decrypt(new byte[]{}, 205).equals(product) && !HexDecryptUtils.decrypt(new byte[]{}, 49).equals(product)) || Base64DecryptUtils.decrypt(new byte[]{}, 121).equals(product)
                        || HexDecryptUtils.decrypt(new byte[]{}, 133).equals(product);
                String result;
                // The first match wins: one product name reads a property; a product+property
                // pair, or a third product, reads the first file; useAltFile picks the second
                // file; anything else reads the third.
                if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 183), product)) {
                    result = DeviceUtil.getSystemProp(HexDecryptUtils.decrypt(new byte[]{}, 129));
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 32), product)
                        && TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13), propValue)
                        || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 161), product)) {
                    result = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 241));
                } else if (useAltFile){
                    result = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                } else {
                    result = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 29));
                }
                if(!TextUtils.isEmpty(result)){
                    return result.trim();
                } else {
                    return "";
                }
            } catch (Exception error) {
                Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 113), error);
                return "";
            }
        }

        /**
         * Any exception, including the package not being installed, yields null, which
         * verifySignature treats as a mismatch.
         */
        private static Signature getPackageSignature(Context context) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 12), PackageManager.GET_SIGNATURES);
                return firstSignature(packageInfo);
            } catch (Exception error) {
                return null;
            }
        }

        /**
         * Only the first signer is compared; a null or empty signatures array yields null.
         */
        private static Signature firstSignature(PackageInfo packageInfo) {
            if (!(packageInfo == null || packageInfo.signatures == null) && packageInfo.signatures.length > 0) {
                return packageInfo.signatures[0];
            }
            return null;
        }

        /**
         * Reads at most the first line through a 512-char buffer. It returns "" when the file is
         * missing, unreadable or empty, and closes the reader on every path.
         */
        private static String readFirstLine(String path) {
            String result = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 512);
                String line = reader.readLine();
                if (null != line) {
                    result += line;
                }
            } catch (Exception error) {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 169), error);
            } finally {
                IoUtils.closeQuietly(reader);
            }
            return result;
        }

        /**
         * Gets a manager object from a static no-argument method (the Class passed as receiver is
         * ignored for static calls), reads a type value as text and parses it. It then compares
         * the value with four static constants, and the first equal one picks the result.
         */
        private static String detectRomType() {
            String result = "";
            try {
                Class<?> managerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 94));
                Object manager = managerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 69)).invoke(managerClass);
                String typeText = String.valueOf(managerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 53)).invoke(manager));
                // Non-numeric text throws here; the Throwable catch turns that into "".
                int type = Integer.parseInt(typeText);
                Class<?> constantsClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 25));
                // A missing constant comes back from getStaticField as null, String.valueOf makes
                // it "null", parseInt throws, and the whole method returns "".
                if (type == Integer.parseInt(String.valueOf((Object) getStaticField(constantsClass, HexDecryptUtils.decrypt(new byte[]{}, 65))))) {
                    result = HexDecryptUtils.decrypt(new byte[]{}, 159);
                } else if (type == Integer.parseInt(String.valueOf((Object) getStaticField(constantsClass, HexDecryptUtils.decrypt(new byte[]{}, 105))))) {
                    result = HexDecryptUtils.decrypt(new byte[]{}, 40);
                } else if (type == Integer.parseInt(String.valueOf((Object) getStaticField(constantsClass, Base64DecryptUtils.decrypt(new byte[]{}, 105))))) {
                    result = HexDecryptUtils.decrypt(new byte[]{}, 188);
                } else if (type == Integer.parseInt(String.valueOf((Object) getStaticField(constantsClass, Base64DecryptUtils.decrypt(new byte[]{}, 51))))) {
                    result = Base64DecryptUtils.decrypt(new byte[]{}, 156);
                }
            } catch (Throwable error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 190) + error.getMessage());
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        private static <T> T getStaticField(Class<?> clazz, String name) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(null);
            } catch (Exception error) {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 36), error);
            }
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> readImeiListApi21(Context context) {
        List<String> imeiList = null;
        if (serialGetter != null) {
            try {
                imeiList = new ArrayList<>();
                // serialGetter is invoked on this TelephonyManager with a slot index.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 178));
                String imei = (String) serialGetter.invoke(telephonyManager, 0);
                if (isValidImei(imei)) {
                    imeiList.add(imei);
                }
                if (isSpecialDevice()) {
                    imei = (String) serialGetter.invoke(telephonyManager, 1);
                    if (isValidImei(imei)) {
                        imeiList.add(imei);
                    }
                }
            } catch (Exception error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 117) + error.getMessage());
                imeiList = null;
            }
        }
        return imeiList;
    }

    @SuppressLint("MissingPermission")
    private static List<String> readImeiListLegacy(Context context) {
        List<String> imeiList = null;
        try {
            imeiList = new ArrayList<>();
            Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 99));
            if (!isSpecialDevice()) {
                Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 127));
                String imei = ((TelephonyManager) method.invoke(null)).getDeviceId();
                if (isValidImei(imei)) {
                    imeiList.add(imei);
                }
            } else {
                Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 114),int.class);
                String firstImei = ((TelephonyManager) method.invoke(null, 0)).getDeviceId();
                String secondImei = ((TelephonyManager) telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 248), int.class).invoke(null, 1)).getDeviceId();
                if (isValidImei(firstImei)) {
                    imeiList.add(firstImei);
                }
                if (isValidImei(secondImei)) {
                    imeiList.add(secondImei);
                }
            }
        } catch (Throwable error) {
            Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 191) + error.getMessage());
            imeiList = null;
        }
        return imeiList;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("MissingPermission")
    private static List<String> readImeiFallback(Context context) {
        String meid = null;
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            if (imeiListGetterAlt != null) {
                try {
                    List ids = (List) imeiListGetterAlt.invoke(mInstance);
                    if (!(ids == null || ids.size() <= 0)) {
                        if (!containsInvalidMeid(ids)) {
                            // Raw sort of the reflected list in place, so cachedMeid becomes its
                            // lexicographically smallest entry.
                            Collections.sort(ids);
                            cachedMeid = (String) ids.get(0);
                            return ids;
                        }
                    }
                } catch (Exception error) {
                    Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 254) + error.getMessage());
                }
            }
            try {
                Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 124));
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 63));
                if (telephonyClass != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 92));
                        if (method != null) {
                            meid = (String) method.invoke(telephonyManager);
                        }
                    } else {
                        Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 142));
                        if (method != null) {
                            meid = (String) method.invoke(telephonyManager);
                        }
                    }
                }
                // Accepts exactly 14 characters that do not match the rejection pattern; anything
                // else falls through to null.
                if (isValidMeid(meid)) {
                    List<String> ids = new ArrayList<>();
                    ids.add(meid);
                    cachedMeid = meid;
                    return ids;
                }
            } catch (Throwable error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 140) + error.getMessage());
            }
        }
        return null;
    }

    /**
     * Skipped on legacy devices. One invalid entry rejects the whole list, so callers fall back to
     * the per-slot readers rather than using a partial list.
     */
    private static List<String> readImeiListFromApi() {
        if (imeiListGetter != null && !isLegacyDevice()) {
            try {
                @SuppressWarnings("unchecked")
                List<String> ids = (List<String>) imeiListGetter.invoke(mInstance);
                if (!(ids == null || ids.size() <= 0 || containsInvalidImei(ids))) {
                    return ids;
                }
            } catch (Exception error) {
                Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 109) + error.getMessage());
            }
        }
        return null;
    }

    /**
     * True when one system property equals a fixed value or Build.DEVICE equals one of seven fixed
     * names. Special devices are read per slot, two ids each.
     */
    private static boolean isSpecialDevice() {
        if (Base64DecryptUtils.decrypt(new byte[]{}, 120).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 145))) || Base64DecryptUtils.decrypt(new byte[]{}, 70).equals(Build.DEVICE)
                || Base64DecryptUtils.decrypt(new byte[]{}, 213).equals(Build.DEVICE) || Base64DecryptUtils.decrypt(new byte[]{}, 37).equals(Build.DEVICE) || HexDecryptUtils.decrypt(new byte[]{}, 130).equals(Build.DEVICE) || HexDecryptUtils.decrypt(new byte[]{}, 159).equals(Build.DEVICE)
                || Base64DecryptUtils.decrypt(new byte[]{}, 118).equals(Build.DEVICE) || Base64DecryptUtils.decrypt(new byte[]{}, 235).equals(Build.DEVICE)) {
            return true;
        }
        return false;
    }

    /**
     * Exceptions from the invoked method are logged and turned into null, so callers never see a
     * throw from here.
     */
    private static String readSystemProperty(String key) {
        try {
            if (systemPropGetter != null) {
                return String.valueOf(systemPropGetter.invoke(null, key));
            }
        } catch (Exception error) {
            Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 55) + error.getMessage());
        }
        return null;
    }

    /**
     * String.matches must match the whole value, so only a value made entirely of the rejected
     * pattern is refused; a null value fails the null check first.
     */
    private static boolean isValidImei(String value) {
        return value != null && value.length() == 15 && !value.matches(HexDecryptUtils.decrypt(new byte[]{}, 167));
    }

    private static boolean isValidMeid(String value) {
        return value != null && value.length() == 14 && !value.matches(HexDecryptUtils.decrypt(new byte[]{}, 33));
    }

    /**
     * Bounds are inclusive: 6 and 15 characters pass, 5 and 16 do not.
     */
    private static boolean isValidImsi(String value) {
        return value != null && value.length() >= 6 && value.length() <= 15 && !value.matches(Base64DecryptUtils.decrypt(new byte[]{}, 34));
    }

    /**
     * An empty list has no invalid entry and returns false, but both callers check emptiness
     * first.
     */
    private static boolean containsInvalidImei(List<String> ids) {
        for (String id : ids) {
            if (!isValidImei(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsInvalidMeid(List<String> ids) {
        for (String id : ids) {
            if (!isValidMeid(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On API 21 subscription ids are long[] and the lookup takes a long; from API 22 they are
     * int[] with an int lookup. Only the first subscription id of each slot is used. An exception
     * leaves later entries null, and readSubscriberIds then turns them into "" through
     * isValidImsi.
     */
    private static String[] readSubscriberIdsApi22(Class<?> telephonyClass, Class<?> subscriptionClass, TelephonyManager telephonyManager,
                                                   SubscriptionManager subscriptionManager) {
        String[] result = new String[2];
        try {
            // apiLevel==21
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                // 0
                long[] subIds = (long[]) subscriptionClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 202),
                        int.class).invoke(subscriptionManager, 0);
                result[0] = (String) telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 226),
                        long.class).invoke(telephonyManager, subIds[0]);
            } else {
                // apiLevel>=22
                // 0
                int[] subIds = (int[]) subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 124),
                        int.class).invoke(subscriptionManager, 0);
                result[0] = (String) telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 191),
                        int.class).invoke(telephonyManager, subIds[0]);
            }

            // When slot 0 has no valid id and the per-slot getter exists, both entries are taken
            // from that getter and the method returns without running the slot 1 lookup below.
            if (!isValidImsi(result[0]) && imeiBySlotGetter != null && mInstance != null) {
                result[0] = (String) imeiBySlotGetter.invoke(mInstance, 0);
                result[1] = (String) imeiBySlotGetter.invoke(mInstance, 1);
                return result;
            }

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                // 1
                long[] subIds = (long[]) subscriptionClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 92),
                        int.class).invoke(subscriptionManager, 1);
                result[1] = (String) telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 150),
                        long.class).invoke(telephonyManager, subIds[0]);
            } else {
                // 1
                int[] subIds = (int[]) subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 47),
                        int.class).invoke(subscriptionManager, 1);
                result[1] = (String) telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 5),
                        int.class).invoke(telephonyManager, subIds[0]);
            }
        } catch (Exception error) {
            Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 209) + error);
        }
        return result;
    }

    /**
     * Each slot has its own try block, so a failure on slot 0 still lets slot 1 be read. A null id
     * array leaves that entry null, and an empty array throws and is caught.
     */
    private static String[] readSubscriberIdsApi29(Class<?> telephonyClass, Class<?> subscriptionClass, TelephonyManager telephonyManager,
                                                   SubscriptionManager subscriptionManager) {
        String[] result = new String[2];
        try {
            // 0
            int[] subIds = (int[]) subscriptionClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 105),
                    int.class).invoke(subscriptionManager, 0);
            if (subIds != null) {
                result[0] = (String) telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 119),
                        int.class).invoke(telephonyManager, subIds[0]);
            }
        } catch (Exception error) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 14) + error);
        }
        try {
            // 1
            int[] subIds = (int[]) subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 47),
                    int.class).invoke(subscriptionManager, 1);
            if (subIds != null) {
                result[1] = (String) telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 12),
                        int.class).invoke(telephonyManager, subIds[0]);
            }
        } catch (Exception error) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 75) + error);
        }
        return result;
    }

    /**
     * Always false on API 21 and above. Below that, it matches fixed device names, one device name
     * paired with a property value, four values of one property, or one model name.
     */
    private static boolean isLegacyDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        String device = Build.DEVICE;
        String propValue = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 59));
        return HexDecryptUtils.decrypt(new byte[]{}, 248).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 100).equals(device)
                || (Base64DecryptUtils.decrypt(new byte[]{}, 242).equals(device) && HexDecryptUtils.decrypt(new byte[]{}, 22)
                .equals(readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 15)))) || HexDecryptUtils.decrypt(new byte[]{}, 144).equals(propValue) || HexDecryptUtils.decrypt(new byte[]{}, 114).equals(propValue)
                || Base64DecryptUtils.decrypt(new byte[]{}, 252).equals(propValue) || HexDecryptUtils.decrypt(new byte[]{}, 91).equals(propValue) || HexDecryptUtils.decrypt(new byte[]{}, 66).equals(Build.MODEL);
    }

    /**
     * readImeiFallback is called only for its side effect on cachedMeid; its return value is
     * ignored.
     */
    private static String getCachedPrimaryImei(Context context) {
        if (!TextUtils.isEmpty(cachedMeid)) {
            return cachedMeid;
        }
        readImeiFallback(context);
        if (!TextUtils.isEmpty(cachedMeid)) {
            return cachedMeid;
        }
        return "";
    }

    /** The SDK's device id of this install (com.device.info.DeviceInfo). */
    public static String getDeviceId() {
        return com.device.info.DeviceInfo.getDeviceId();
    }

    /**
     * The context is ignored; both overloads give the same id.
     */
    public static String getDeviceId(Context context) {
        return getDeviceId();
    }

    /** The id that recommendation events carry abroad: the advertising id. */
    public static String getRecommendId(Context context) {
        return getGaid(context);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 while the screen is locked, else 0. */
    public static int getDeviceState() {
        // Takes its context from AppContext rather than from a parameter, so that context must
        // already be set when this runs.
        android.app.KeyguardManager keyguard = (android.app.KeyguardManager) com.xiaomi.onetrack.event2.AppContext.getContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked() ? 1 : 0;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBootProp() {
        // May return null when the property getter is unavailable or fails.
        return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 231));
    }

    public static String getBuildProp() {
        return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 147));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Reads a public static Boolean field first, and if that fails, a two-argument property lookup
     * with false as the default. A null Boolean would throw on unboxing and fall to the next step.
     * Both failing gives false.
     */
    private static boolean isSupportedFlag() {
        try {
            Class<?> buildClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 188));
            if (buildClass != null) {
                return (Boolean) buildClass.getField(Base64DecryptUtils.decrypt(new byte[]{}, 192)).get(null);
            }
        } catch (Throwable error) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 95) + error.getMessage());
        }
        try {
            Class<?> propertiesClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 157));
            if (propertiesClass != null) {
                return (Boolean) propertiesClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                        String.class, boolean.class).invoke(null, HexDecryptUtils.decrypt(new byte[]{}, 197), Boolean.FALSE);
            }
        } catch (Throwable error) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 240) + error.getMessage());
        }
        return false;
    }

    public static String getDeviceModel() {
        try {
            // Falls back to Build.MODEL only when the property comes back empty; null also counts
            // as empty for TextUtils.isEmpty.
            String model = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 9));
            if(TextUtils.isEmpty(model)){
                return getModel();
            }
            return model;
        } catch(Exception error) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 17), error);
            return "";
        }
    }

    public static String getDeviceName() {
        try {
            // SystemProperties.get is given "" as the default, so an unset property falls back to
            // Build.DEVICE.
            String deviceName = SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 79), "");
            if(TextUtils.isEmpty(deviceName)){
                return Build.DEVICE;
            }
            return deviceName;
        } catch (Exception error) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 157), error);
            return "";
        }
    }

    public static String getProductProp() {
        return SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 212), "");
    }

    public static String getDeviceIdProp() {
        try {
            return SystemProperties.get(HexDecryptUtils.decrypt(new byte[]{}, 83), "");
        } catch (Exception error) {
            Logger.e(Logger.formatTag(Base64DecryptUtils.decrypt(new byte[]{}, 222)), HexDecryptUtils.decrypt(new byte[]{}, 151), error);
            return "";
        }
    }

    /**
     * The product is in bytes and is divided by 2^30 with truncation: 64,000,000,000 bytes gives
     * 59.
     */
    public static long getTotalStorageGb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }
        return blockSize * blockCount / (1024 * 1024 * 1024);
    }

    /**
     * Unlike getTotalStorageGb, this uses decimal gigabytes rounded up to a marketing size before
     * formatting.
     */
    public static String getTotalStorageString() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }
        long totalBytes = blockSize * blockCount;
        long totalGb = roundUpToGb(totalBytes);
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 252), totalGb);
    }

    /*
     * Rounds a byte count up to a storage size in gigabytes:
     * below 8 GB to the next whole gigabyte, from 8 GB on to the next power of two.
     */
    private static long roundUpToGb(long bytes){
        long gigabytes;
        if (bytes >= 8000000000L) {
            // bytes / 1000000000 is long division, so the fraction is dropped before the
            // logarithm: 60,000,000,000 bytes gives log2(60) ≈ 5.91, ceil 6, and 64 GB.
            double exponent = Math.ceil(Math.log(bytes /1000000000) / Math.log(2));
            gigabytes = (long) Math.pow(2, exponent);
        } else {
            // Below 8 GB, one is added even to an exact value: 5,500,000,000 bytes gives 6 and
            // 4,000,000,000 gives 5.
            gigabytes = (1 + bytes /1000000000);
        }
        long rounded = gigabytes *1000000000;
        // Catches values truncated below a power of two: 8,500,000,000 bytes gives 8 GB =
        // 8,000,000,000 < bytes, so nextPowerOf2 returns 16,000,000,000 and the result is 16.
        if (rounded < bytes) {
            rounded = nextPowerOf2(bytes);
        }
        return rounded / 1000000000;
    }

    /**
     * Candidates run 1,2,…,512, then 1000,2000,…,512000, then 1e6 and so on: powers of two scaled
     * by a unit that grows by 1000 each time power passes 512. The first candidate not below bytes
     * is returned.
     */
    private static long nextPowerOf2(long bytes) {
        long power = 1;
        long unit = 1;
        while (true) {
            long candidate = power * unit;
            if (candidate >= bytes) {
                return candidate;
            }
            power <<= 1;
            if (power > 512) {
                unit *= 1000;
                power = 1;
            }
        }
    }

    /**
     * Divides by 1000 at most three times, each time only while the value exceeds 900, so the unit
     * depends on the size. 32,000,000,000 gives 32, but 500,000,000 stops at 500. The float result
     * is truncated.
     */
    public static long formatSize(long size){
        float value = size;
        if(value > 900){
            value = value / 1000;
        }
        if(value > 900){
            value = value / 1000;
        }
        if(value > 900){
            value = value / 1000;
        }
        return (long) value;
    }

    public static long getAvailableStorageGb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        // Goes through formatSize, so small free space comes back in a smaller unit than
        // gigabytes.
        return formatSize(blockSize * availableBlocks);
    }

    public static void clearGaidCache() {
        // The next getGaid call binds the service again instead of using the cache.
        gaid = null;
    }

    public static class GAIDClient {
        private static final String NULL_VALUE_GAID = null;

        private GAIDClient(){}

        /**
         * Returns "" when the ad service package is missing, binding is refused, the wait times
         * out or the call throws. The finally block unbinds the connection on every path after it
         * is created.
         */
        public static String getGaidFromService(Context context) {
            if (!isAdServicePresent(context)) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 51));
                return "";
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 162));
                intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 212));
                boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (!bound) {
                    return "";
                }
                // awaitBinder blocks for up to 30 seconds. ServiceConnection callbacks are
                // delivered on the main thread, so this must run on another thread or the wait can
                // only end by timeout.
                AdvertisingIdBinder binder = new AdvertisingIdBinder(connection.awaitBinder());
                return binder.getAdvertisingId();
            } catch (Exception error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 168), error);
                return "";
            } finally {
                context.unbindService(connection);
            }
        }

        /**
         * Defaults to false (not limited) on every failure, so getGaid then goes on to request the
         * id.
         */
        public static boolean isAdTrackingLimited(Context context) {
            if (!isAdServicePresent(context)) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 124));
                return false;
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 242));
                intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 34));
                boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (!bound) {
                    return false;
                }
                AdvertisingIdBinder binder = new AdvertisingIdBinder(connection.awaitBinder());
                // true is passed as the single int argument of transaction 2.
                return binder.isLimitAdTracking(true);
            } catch (Exception error) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 212), error);
                return false;
            } finally {
                context.unbindService(connection);
            }
        }

        /**
         * Hands the binder from the main-thread callback to the thread waiting in awaitBinder,
         * using this object's monitor.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int TIMEOUT_MS = 30000;
            private boolean disconnected = false;
            private IBinder binder;

            private AdvertisingConnection() {}

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The write and notifyAll happen under the same monitor that awaitBinder waits on,
                // so the waiting thread sees the new binder when it wakes.
                synchronized (this) {
                    binder = service;
                    notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the binder, so awaitBinder then returns null at once instead of waiting.
                disconnected = true;
                binder = null;
            }

            /**
             * Returns at once if a binder has arrived or a disconnect was seen. Otherwise it waits
             * once for up to TIMEOUT_MS and throws InterruptedException if the binder is still
             * null, which the GAIDClient methods catch and turn into their default result.
             */
            public IBinder awaitBinder() throws InterruptedException {
                if (binder != null) {
                    return binder;
                } else if (binder != null || disconnected) {
                    return binder;
                } else {
                    // wait for the onServiceConnected callback
                    synchronized (this) {
                        wait(TIMEOUT_MS);
                        if (this.binder == null) {
                            throw new InterruptedException(HexDecryptUtils.decrypt(new byte[]{}, 90));
                        }
                    }
                    return binder;
                }
            }
        }

        /**
         * A hand-written Binder proxy: each call writes the interface token, sends a fixed
         * transaction code (1 for the id, 2 for the limit flag) and reads the reply.
         */
        public static final class AdvertisingIdBinder implements IInterface {
            private IBinder remoteBinder;

            public AdvertisingIdBinder(IBinder iBinder) {
                remoteBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            /**
             * A null binder yields "" without a transaction. readException rethrows any exception
             * the remote side reported before the string is read, and both parcels are recycled in
             * finally.
             */
            public String getAdvertisingId() throws RemoteException {
                if (remoteBinder == null) {
                    return "";
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 89));
                    remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The argument is sent as the int 1 or 0. Any non-zero reply int means limited, and a
             * null binder means not limited.
             */
            public boolean isLimitAdTracking(boolean isRemotePass) throws RemoteException {
                if (remoteBinder == null) {
                    return false;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                    data.writeInt(isRemotePass ? 1 : 0);
                    remoteBinder.transact(2, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only NameNotFoundException counts as absent; the flags value is passed through as given.
         */
        private static boolean isAdServicePresent(Context context) {
            try {
                context.getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 142),
                        16384);
                return true;
            } catch (PackageManager.NameNotFoundException error) {
                return false;
            }
        }
    }

    /**
     * Masks the size bits of screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE, so large
     * and xlarge screens pass.
     */
    private static boolean isLargeScreen(Context context){
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true whenever the signature check passes; otherwise it is true only when the UI mode
     * type equals UI_MODE_TYPE_TELEVISION.
     */
    private static boolean isTablet(Context context) {
        if (SignatureVerifier.verifySignature(context)) {
            return true;
        }
        int uiMode = context.getResources().getConfiguration().uiMode;
        return ((uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION);
    }

}
