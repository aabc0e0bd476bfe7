package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    public JSONObject json;

    /**
     * 实例化一个 JsonWrapper
     */
    public JsonWrapper() {
        json = new JSONObject();
    }

    /**
     * 实例化一个 JsonWrapper
     *
     * @param content json内容
     */
    public JsonWrapper(String content) {
        try {
            json = (content == null || content.trim().isEmpty() || content.toLowerCase().equals(
                    HexDecryptUtils.decrypt(new byte[] {}, 2))) ? new JSONObject()
                            : new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
        }
    }

    /**
     * 实例化一个 JsonWrapper
     *
     * @param jsonObject 指定 jsonObject
     */
    public JsonWrapper(JSONObject jsonObject) {
        json = jsonObject == null ? new JSONObject() : jsonObject;
    }

    /**
     * 添加一个 double value
     *
     * @param key 指定 key
     * @param value 指定 value
     *
     * @return JsonWrapper
     */
    public JsonWrapper put(String key, double value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加一个 int value
     *
     * @param key 指定 key
     * @param value 指定 value
     *
     * @return JsonWrapper
     */
    public JsonWrapper put(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加一个 long value
     *
     * @param key 指定 key
     * @param value 指定 value
     *
     * @return JsonWrapper
     */
    public JsonWrapper put(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加一个 value
     *
     * @param key 指定 key
     * @param value 指定 value
     *
     * @return JsonWrapper
     */
    public JsonWrapper put(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key) && value != null) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加一个 value
     *
     * @param key 指定 key
     * @param value 指定 value
     *
     * @return JsonWrapper
     */
    public JsonWrapper put(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * 获取 JSONObject
     *
     * @return JSONObject
     */
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
