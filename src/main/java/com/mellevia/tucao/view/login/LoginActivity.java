/*
 * Logs a user in with a phone number and an SMS code. getSmsCode and login both check the phone
 * text first. sendCode asks the server for a code while a progress indicator shows, and on success
 * starts timer, which locks get_yanzhengma for 60 seconds. login sends the phone and the code,
 * stores the returned UserBO and its token in MyApplication, and saves the token under "token" in
 * spUtils. It then opens MainActivity or EditNameActivity depending on getLoginType. The two
 * agreement labels open WebActivity with a url and a title in the extras.
 */
package com.mellevia.tucao.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.view.EditNameActivity;
import com.mellevia.tucao.view.WebActivity;
import com.mellevia.tucao.view.main.MainActivity;

public class LoginActivity extends MVPBaseActivity<LoginContract.View,LoginPresenter> implements LoginContract.View{

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.get_yanzhengma)
    TextView getYanzhengma;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.yinsizhengce)
    TextView yinsizhengce;

    @Override
    protected int getLayout() {
        return R.layout.act_login;
    }

    /**
     * Created along with the activity but started only after a code is sent. From its first tick
     * the button is disabled. The label counts whole seconds by integer division, so 59,400 ms
     * left shows 59. onFinish enables the button again.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {//总时长60秒，每秒回调一次
        @Override
        public void onTick(long millisUntilFinished) {
            getYanzhengma.setEnabled(false);
            getYanzhengma.setText(millisUntilFinished / 1000+"s重新获取");//还剩多少时间
        }
        @Override
        public void onFinish() {
            getYanzhengma.setEnabled(true);
            getYanzhengma.setText("重新获取");//剩余时间为0需要的操作可在这里执行，也可在onTick里面当millisUntilFinished = 1时
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
    }

    @OnClick(R.id.bt_login)
    public void login() {
        // The checks run in order: empty phone, phone format, empty code. Each one stops at the
        // first failure, so no login request goes out with bad input.
        String phone = etPhone.getText().toString().trim();
        if(StringUtils.isEmpty(phone)){
            showToast("请输入手机号！");
            return;
        }
        if(!RegexUtils.isMobileSimple(phone)){
            showToast("请输入正确的手机号码！");
            return;
        }
        String yanzhengma = etYanzhengma.getText().toString().trim();
        if(StringUtils.isEmpty(yanzhengma)){
            showToast("请输入验证码！");
            return;
        }
        HttpServerImpl.login(phone,yanzhengma)
                .subscribe(new HttpResultSubscriber<UserBO>() {
                    @Override
                    public void onSuccess(UserBO t) {
                        // The returned UserBO is used without a null check, so a success must
                        // carry a user. Its token is kept both in memory and in spUtils.
                        MyApplication.userBO = t;
                        MyApplication.token = t.getUserToken();
                        MyApplication.spUtils.put("token",MyApplication.token);
                        // Only a loginType of 1 goes to MainActivity. Any other value goes to
                        // EditNameActivity.
                        if(t.getLoginType() == 1){
                            //存在直接进去首页
                            gotoActivity(MainActivity.class,true);
                        }else{
                            //不存在去填写昵称
                            gotoActivity(EditNameActivity.class,true);
                        }
                    }

                    @Override
                    public void onFiled(String message) {
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.get_yanzhengma)
    public void getSmsCode() {
        // Uses the same phone checks as login, but needs no code here, because this call is the
        // request for one.
        String phone = etPhone.getText().toString().trim();
        if(StringUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        if(!RegexUtils.isMobileSimple(phone)){
            showToast("请输入正确的手机号码！");
            return;
        }
        sendCode(phone);
    }

    @OnClick({R.id.yinsizhengce,R.id.yonghuxieyi})
    public void clickZhengce(View view){
        Intent intent = new Intent(this,WebActivity.class);
        Bundle bundle = new Bundle();
        // Each case fills the bundle with url, title and targetType 0 for WebActivity. An id that
        // is not listed opens nothing.
        switch (view.getId()){
            case R.id.yinsizhengce:
                bundle.putString("url","https://www.app-site.example/privacy.htm");
                bundle.putString("title","隐私政策");
                bundle.putInt("targetType",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.yonghuxieyi:
                bundle.putString("url","https://www.app-site.example/useragree.htm");
                bundle.putString("title","用户协议");
                bundle.putInt("targetType",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void sendCode(String phone) {
        // stopProgress is called on both success and failure, so the indicator is closed on either
        // outcome.
        showProgress();
        HttpServerImpl.sendCode(phone)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        stopProgress();
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable for another try.
                        timer.start();
                    }

                    @Override
                    public void onFiled(String message) {
                        stopProgress();
                        showToast(message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no tick touches this activity's views after it is
        // destroyed.
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that closing uses bottom_silent and bottom_out
        // instead of the default transition.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }
}
