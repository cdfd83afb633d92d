package com.bradetro.quxian.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bradetro.quxian.manager.NetErrorException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 后台接口的统一请求类（OkHttp）。
 * getInstance 传入发起请求的页面（Activity、Fragment 或 Context），请求记在该页面名下，
 * cancel(页面) 可取消它未完成的请求。回调都在主线程执行；
 * 后台返回的 result 不是 200 时走 onFailure，异常为 NetErrorException（内容为后台的 message）。
 */
public class HttpUtls {

    /**
     * 后台地址设置：系统属性 quxian.backend，没有时读环境变量 QUXIAN_BACKEND，例如 "http://127.0.0.1:8081"。
     * 设置后，主机名以 ".example" 结尾、或为 203.0.113.10、api.map.baidu.com 的地址，
     * 协议、主机和端口换成设置里的（路径和参数不变）；未设置时地址原样使用。
     */
    public static final String BACKEND_PROPERTY = "quxian.backend";
    public static final String BACKEND_ENV = "QUXIAN_BACKEND";

    private static final int SUCCESS = 200;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    // 未完成的请求 -> 发起它的页面
    private static final Map<Call, Owner> CALLS = new HashMap<>();

    private final Object mOwner;
    private final Activity mActivity;

    private HttpUtls(Object owner, Activity activity) {
        mOwner = owner;
        mActivity = activity;
    }

    public static HttpUtls getInstance(Context context) {
        return new HttpUtls(context, context instanceof Activity ? (Activity) context : null);
    }

    public static HttpUtls getInstance(Fragment fragment) {
        return new HttpUtls(fragment, fragment != null ? fragment.getActivity() : null);
    }

    /**
     * 按后台地址设置改写请求地址（见 BACKEND_PROPERTY），不需要改写时原样返回
     */
    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.trim().isEmpty()) {
            backend = System.getenv(BACKEND_ENV);
        }
        if (url == null || backend == null || backend.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(backend.trim());
        if (target == null || base == null) {
            return url;
        }
        String host = target.host();
        if (host.endsWith(".example") || host.equals("203.0.113.10") || host.equals("api.map.baidu.com")) {
            return target.newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build()
                    .toString();
        }
        return url;
    }

    /**
     * 表单 POST
     */
    public void post(String url, Map<String, String> params, RealCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 值为 null 的参数不发送
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(url, builder.build(), callback);
    }

    /**
     * multipart POST：参数作为表单字段，每个文件作为一个名为 "file" 的文件字段
     */
    public void post(String url, Map<String, String> params, List<File> files, RealCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = "application/octet-stream";
                }
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
            }
        }
        enqueue(url, builder.build(), callback);
    }

    /**
     * 取消某个页面（Activity 或 Fragment）未完成的请求，返回是否有请求被取消
     */
    public boolean cancel(Object owner) {
        if (owner == null) {
            return false;
        }
        List<Call> calls = new ArrayList<>();
        synchronized (CALLS) {
            Iterator<Map.Entry<Call, Owner>> it = CALLS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Call, Owner> entry = it.next();
                if (entry.getValue().owner == owner || entry.getValue().activity == owner) {
                    calls.add(entry.getKey());
                    it.remove();
                }
            }
        }
        for (Call call : calls) {
            call.cancel();
        }
        return !calls.isEmpty();
    }

    /**
     * 取消本页面发往该地址的未完成请求，返回是否有请求被取消
     */
    public boolean cancel(String url) {
        List<Call> calls = new ArrayList<>();
        synchronized (CALLS) {
            Iterator<Map.Entry<Call, Owner>> it = CALLS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Call, Owner> entry = it.next();
                Owner o = entry.getValue();
                if (o.owner == mOwner && o.url.equals(url)) {
                    calls.add(entry.getKey());
                    it.remove();
                }
            }
        }
        for (Call call : calls) {
            call.cancel();
        }
        return !calls.isEmpty();
    }

    private void enqueue(String url, RequestBody body, final RealCallback callback) {
        Request request = new Request.Builder()
                .url(resolve(url))
                .post(body)
                .build();
        Call call = CLIENT.newCall(request);
        synchronized (CALLS) {
            CALLS.put(call, new Owner(mOwner, mActivity, url));
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(call);
                deliverFailure(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                finish(call);
                String string;
                try {
                    string = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliverFailure(call, e, callback);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverFailure(call, new NetErrorException("服务器异常(" + response.code() + ")"), callback);
                    return;
                }
                // 按后台约定 {"result":200,"message":"...","info":...} 检查结果
                JsonObject json;
                try {
                    JsonElement element = new JsonParser().parse(string);
                    json = element.isJsonObject() ? element.getAsJsonObject() : null;
                } catch (Exception e) {
                    json = null;
                }
                if (json == null) {
                    deliverFailure(call, new NetErrorException("数据解析异常"), callback);
                    return;
                }
                if (json.has("result") && json.get("result").isJsonPrimitive()) {
                    int result;
                    try {
                        result = json.get("result").getAsInt();
                    } catch (NumberFormatException e) {
                        result = -1;
                    }
                    if (result != SUCCESS) {
                        String message = json.has("message") && json.get("message").isJsonPrimitive()
                                ? json.get("message").getAsString() : "请求失败(" + result + ")";
                        deliverFailure(call, new NetErrorException(message), callback);
                        return;
                    }
                }
                deliverResponse(call, string, callback);
            }
        });
    }

    private static void finish(Call call) {
        synchronized (CALLS) {
            CALLS.remove(call);
        }
    }

    // 已取消的请求不再回调
    private static void deliverResponse(final Call call, final String string, final RealCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled() || callback == null) return;
                callback.onResponse(call, string);
            }
        });
    }

    private static void deliverFailure(final Call call, final Exception e, final RealCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled() || callback == null) return;
                callback.onFailure(call, e);
            }
        });
    }

    private static class Owner {
        final Object owner;
        final Activity activity;
        final String url;

        Owner(Object owner, Activity activity, String url) {
            this.owner = owner;
            this.activity = activity;
            this.url = url;
        }
    }

    /**
     * 请求回调，两个方法都在主线程执行
     */
    public abstract static class RealCallback {

        public void onResponse(Call call, String response) {
        }

        public void onFailure(Call call, Exception e) {
            LogUtils.w(call.request().url() + " " + e);
        }
    }
}
