/*
 * Adapts an RxJava Consumer to the sign-in listener. It keeps the four ints given at construction
 * and, for each item received, passes them with that item, cast to AlarmRecordBean, to
 * handleSignInResult.
 */
package com.dalberen.dees.u754cu9762;

import com.dalberen.dees.bean.AlarmRecordBean;

import io.reactivex.functions.Consumer;

public final class LocationReceiveConsumer implements Consumer {
    private final SignInActivity.MyLocationListener listener;
    private final int num;
    private final int status;
    private final int id;
    private final int elevatorId;

    public LocationReceiveConsumer(SignInActivity.MyLocationListener listener, int num, int status, int id, int elevatorId) {
        this.listener = listener;
        this.num = num;
        this.status = status;
        this.id = id;
        this.elevatorId = elevatorId;
    }

    @Override
    public final void accept(Object bean) throws Exception {
        // An item that is not an AlarmRecordBean makes the cast throw here, before the listener is
        // reached.
        this.listener.handleSignInResult(this.num, this.status, this.id, this.elevatorId, (AlarmRecordBean) bean);
    }
}
