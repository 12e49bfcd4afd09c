/*
 * Carries the text SimpleArcDialog shows, and the Context argument is accepted but neither stored
 * nor used.
 */
package com.sellavel.zhugecelue.dialog;

import android.content.Context;

//SimpleArcDialog的设置：显示的文字
public class ArcConfiguration {

    private String text;

    public ArcConfiguration(Context context) {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
