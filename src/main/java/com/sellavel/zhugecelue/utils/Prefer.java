/*
 * Lazily created singleton that reads and writes the login token in the private "prefer"
 * SharedPreferences file, opened through the Application that xUtils keeps.
 */
package com.sellavel.zhugecelue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

//保存登录的token
public class Prefer {

    private static Prefer instance;

    /**
     * synchronized so two threads cannot each create their own instance.
     */
    public static synchronized Prefer getInstance() {
        if (instance == null) {
            instance = new Prefer();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return x.app().getSharedPreferences("prefer", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns an empty string, not null, when no token was saved.
        return preferences().getString("token", "");
    }

    public void setToken(String token) {
        // apply writes to disk in the background, but getToken sees the new value at once from
        // memory.
        preferences().edit().putString("token", token).apply();
    }
}
