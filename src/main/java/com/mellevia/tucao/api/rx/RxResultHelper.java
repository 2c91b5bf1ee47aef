package com.mellevia.tucao.api.rx;

import com.mellevia.tucao.api.DialogCallException;
import com.mellevia.tucao.pojo.BaseResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class RxResultHelper {

    /**
     * Unwraps BaseResult: code 200 emits data (null included), any other code fails with
     * DialogCallException(msg). Requests on the io thread, results on the main thread.
     */
    public static <T> Observable.Transformer<BaseResult<T>, T> httpRusult() {
        return upstream -> upstream.flatMap(result -> {
            if (result.getCode() == 200) {
                return Observable.just(result.getData());
            }
            return Observable.<T>error(new DialogCallException(result.getMsg()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the downloaded body to file on the io thread, then emits the body on the main thread.
     */
    public static Observable.Transformer<ResponseBody, ResponseBody> downRequest(File file) {
        return upstream -> upstream.map(body -> {
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
            return body;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
