/*
 * Exercises HttpServerImpl calls end to end against the server the tests run with. Two of the
 * calls need a login: one asks for user info, the other for a list. A call made without a token
 * checks that its failure reaches onFiled. A download comes from a second local HTTP server, which
 * starts on an ephemeral port and is stopped in finally.
 */
package com.mellevia.tucao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.UserBO;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


public class ApiTest extends AppTestBase {
    /** calls with and without a body are signed and accepted, the token names the caller, data comes unwrapped. */
    @Test
    public void signedCallsCarryTokenAndUnwrap() {
        UserBO user = login("13800000501");
        // getUserInfo(null) names no user, so the answer can only come from the token login
        // stored; matching codes show the token was sent.
        assertEquals(user.getUserCode(), await(HttpServerImpl.getUserInfo(null)).getUserCode());
        List<TuCaoListBO> circles = await(HttpServerImpl.getTsukkomiMomentsList());
        assertTrue(circles.size() > 0 && circles.get(0).getTitle() != null);
    }

    /** Failing results reach onFiled with the server's message. */
    @Test
    public void failuresReachOnFiled() {
        // Clearing the token makes the server refuse the call, so the failure path rather than
        // onSuccess must fill message[0].
        MyApplication.token = null;
        String[] message = new String[1];
        HttpServerImpl.getUserInfo(null).subscribe(new HttpResultSubscriber<UserBO>() {
            @Override
            public void onSuccess(UserBO user) {
                message[0] = "ok";
            }

            @Override
            public void onFiled(String m) {
                message[0] = m;
            }
        });
        // The callback arrives asynchronously; polling until the slot is set keeps the assertion
        // from racing it.
        waitFor(() -> message[0] != null);
        assertEquals("请先登录", message[0]);
    }

    /** A download from another host reaches that host, and the file is written while the body still arrives. */
    @Test
    public void downloadFromAnotherHostStreamsToFile() throws Exception {
        File file = File.createTempFile("download", ".apk");
        // 200 KiB are sent in two halves of 100 KiB each, with a pause after the first is flushed.
        byte[] apk = new byte[200 * 1024];
        Arrays.fill(apk, (byte) 7);
        AtomicBoolean writtenEarly = new AtomicBoolean();
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/pkg/new.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk, 0, apk.length / 2);
                out.flush();
                // Holds back the second half for up to 3 seconds until the client's file has any
                // bytes; if the client wrote only after the whole body arrived, the loop times out
                // and writtenEarly stays false.
                for (long end = System.currentTimeMillis() + 3000; !writtenEarly.get() && System.currentTimeMillis() < end; ) {
                    writtenEarly.set(file.length() > 0);
                    Thread.yield();
                }
                out.write(apk, apk.length / 2, apk.length / 2);
            }
        });
        other.start();
        try {
            String url = "http://127.0.0.1:" + other.getAddress().getPort() + "/pkg/new.apk";
            // The progress callback is ignored; only the finished file and the early write are
            // checked.
            await(HttpServerImpl.downLoad(url, percent -> { }, file));
        } finally {
            other.stop(0);
        }
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
        assertTrue(writtenEarly.get());
    }
}
