/*
 * Wraps an xUtils POST: every map entry becomes a form body field, and the callback gets the reply
 * as a String.
 */
package com.sellavel.zhugecelue.utils;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

public class XUtil {

    //表单方式提交
    public static void Post(String url, Map<String, Object> params, MyCallBack<String> callback) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Fields are added in the map's iteration order, which a HashMap does not fix.
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().post(requestParams, callback);
    }
}
