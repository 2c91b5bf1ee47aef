package com.mellevia.tucao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.UserBO;

import org.junit.Test;

import java.util.List;


public class ApiTest extends AppTestBase {
    /** J23: calls with and without a body are signed and accepted, the token names the caller, data comes unwrapped. */
    @Test
    public void signedCallsCarryTokenAndUnwrap() {
        UserBO user = login("13800000501");
        assertEquals(user.getUserCode(), await(HttpServerImpl.getUserInfo(null)).getUserCode());
        List<TuCaoListBO> circles = await(HttpServerImpl.getTsukkomiMomentsList());
        assertTrue(circles.size() > 0 && circles.get(0).getTitle() != null);
    }

    /** Failing results reach onFiled with the server's message. */
    @Test
    public void failuresReachOnFiled() {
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
    }
}
