package com.dalberen.dees.u754cu9762;

import com.dalberen.dees.bean.AlarmRecordBean;

import io.reactivex.functions.Consumer;

/**
 * This carries a listener and four ints into an RxJava Consumer. Each received value is cast to
 * AlarmRecordBean and passed, together with the ints in constructor order, to the listener. Any
 * other type throws ClassCastException.
 */
public final class LocationReceiveConsumer implements Consumer {
    private final SignInActivity.MyLocationListener arg$1;
    private final int arg$2;
    private final int arg$3;
    private final int arg$4;
    private final int arg$5;

    public LocationReceiveConsumer(SignInActivity.MyLocationListener myLocationListener, int i, int i2, int i3, int i4) {
        this.arg$1 = myLocationListener;
        this.arg$2 = i;
        this.arg$3 = i2;
        this.arg$4 = i3;
        this.arg$5 = i4;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.arg$1._lambda$onReceiveLocation$1$SignInActivity$MyLocationListener(this.arg$2, this.arg$3, this.arg$4, this.arg$5, (AlarmRecordBean) obj);
    }
}
