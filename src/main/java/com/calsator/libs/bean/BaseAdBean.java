/*
 * Holds the fields every ad shares and fills them by reflection from the server's JSON. readList
 * parses the array and creates each bean with its no-argument constructor. It then calls fill,
 * which sets each field whose name is a key in the object. readValue picks the JSON getter from
 * the field's declared type. Touch points and video state also live here, so the report macros can
 * read them from any ad.
 */
package com.calsator.libs.bean;

import android.view.MotionEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告数据的公共部分。广告服务器的 JSON 以 Java 字段名命名各字段，{@link #readList} 填入 JSON
 * 中的每个字段。
 */
public abstract class BaseAdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String iconUrl;
    public String coverUrl;
    public String videoUrl;
    public String packageName;
    public String downloadUrl;
    /**
     * 广告来源平台，"gdt" 为广点通广告
     */
    public String platform;
    /**
     * 平台广告的点击地址，点击时从这里获取点击信息
     */
    public String clickUrl;
    /**
     * 平台返回的点击 ID
     */
    public String clickId;
    /**
     * 上报地址：事件名（show, close, start ...）到该事件的地址
     */
    public Map<String, List<String>> trackUrls = new HashMap<>();

    // 视频播放状态，上报时作为宏的值
    public String playedTime;
    public int completed;
    public int eventType;
    public int playedSeconds;
    public int playFlag;
    public int progress;

    // 按下和抬起的坐标，-999 为未知
    public int downX = -999;
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;

    /**
     * 记录按下（down）或抬起的坐标，供点击上报的宏使用
     */
    public void recordTouch(MotionEvent ev, boolean down) {
        // Coordinates are truncated to int, so 12.7 becomes 12.
        if (down) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        } else {
            upX = (int) ev.getX();
            upY = (int) ev.getY();
        }
    }

    /**
     * Reads the server's JSON array of ads; a null or malformed body gives an empty list.
     */
    protected static <T extends BaseAdBean> List<T> readList(String body, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (body == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                // Relies on the implicit public no-argument constructor that FlashBean and
                // VideoBean have.
                T bean = type.getDeclaredConstructor().newInstance();
                ((BaseAdBean) bean).fill(array.getJSONObject(i));
                list.add(bean);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            // One bad element discards the whole list, so the caller gets every ad or none. For
            // example, an array whose second element is not an object gives an empty list.
            list.clear();
        }
        return list;
    }

    private void fill(JSONObject json) throws JSONException, IllegalAccessException {
        // Walks from the concrete class up through BaseAdBean and stops before Object, so subclass
        // fields and shared fields are both filled.
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field whose key is absent keeps its default; for example, downX stays -999.
                // JSON keys without a matching field are ignored, and serialVersionUID is skipped.
                if (!json.has(field.getName()) || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                // Needed for private fields such as FlashBean.imageUrl and actionType.
                field.setAccessible(true);
                field.set(this, readValue(json, field));
            }
        }
    }

    /**
     * Fields of type int, boolean, List and Map use typed getters, and every other type, String
     * here, goes through getString.
     */
    private static Object readValue(JSONObject json, Field field) throws JSONException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (type == int.class) {
            return json.getInt(name);
        } else if (type == boolean.class) {
            return json.getBoolean(name);
        } else if (type == List.class) {
            return readStrings(json.getJSONArray(name));
        } else if (type == Map.class) {
            // For example, {"show":["u1","u2"]} becomes a map from show to a list of two
            // addresses. A key mapped to a non-array fails the whole read.
            JSONObject object = json.getJSONObject(name);
            Map<String, List<String>> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, readStrings(object.getJSONArray(key)));
            }
            return map;
        }
        return json.getString(name);
    }

    private static List<String> readStrings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
