/*
 * Builds Retrofit services on OkHttp clients that share one request-signing interceptor. The
 * singleton's constructor fills a shared client builder with a body logger and the signing
 * interceptor. configRetrofit and configRetrofit2 build a fresh client and Retrofit from that
 * builder on each call. downloadConfigRetrofit assembles its own builder with a header logger, the
 * same signing interceptor and an interceptor that wraps response bodies for a progress listener.
 * Every request through either path gets timestamp and sign query parameters plus token, client
 * and device headers.
 */
package com.mellevia.tucao.api;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.util.MD5;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static final String TAG = "ApiManager";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Shared by configRetrofit and configRetrofit2, which each call build() on it, so the
     * interceptors added in the constructor reach every client they make.
     */
    private OkHttpClient.Builder builder;

    private Retrofit mRetrofit;
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * Rewrites every outgoing request: it signs it, adds the sign to its URL and identity headers.
     * The sign is the lowercase MD5 of the body text, the millisecond timestamp and the key.
     */
    private Interceptor headerInterceptor = chain -> {
        //获取请求
        long time = new Date().getTime();
        // Reads the whole body into a string first; a null body gives an empty string, and an
        // IOException gives bodyToString's fixed text, which is then signed like any body.
        String str = bodyToString(chain.request().body());
        String sign;
        //签名：请求体（非空且非文件上传时）+ 时间戳 + 密钥
        if ((StringUtils.isEmpty(str)) || (chain.request().body() instanceof MultipartBody)) {
            // Empty and multipart bodies sign only the timestamp and key, so uploads such as
            // saveUserInfo and uploadImg leave their bytes out of the sign input.
            sign = MD5.strToMd5Low32(time + "YOUR_SIGN_KEY");
        } else {
            // For a JSON body {"a":1} at time 1000, the MD5 input is {"a":1}1000 followed by the
            // key; any change to the serialized text, even key order, gives another sign.
            sign = MD5.strToMd5Low32(str + time + "YOUR_SIGN_KEY");
        }
        Log.e("body", str);
        // The original URL is kept, host included (a download may come from another host), and
        // timestamp and sign are added to its query.
        String s = chain.request().url().newBuilder().addQueryParameter("timestamp", time + "").addQueryParameter("sign", sign).build().toString();
        Log.e("url", s);
        // Strips the colons, so a MAC such as aa:bb:cc:dd:ee:ff goes out as aabbccddeeff in
        // user-deviceId.
        String macAddress = DeviceUtils.getMacAddress().replaceAll(":", "");
        LogUtils.e("Mac==========" + macAddress);
        // The token falls back to an empty string because OkHttp's addHeader rejects a null value.
        Request request = chain.request()
                .newBuilder()
                .addHeader("user-token", StringUtils.isEmpty(MyApplication.token)?"":MyApplication.token)
                .addHeader("client-type", "android")
                .addHeader("client-version", AppUtils.getAppVersionName())
                .addHeader("user-deviceId", macAddress)
                .url(s)
                .build();
        //开始请求
        Response response = chain.proceed(request);
        return response;
    };

    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Singleton
     */
    private ApiManager() {
        // Application interceptors run in the order added, so the BODY logger sees each request
        // before headerInterceptor adds the sign and headers, and logged URLs lack both.
        builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i(TAG, "log: " + message));
        interceptor.setLevel(level);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(headerInterceptor);
    }

    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds a new OkHttpClient on every call; url must end in a slash or Retrofit's baseUrl
     * rejects it.
     */
    public <T> T configRetrofit(Class<T> service, String url) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit.create(service);
    }

    HttpService downloadConfigRetrofit(Class<HttpService> service, String url, DownloadResponseBody.DownloadListener listener) {
        // A fresh builder per call, because the interceptor below captures this call's listener;
        // read and write timeouts stay at OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Headers only: a body logger would read the whole file into memory before the caller.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.HEADERS;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i(TAG, "log: " + message));
        interceptor.setLevel(level);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(headerInterceptor);
        // Added last, so it is the innermost application interceptor: the request passes on
        // unchanged, and the body is wrapped before the outer interceptors see the response.
        builder.addInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new DownloadResponseBody(originalResponse.body(), listener))
                    .build();
        });
        // Local, so the mRetrofit field keeps whatever configRetrofit or configRetrofit2 last
        // built.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit.create(service);
    }

    public <T> T configRetrofit2(Class<T> service, String url) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit.create(service);
    }

}
