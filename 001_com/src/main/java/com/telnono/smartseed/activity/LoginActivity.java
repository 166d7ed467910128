/*
 * Logs a user in with a phone and a password, and adds an SMS code row after the server answers
 * with error code -6. On first use a bottom agreement dialog blocks the screen until the user
 * agrees, which is recorded under "LOGIN_AGREE". login stores the phone and the password hash
 * under "PHONE" and "PSW" before it calls loginNew. onResume puts both back into the fields, so
 * later logins receive the stored hash, which login detects and sends unchanged. getCode runs a
 * 60-second button countdown through a Timer that ticks on the UI thread, while the register and
 * forget-password screens receive the typed phone as "KEY_MOBILE".
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liys.dialoglib.LDialog;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pswd)
    EditText mEtPswd;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    /**
     * Made visible after an error -6. login always sends mEtYzm's text, even when it is empty.
     */
    @BindView(R.id.ll_verify_code)
    LinearLayout mLlverifyCode;
    @BindView(R.id.bt_get_code)
    Button mBtGetCode;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;

    /**
     * A new Timer is made for each countdown and set to null when the countdown ends, so onDestroy
     * only cancels a countdown that is still running.
     */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Any non-empty value stored under "LOGIN_AGREE" skips the dialog; onAgreementClick stores
        // "agree".
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("LOGIN_AGREE"))){
            showAgreementDialog();
        }

        SpannableString spannableString = new SpannableString(getString(R.string.login_new_user));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The fixed offsets 6 to 8 underline and color the part of login_new_user that points to
        // registration. The string must be at least 8 characters long, or setSpan throws.
        spannableString.setSpan(underlineSpan,6,8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(foregroundColorSpan,6,8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mTvRegister.setText(spannableString);
    }

    @OnClick({R.id.bt_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_register:
                // The phone is passed only when it is non-empty, the same as in forgetPsw.
                String phone=mEtPhone.getText().toString().trim();
                Intent intent=new Intent(this, RegisterActivity.class);
                if (!TextUtils.isEmpty(phone)){
                    intent.putExtra("KEY_MOBILE",phone);
                }
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.tv_forget_psw})
    void forgetPsw(){
        String phone=mEtPhone.getText().toString().trim();
        Intent intent=new Intent(mContext, ForgetPswActivity.class);
        if (!TextUtils.isEmpty(phone)){
            intent.putExtra("KEY_MOBILE",phone);
        }
        startActivity(intent);

    }

    /**
     * Phone and password are required; the code may be empty until the server asks for it.
     */
    private void login() {
        String phone=mEtPhone.getText().toString().trim();
        String pswd=mEtPswd.getText().toString().trim();
        String yzm=mEtYzm.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShort(R.string.login_pls_input_phone);
            return;
        }
        if (TextUtils.isEmpty(pswd)){
            ToastUtils.showShort(R.string.login_pls_input_pswd);
            return;
        }
        // The UUID is generated once and saved, so every login from this installation sends the
        // same identifier while the preferences last.
        String uuid=SPUtils.getInstance().getString("UUID");
        if (TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance().put("UUID",uuid);
        }

        // Only the MD5 the server takes is kept; a field still holding the kept MD5 sends it as is, a password kept in plain text before is hashed.
        String kept = SPUtils.getInstance().getString("PSW");
        // The pattern matches the 32 uppercase hex characters that EncryptUtils produces. If the
        // field shows the stored hash, it is equal and matches, so it is sent unchanged. If the
        // user typed "secret12", it differs, so it is hashed.
        String md5 = TextUtils.equals(pswd, kept) && kept.matches("[0-9A-F]{32}") ? pswd : EncryptUtils.encryptMD5ToString(pswd);
        // Both values are saved before the request, so the next onResume fills the fields with
        // them even if this login fails.
        SPUtils.getInstance().put("PHONE",phone);
        SPUtils.getInstance().put("PSW",md5);

        ((BaseService) RetrofitClient.getApi()).loginNew(phone,md5,yzm,uuid)
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber<UserInfo>(mContext) {

                    @Override
                    public void onSuccess(UserInfo data) {
                        onLoginSuccess(data);
                    }

                    private void onLoginSuccess(UserInfo data) {
                        UserManager.getInstance().saveUser(data);
                        Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes LoginActivity and any earlier
                        // screens, so Back from MainActivity does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(BaseException e) {
                        // -6 means the server wants a verification code. The code row is shown and
                        // the user must log in again. Every other error shows the server's
                        // message.
                        if (e.getCode() == -6 ){
                            ToastUtils.showShort("请输入正确的验证码后登录");
                            mLlverifyCode.setVisibility(View.VISIBLE);
                        }else {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });

    }


    @OnClick(R.id.bt_get_code)
    void getCode(){
        String phone=mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShort("请输入手机号");
            return;
        }
        startCountdown();
        JSONObject object = new JSONObject();
        object.put("mobile",phone);
        ((BaseService) RetrofitClient.getApi()).getCode(object.toJSONString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        handleCodeResponse(data);
                    }

                    private void handleCodeResponse(JSONObject data){
                        String code=data.getString("code");
                        // A failed reply only shows a toast; the countdown keeps running.
                        if (TextUtils.isEmpty(code) || TextUtils.equals(code,"-1")){
                            ToastUtils.showShort("获取验证码失败");

                        }
                    }
                });
    }

    /**
     * The counter is a one-element array because the anonymous class can change it but cannot
     * reassign a captured local. The first tick at 0 ms shows "59S", and each later tick shows one
     * less. The tick that shows "0S" immediately puts the label back and cancels the timer, about
     * 59 seconds after the start.
     */
    private void startCountdown() {
        mBtGetCode.setEnabled(false);
        final int[] countdownSeconds = {60 - 1};
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask here is used only as a Runnable, so its body runs on the UI
                // thread.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        mBtGetCode.setText(countdownSeconds[0] + "S");
                        if (countdownSeconds[0] == 0) {
                            mBtGetCode.setEnabled(true);
                            mBtGetCode.setText(getString(R.string.register_get_yzm));
                            // Setting the field to null lets onDestroy skip a timer that has
                            // already finished.
                            if (timer != null){
                                timer.cancel();
                                timer = null;
                            }
                        }else{
                            countdownSeconds[0]--;
                        }
                    }
                });

            }
        },0,1000);
    }

    /**
     * Shows a full-width dialog at the bottom that cannot be closed by touching outside it. Two
     * clickable spans in user_agreement_notice open the user agreement and the privacy policy in
     * WebViewActivity.
     */
    private void showAgreementDialog() {
        LDialog agreementDialog = new LDialog(this, R.layout.dialog_protocol);
        agreementDialog.with()
                .setMaskValue(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setBgColor(getResources().getColor(R.color.transparent))
                .setWidthPX(ScreenUtils.getScreenWidth())
                .setAnimationsStyle(R.style.dialog_translate)
                .setOnClickListener((clickView, dialog) -> onAgreementClick(agreementDialog,clickView, dialog), new int[]{R.id.tv_agree, R.id.tv_disagree})
                .show();
        agreementDialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) agreementDialog.getView(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.user_agreement_notice));
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.start(mContext, "http://agreements.example/seed/user_agreement.html?v=3.0.14", "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_blue));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privateAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.start(mContext, "http://agreements.example/seed/private_deal.html?v=3.0.14", "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_blue));
                ds.setUnderlineText(false);
            }
        };

        // The end offsets are exclusive, so the spans cover characters 15–20 and 22–27. The string
        // needs at least 28 characters.
        builder.setSpan(userAgreement, 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(privateAgreement, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    private void onAgreementClick(LDialog dialog, View item, LDialog holder) {
        switch (item.getId()) {
            case R.id.tv_agree:
                SPUtils.getInstance().put("LOGIN_AGREE","agree");
                dialog.dismiss();
                break;
            case R.id.tv_disagree:
                // Disagreeing stores nothing, so the dialog appears again the next time this
                // screen opens.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "" defaults leave both fields empty when nothing has been saved.
        String phone=SPUtils.getInstance().getString("PHONE","");
        String pswd=SPUtils.getInstance().getString("PSW","");
        mEtPhone.setText(phone);
        mEtPswd.setText(pswd);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the whole app instead of returning to an earlier screen.
        AppUtils.exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running so its ticks do not reach the views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
