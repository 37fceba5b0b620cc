package com.t550211788.dile.utils;

import android.widget.Toast;

import com.google.gson.Gson;
import com.t550211788.dile.base.App;

/**
 * Small helpers: empty checks, turning a parsed reply into a bean, and toasts.
 */
public class Tool {
    private static final Gson GSON = new Gson();

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Converts a reply already parsed into maps and lists (or a JSON string) into the given bean. */
    public static <T> T jsonData2Model(Object data, Class<T> clazz) {
        if (data == null) {
            return null;
        }
        try {
            return data instanceof String ? GSON.fromJson((String) data, clazz) : GSON.fromJson(GSON.toJsonTree(data), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static void toast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastError() {
        toast("网络错误，请稍后再试");
    }

    public static void toastLoadDataError() {
        toast("加载数据失败");
    }
}
