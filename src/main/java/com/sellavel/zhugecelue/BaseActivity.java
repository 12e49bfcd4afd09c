/*
 * Shared base for the app's screens: a short toast helper and one lazily built loading dialog,
 * which showDialog reuses and closeDialog hides.
 */
package com.sellavel.zhugecelue;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sellavel.zhugecelue.dialog.ArcConfiguration;
import com.sellavel.zhugecelue.dialog.SimpleArcDialog;

public class BaseActivity extends AppCompatActivity {

    private SimpleArcDialog dialog;

    public void MyToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    //加载中的对话框
    public void showDialog() {
        // Built once on first use; later calls show the same dialog again.
        if (dialog == null) {
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setText("加载中...");
            dialog = new SimpleArcDialog(this, configuration);
        }
        dialog.show();
    }

    public void closeDialog() {
        // Does nothing if showDialog never ran or the dialog is already hidden, so callers can
        // call it from onFinished on every outcome.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
