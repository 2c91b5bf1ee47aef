package com.mellevia.tucao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.UserBO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.TucaoServer;

/** Starts the server replacement once and points the app's API host at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static TucaoServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = TucaoServer.start();
            System.setProperty("tucao.host", server.baseUrl());
        }
    }

    /**
     * Runs what is left on the main looper before Robolectric drops it, e.g. ButterKnife's
     * re-enabling of clicks after a test's last click (else later tests' clicks are ignored).
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaHooks.reset();
    }

    /** Holds the app's requests until the test runs them (one Runnable each), in its own order. */
    protected static List<Runnable> holdRequests() {
        List<Runnable> held = new ArrayList<>();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        return held;
    }

    /** Runs the main looper until the condition holds (the network answers on the io thread). */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The value of an app call, waited for on the main looper. */
    protected static <T> T await(Observable<T> call) {
        Object[] box = new Object[2];
        call.subscribe(t -> box[0] = t, e -> box[1] = e, () -> box[1] = box[1] == null ? "done" : box[1]);
        waitFor(() -> box[1] != null);
        if (box[1] instanceof Throwable) throw new AssertionError((Throwable) box[1]);
        return (T) box[0];
    }

    /** Logs a phone in through the app's API, as LoginActivity does, and returns the user. */
    protected static UserBO login(String phone) {
        await(com.mellevia.tucao.api.HttpServerImpl.sendCode(phone));
        UserBO user = await(com.mellevia.tucao.api.HttpServerImpl.login(phone, server.smsCode(phone)));
        MyApplication.userBO = user;
        MyApplication.token = user.getUserToken();
        return user;
    }

    /** FileProvider keeps the storage folder of the test that used it first; each test has its own. */
    protected static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Counts the adapter's data changes, one a load (the screens call setData each time). */
    protected static int[] loads(RecyclerView.Adapter<?> adapter) {
        int[] loads = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        return loads;
    }

    /** Fills the circle past its first page, then posts the caller's own post "我自己的吐槽" + user code; gives the circle. */
    protected static TuCaoListBO ownPostInFullCircle(String circle) {
        TuCaoListBO found = null;
        for (TuCaoListBO c : await(com.mellevia.tucao.api.HttpServerImpl.getTsukkomiMomentsList())) {
            if (c.getMomentsCode().equals(circle)) found = c;
        }
        for (int count = found.getTsukkomiNum(); count < 31; count++) {
            await(com.mellevia.tucao.api.HttpServerImpl.publishTsukkomi("凑满一页" + count, null, circle, null));
        }
        await(com.mellevia.tucao.api.HttpServerImpl.publishTsukkomi("我自己的吐槽" + MyApplication.userBO.getUserCode(), "小店", circle, null));
        return found;
    }

    /**
     * Scrolls content to its end and drags the refresh layout past its threshold: up = load more,
     * else refresh; then lets the screens' one-second delayed load start.
     */
    protected static void pull(View refresh, View content, boolean up) {
        content.scrollBy(0, up ? 1 << 20 : -(1 << 20));
        long t = SystemClock.uptimeMillis();
        float y = refresh.getHeight() / 2f, dy = up ? -600 : 600;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 4, y + dy, y + dy};
        for (int i = 0; i < 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks the view showing this text in the latest dialog (e.g. a confirm button). */
    protected static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
