/*
 * Fans app, activity and game-analytics calls out to a list of AnalyticsAgent implementations
 * whose class names come from XML configuration strings, and mirrors some of them to
 * EventReporter. applicationAttachBaseContext fills that list, so it must run before the other
 * forwarding methods, which otherwise loop over an empty list. Most methods only relay their
 * arguments to each agent in registration order. The event(...) overloads and the level and
 * player-level methods also call reportEvent, which probes EventReporter once and skips it for
 * good if that probe throws. init adds launch events, guarded by a flag and a stored counter.
 */
package com.y.lqi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.analytics.plugin.EventReporter;
import app.sdk.core.base.common.Placeholder;
import app.sdk.core.base.util.CodeMapper;
import app.sdk.core.base.util.Logger2;
import app.sdk.core.base.util.PrefsStore;
import app.sdk.core.core.common.ConfigHolder;
import app.sdk.core.base.AnalyticsAgent;

public class AnalyticsDispatcher extends Placeholder {
    /**
     * Agents in the order their class names were first found in the configs; every forwarding
     * method walks this list in that order.
     */
    private final List<AnalyticsAgent> listeners = new ArrayList<AnalyticsAgent>();
    /**
     * Tri-state cache for EventReporter: -1 not yet probed, 0 probe failed, 1 usable.
     */
    private int bridgeState = -1;

    /**
     * Reads the config strings, parses each as XML, and takes the text of the first element with a
     * given tag name as an agent class name. It then registers each distinct name.
     */
    private void loadListeners(Context context) {

        List<String> configNames = new ArrayList<String>();
        try {
            // A null or empty config list means no agents are registered at all.
            List<String> cfgList = CodeMapper.loadConfigs(context,
                    ConfigHolder.getInstance().forKey(Base64DecryptUtils.decrypt(new byte[]{}, 2)));
            if (cfgList == null || cfgList.size() == 0) {
                return;
            }

            for (String txt : cfgList) {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes uses the platform default charset, so the XML text is re-encoded before
                // parsing.
                InputStream stream = new ByteArrayInputStream(txt.getBytes());
                Document doc = db.parse(stream);
                Element rootElement = doc.getDocumentElement();
                if (rootElement == null) {
                    continue;
                }
                Element firstElement = (Element) rootElement.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 249)).item(0);
                // Duplicate names are skipped, so an agent class listed in two configs is
                // instantiated only once.
                if (firstElement != null && !configNames.contains(firstElement.getTextContent())) {
                    configNames.add(firstElement.getTextContent());
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        for (String clsName : configNames) {
            registerListener(clsName, context);
        }
    }


    /**
     * Loads clsName through this class's loader and instantiates it with its no-argument
     * constructor, but only if it is an AnalyticsAgent subtype. A missing class, a wrong type or a
     * failing constructor is dropped silently.
     */
    private void registerListener(String clsName, Context context) {
        if (clsName == null) {
            return;
        }

        Object instance;
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class baseCls = AnalyticsAgent.class;
            Class _cls = classLoader.loadClass(clsName);
            if (baseCls.isAssignableFrom(_cls)) {
                instance = _cls.newInstance();
            } else {
                return;
            }
        } catch (Exception e) {
            return;
        }

        AnalyticsAgent exposedProxyForDebug = (AnalyticsAgent) instance;

        listeners.add(exposedProxyForDebug);

    }

    /**
     * Returns the instance that Placeholder.getInstance keeps for this class, cast to this type.
     */
    public static AnalyticsDispatcher getInstance() {
        return (AnalyticsDispatcher) getInstance(AnalyticsDispatcher.class);
    }

    /**
     * The first call sets bridgeState to 0 before probing, so a probe that throws leaves it at 0
     * and is never retried. Catching Throwable also covers errors such as NoClassDefFoundError
     * when EventReporter cannot be linked. A null map is passed through unchanged.
     */
    public void reportEvent(String key, HashMap<String, String> map) {
        if (this.bridgeState == -1) {
            this.bridgeState = 0;
            try {
                EventReporter.getInstance();
                this.bridgeState = 1;
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }

        if (this.bridgeState == 1) {
            EventReporter.getInstance().reportEvent(key, map);
        }
    }

    public void activityOnActivityResult(Activity activity, int i, int i1, Intent intent) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onActivityResult(activity, i, i1, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onResume(activity);
        }
    }

