package com.sellavel.zhugecelue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

//保存登录的token
public class Prefer {

    private static Prefer instance;
    private SharedPreferences preferences;

    private Prefer() {
        preferences = x.app().getSharedPreferences("prefer", Context.MODE_PRIVATE);
    }

    public static synchronized Prefer getInstance() {
        if (instance == null) {
            instance = new Prefer();
        }
        return instance;
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }
}
