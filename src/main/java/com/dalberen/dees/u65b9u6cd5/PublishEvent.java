/*
 * Holds app-wide RxJava PublishSubjects that act as an event bus: a screen calls onNext on a
 * subject, and every observer subscribed at that moment receives the value. A PublishSubject keeps
 * no past values, so a screen must subscribe before the value is emitted or it misses it. It
 * should also dispose its subscription when it closes, as AlarmRecordDetailActivity does with
 * TYPE.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.net.Uri;

import com.dalberen.dees.bean.ChangeStatu;
import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.bean.SaveData;
import com.dalberen.dees.bean.TaskImageBean;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 *  订阅发布事件
 */

public class PublishEvent {
    public static final PublishSubject<Uri> UPLOAD_IMAGE = PublishSubject.create();
    public static final PublishSubject<TaskImageBean> ITEM_ID = PublishSubject.create();
    public static final PublishSubject<Uri> HEAD_IMG = PublishSubject.create();
    public static final PublishSubject<MaintBean.DataBean.InspectObjectBean> UPLOAD_MAINT = PublishSubject.create();
    public static final PublishSubject<List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f.u7ef4u4fddu9879u76eeu4fe1u606f>> ELEVATOR_INFO = PublishSubject.create();
    public static final PublishSubject<SaveData> UPLOAD_MAINT1 = PublishSubject.create();
    public static final PublishSubject<ChangeStatu> TEXT_STATU = PublishSubject.create();
    /**
     * AlarmRecordDetailActivity reads the picked alarm-property id from TYPE and stores it for its
     * save request.
     */
    public static final PublishSubject<Integer> TYPE  = PublishSubject.create();
    public static final PublishSubject<Number> TYPE_ID  = PublishSubject.create();
    public static final PublishSubject<Integer> RESULT_STATU  = PublishSubject.create();
    public static final PublishSubject<String> USER_PHONE = PublishSubject.create();
   }
