/*
 * A singleton that holds logging state: an enable flag, tag, key, value and filter arrays, a JSON
 * config, a listener list and per-key counters. Each of its methods passes a fixed index and its
 * arguments to gdtadv and returns whatever comes back. Instance methods pass 0 and this, while the
 * static ones pass 1 and take the instance as an explicit parameter. The constructor runs
 * initialize, so that step happens before any other method can be called on the new object.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.request.AdRequestContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

// Method bodies are dispatched through gdtadv by index.
public class DebugLog {
  /**
   * Computed once, when the class is initialised.
   */
  public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 94);

  public boolean enabled;

  public String[] tags;

  public JSONObject config;

  /**
   * A copy-on-write list lets it be iterated while another thread adds or removes entries, at the
   * cost of copying on each write.
   */
  public CopyOnWriteArrayList<String> listeners;

  public String[] keys;

  public String[] values;

  public String[] filters;

  /**
   * A concurrent map allows counters to be read and updated from several threads without external
   * locking.
   */
  public ConcurrentHashMap<String, Integer> counters;

  public static class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, so the constructor and initialize run at that
     * point and not at DebugLog's own class load.
     */
    public static DebugLog INSTANCE = new DebugLog();

    public static DebugLog getInstance() {
      return INSTANCE;
    }
  }

  public DebugLog() {
    initialize();
  }

  private void logEvent(int i, String str, String str2, int i2, AdRequestContext adRequestContext) {
    gdtadv.getVresult(278, 0, this, i, str, str2, i2, adRequestContext);
  }

  private void logMessage(String str, String str2) {
    gdtadv.getVresult(279, 0, this, str, str2);
  }

  private void logError(String str, String str2, String str3, int i) {
    gdtadv.getVresult(280, 0, this, str, str2, str3, i);
  }

  private boolean isLoggable(int i, StackTraceElement[] stackTraceElementArr, String str, String[] strArr, int i2) {
    return gdtadv.getZresult(281, 0, this, i, stackTraceElementArr, str, strArr, i2);
  }

  /**
   * Static form of isLoggable: the instance is passed as debugLog, with flag 1 in place of the 0
   * used by instance calls.
   */
  public static boolean isLoggableStatic(DebugLog debugLog, int i, StackTraceElement[] stackTraceElementArr, String str, String[] strArr, int i2) {
    return gdtadv.getZresult(282, 1, debugLog, i, stackTraceElementArr, str, strArr, i2);
  }

  public static boolean isLoggableWithLevel(DebugLog debugLog, StackTraceElement[] stackTraceElementArr, String str, int i) {
    return gdtadv.getZresult(283, 1, debugLog, stackTraceElementArr, str, i);
  }

  private boolean isLoggableFrame(StackTraceElement[] stackTraceElementArr, String str, int i) {
    return gdtadv.getZresult(284, 0, this, stackTraceElementArr, str, i);
  }

  private boolean appendStack(StackTraceElement[] stackTraceElementArr, StringBuilder sb, boolean z, String str) {
    return gdtadv.getZresult(285, 0, this, stackTraceElementArr, sb, z, str);
  }

  /**
   * The Object returned by gdtadv is cast to String[], so any other type causes a
   * ClassCastException here.
   */
  public static String[] getTags(DebugLog debugLog) {
    return (String[]) gdtadv.getobjresult(286, 1, debugLog);
  }

  private void logWarning(String warning, String sessionId) {
    gdtadv.getVresult(287, 0, this, warning, sessionId);
  }

  private void logWarningDetail(String formattedWarning, String rawWarning, String sessionId, int logLevel) {
    gdtadv.getVresult(288, 0, this, formattedWarning, rawWarning, sessionId, logLevel);
  }

  public static DebugLog getInstance() {
    // Separate from InstanceHolder.getInstance, which reads the holder field directly; this one
    // takes its result from gdtadv index 289.
    return (DebugLog) gdtadv.getobjresult(289, 1);
  }

  private void setTag(String str) {
    gdtadv.getVresult(290, 0, this, str);
  }

  private void initialize() {
    gdtadv.getVresult(291, 0, this);
  }

  private void unregister(String str) {
    gdtadv.getVresult(292, 0, this, str);
  }

  /**
   * getCount and getCountFor use different indexes, 293 and 297, so they need not return the same
   * value for a key.
   */
  public int getCount(String str) {
    return gdtadv.getIresult(293, 0, this, str);
  }

  public void flush() {
    gdtadv.getVresult(294, 0, this);
  }

  public void setCount(String str, int i) {
    gdtadv.getVresult(295, 0, this, str, i);
  }

  public int size() {
    return gdtadv.getIresult(296, 0, this);
  }

  public int getCountFor(String str) {
    return gdtadv.getIresult(297, 0, this, str);
  }
}
