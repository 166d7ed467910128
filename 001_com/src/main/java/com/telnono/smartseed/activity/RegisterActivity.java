/*
 * Registration screen. The user asks for an SMS code, which disables the button and starts a
 * 60-second countdown on it, then submits phone, code and password. Both requests go through
 * RetrofitClient, with SeedRxHelper's scheduler and result handling composed in. The password is
 * sent and stored only as an MD5 hash. A successful registration saves the phone and the hash in
 * SPUtils and closes the screen.
 */
package com.telnono.smartseed.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.DataBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.Login;
import com.telnono.smartseed.media.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册: phone, verification code and password. KEY_MOBILE pre-fills the phone.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.et_pswd)
    EditText mEtPswd;
    @BindView(R.id.bt_get_code)
    Button mBtGetCode;

    /**
     * Seconds left on the countdown; tick lowers it once a second and puts it back to 60 when it
     * reaches zero.
     */
    private int count = 60;
    /**
     * Created lazily by startCountdown and reused by later countdowns; it stays null until a code
     * has been sent.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mTvTitle.setText("注册");
        mIvDate.setVisibility(View.GONE);
        // A missing extra gives null, which leaves the phone field empty.
        mEtPhone.setText(getIntent().getStringExtra("KEY_MOBILE"));
    }

    @OnClick({R.id.iv_back, R.id.bt_get_code, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_get_code:
                requestCode();
                break;
            case R.id.bt_register:
                register();
                break;
        }
    }

    /**
     * Validates phone, then code, then password, stopping at the first failure with a toast. Only
     * input that passes every check is posted.
     */
    private void register() {
        String phone = mEtPhone.getText().toString().trim();
        String pswd = mEtPswd.getText().toString().trim();
        String yzm = mEtYzm.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.login_pls_input_phone);
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastUtils.showShort(R.string.register_input_yzm);
            return;
        }
        if (TextUtils.isEmpty(pswd)) {
            ToastUtils.showShort(R.string.login_pls_input_pswd);
            return;
        }
        // The password must have at least 8 characters and pass CommonUtils.isValidPassword. For
        // example, "abc12" fails on length and the second check never runs.
        if (pswd.length() < 8 || !CommonUtils.isValidPassword(pswd)) {
            ToastUtils.showShort(R.string.us_set_pswd_length);
            return;
        }
        // Only the MD5 of the password is put into the request body; the plain text stays in the
        // local pswd.
        Login login = new Login(phone, EncryptUtils.encryptMD5ToString(pswd));
        login.setYzm(yzm);
        ((BaseService) RetrofitClient.getApi()).register(new Gson().toJson(login))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber<DataBean>(mContext) {
                    // Runs only for an answer that seedHandleResult lets through. "PSW" saved here
                    // is the value UsSetPswdActivity later sends as the current password.
                    @Override
                    public void onSuccess(DataBean data) {
                        ToastUtils.showShort("注册成功");
                        SPUtils.getInstance().put("PHONE", phone);
                        SPUtils.getInstance().put("PSW", EncryptUtils.encryptMD5ToString(pswd));
                        finish();
                    }
                });
    }

    /**
     * Requests a code for the typed phone. The countdown starts only after the server answers with
     * a usable code, not when the request is sent.
     */
    private void requestCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        ((BaseService) RetrofitClient.getApi()).getCode(object.toJSONString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String code = data.getString("code");
                        // An empty or "-1" code field counts as a failure. The button stays
                        // enabled, so the user can ask again.
                        if (TextUtils.isEmpty(code) || TextUtils.equals(code, "-1")) {
                            ToastUtils.showShort("获取验证码失败");
                            return;
                        }
                        // Disabling the button first stops another request from starting while the
                        // countdown runs.
                        mBtGetCode.setEnabled(false);
                        startCountdown();
                        ToastUtils.showShort("验证码已发送");
                    }
                });
    }

    /**
     * Schedules a task every second, starting one second from now. run hands each tick to the UI
     * thread, because Timer calls it on its own background thread and views may only change on the
     * main thread.
     */
    private void startCountdown() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(this::tick);
            }

            // Trace: count 60 shows "59s" after the first second. After 60 ticks count is 0; it is
            // reset to 60, the task cancels itself, and the button is re-enabled with its label
            // restored.
            private void tick() {
                count--;
                mBtGetCode.setText(count + "s");
                if (count == 0) {
                    count = 60;
                    cancel();
                    mBtGetCode.setEnabled(true);
                    mBtGetCode.setText(getString(R.string.register_get_yzm));
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
