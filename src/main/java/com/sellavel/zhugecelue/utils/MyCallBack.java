/*
 * No-op base for xUtils request callbacks, so subclasses override only the steps they need, and
 * errors are at least logged.
 */
package com.sellavel.zhugecelue.utils;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class MyCallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // String.valueOf turns a null throwable into "null" instead of throwing while logging.
        LogUtil.e(String.valueOf(ex));
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
