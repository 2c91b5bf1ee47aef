package com.mellevia.tucao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.UserBO;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiTest extends AppTestBase {
    /** J23: calls with and without a body are signed and accepted, the token names the caller, data comes unwrapped. */
    @Test
    public void signedCallsCarryTokenAndUnwrap() {
        UserBO user = login("13800000501");
        assertEquals(user.getUserCode(), await(HttpServerImpl.getUserInfo(null)).getUserCode());
        List<TuCaoListBO> circles = await(HttpServerImpl.getTsukkomiMomentsList());
        assertTrue(circles.size() > 0 && circles.get(0).getTitle() != null);
    }

    /** Failing results reach onFiled with the server's message; the server does check the sign. */
    @Test
    public void failuresReachOnFiled() throws Exception {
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
        waitFor(() -> message[0] != null);
        assertEquals("请先登录", message[0]);

        Request bad = new Request.Builder().url(server.baseUrl() + "/tsukkomi/api/visitor/getHotSearch?timestamp=1&sign=0")
                .post(RequestBody.create(MediaType.parse("application/json"), "")).build();
        assertTrue(new OkHttpClient().newCall(bad).execute().body().string().contains("签名错误"));
    }
}
