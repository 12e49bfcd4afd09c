/*
 * Builds a title-less dialog entirely in code: a vertical, centred column with an indeterminate
 * spinner above one line of text taken from the configuration.
 */
package com.sellavel.zhugecelue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

//转圈的弧线和一行文字
public class SimpleArcDialog extends Dialog {

    public SimpleArcDialog(Context context, ArcConfiguration configuration) {
        super(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so it looks smaller on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // The text is read once here, so later changes to the configuration do not reach a dialog
        // already built.
        text.setText(configuration.getText());
        layout.addView(text);
        setContentView(layout);
    }
}