    /**
     * Loads the agents from the application context before notifying them, so this is the call
     * that makes every other method reach any agent.
     */
    public void applicationAttachBaseContext(Application application, Context context) {

        loadListeners(application);

        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.applicationOnCreate(application);
        }
    }

    public void bonus(double amount, int i) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.bonus(amount, i);
        }
    }

    public void bonus(String str, int i, double amount, int i1) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.bonus(str, i, amount, i1);
        }
    }

    public void buy(String str, int i, double amount) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.buy(str, i, amount);
        }
    }

    /**
     * An eventId starting with the decrypted prefix is enriched with a level map and routed
     * through the map overload, which does the agent and reporter calls. Any other id, including
     * null or empty, goes straight to the agents' one-argument event and then to reportEvent with
     * a null map.
     */
    public void event(Context context, String eventId) {
        String startString = HexDecryptUtils.decrypt(new byte[]{}, 199);
        if (!TextUtils.isEmpty(eventId) && eventId.startsWith(startString)) {
            HashMap<String, String> map = new HashMap<String, String>();
            int level = Logger2.getInstance().getLevel();
            String str = "";
            // The level reported under the first key is capped at 40. For example, level 55 stores
            // "40" plus a second fixed entry, while level 12 stores "12".
            if (level > 40) {
                str += 40;
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 38), str);
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 47),
                        Base64DecryptUtils.decrypt(new byte[]{}, 46));
            } else {
                str += level;
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), str);
            }

            // The uncapped level is always stored under another key, so level 55 still appears
            // here as "55".
            str = "" + level;
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 0), str);

            this.event(context, eventId, map);
        } else {
            for (AnalyticsAgent exposedProxyForDebug : listeners) {
                exposedProxyForDebug.event(context, eventId);
            }
            reportEvent(eventId, null);
        }
    }

    /**
     * A null value falls back to the one-argument overload. Otherwise the reporter gets a
     * one-entry map of eventId to value.
     */
    public void event(Context context, String eventId, String value) {
        if (value == null) {
            event(context, eventId);
            return;
        }
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.event(context, eventId, value);
        }

        HashMap<String, String> hashMap = new HashMap<String, String>(1);
        hashMap.put(eventId, value);

        reportEvent(eventId, hashMap);
    }

    /**
     * A null keyValues makes the HashMap copy throw NullPointerException, which the catch
     * swallows, so nothing is dispatched. Each agent and the reporter get their own copy, so one
     * agent changing its map cannot affect the next.
     */
    public void event(Context context, String name, HashMap<String, String> keyValues) {
        try {

            HashMap<String, String> map = new HashMap<String, String>(keyValues);
            for (AnalyticsAgent exposedProxyForDebug : listeners) {
                exposedProxyForDebug.event(context, name, new HashMap<String, String>(map));
            }

            reportEvent(name, new HashMap<String, String>(map));
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Goes to agents only; nothing is sent to reportEvent.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> keyValues, int value) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.eventValue(context, eventId, keyValues, value);
        }
    }

    /**
     * The reporter event name is a fixed prefix followed by level, e.g. level "3" gives prefix +
     * "3".
     */
    public void failLevel(String level, String s1) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.failLevel(level, s1);
        }
        reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 9) + level, null);

    }

    public void finishLevel(String level, String s1) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.finishLevel(level, s1);
        }
        reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 212) + level, null);
    }

    /**
     * Makes init run its body only once per instance.
     */
    private boolean initialized = false;

    /**
     * The flag is set before agents are notified, so an exception from an agent still blocks later
     * calls from running init again. The first event is sent only when the stored count is 0,
     * which is also the default when the key is absent; the second is sent on every first call.
     */
    public void init(Context context) {
        if (this.initialized) return;

        this.initialized = true;

        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.init(context);
        }
        int launchCount = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 152), 0);

        if (launchCount == 0) {
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 175), 1);
            this.event(context, HexDecryptUtils.decrypt(new byte[]{}, 233));
        }
        this.event(context, Base64DecryptUtils.decrypt(new byte[]{}, 135));
    }

    /**
     * Adds Wi-Fi SSID, media volume, charge level and battery level readings to data, changing the
     * caller's map when one is given. The same map instance goes to every agent, with no
     * reportEvent.
     */
    public void limitedEvent(Context context, String eventId, HashMap<String, String> data) {
        HashMap<String, String> hashMap;
        if (data == null) {
            hashMap = new HashMap<String, String>();
        } else {
            hashMap = data;
        }

        String ssid = DeviceInfo.getWifiSsid();
        String value = "" + DeviceInfo.getMediaVolume();
        String volume1 = "" + DeviceInfo.getChargeLevel();
        String volume2 = "" + DeviceInfo.getBatteryLevel();

        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 95), ssid);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 138), value);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 219), volume1);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 4), volume2);
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.event(context, eventId, hashMap);
        }
    }


    public void onPageEnd(String s) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onPageEnd(s);
        }
    }

    public void onPageStart(String s) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.onPageStart(s);
        }
    }

    public void pay(double d2, double d3, int i) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.pay(d2, d3, i);
        }
    }

    public void pay(double d2, String s, int i, double d3, int i2) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.pay(d2, s, i, d3, i2);
        }
    }

    public void profileSignIn(String s) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.profileSignIn(s);
        }
    }

    public void profileSignIn(String s, String s1) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.profileSignIn(s, s1);
        }
    }

    public void profileSignOff() {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.profileSignOff();
        }
    }

    public void setAccountId(String s) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.setAccountId(s);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.setFirstLaunchEvent(context, list);
        }
    }

    public void setOpenGLContext(GL10 openGL) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.setOpenGLContext(openGL);
        }
    }

    public void setPlayerLevel(int i) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.setPlayerLevel(i);
        }
        // The reporter name is a prefix plus the level number, e.g. 7 gives prefix + "7".
        reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 219) + i, null);
    }

    public void startLevel(String s) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.startLevel(s);
        }
        // Same prefix-plus-argument naming as failLevel, with its own prefix.
        reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 53) + s, null);
    }

    public void trackCommonParameter(Map<String, Object> map) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.trackCommonParameter(map);
        }
    }

    public void trackCustomParameter(String s) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.trackCustomParameter(s);
        }
    }

    public void use(String s, int i, double d2) {
        for (AnalyticsAgent exposedProxyForDebug : listeners) {
            exposedProxyForDebug.use(s, i, d2);
        }
    }
}
