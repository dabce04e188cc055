/*
 * Counts down on a TextView used as a resend button: while running it shows the seconds left,
 * colors the first two characters red and makes the view unclickable, and on finish it restores
 * the label and makes the view clickable again.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

//倒计时
public class CountDownTimeUtil extends CountDownTimer {

    private TextView mTextView;

    /**
     * Passes the timing to CountDownTimer; no tick runs until the caller calls start().
     */
    public CountDownTimeUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒可重新发送");

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("发送验证码");
        mTextView.setClickable(true);
    }

}
