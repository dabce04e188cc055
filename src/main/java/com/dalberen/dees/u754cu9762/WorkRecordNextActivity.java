/*
 * Shows the details of the inspection object passed in the intent extra "data". Its id, pid and
 * pids go into saveData, and its name becomes the title. Its children are flattened one level into
 * a RecyclerView list, and its images_url entries are shown in a grid. The screen can also open
 * ImageUploadPop and forwards activity and permission results to the shared ImagePicker. openImage
 * is a standalone helper that decodes a bitmap from a file path.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.bean.SaveData;
import com.dalberen.dees.u5f39u7a97.ImageUploadPop;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.u6211u7684Gridu63a7u4ef6;
import com.dalberen.dees.u9002u914du5668.WorkRecordDetailNextAdapter;
import com.dalberen.dees.u9002u914du5668.WorkRecordGridviewAdapter;
import com.linchaolong.android.imagepicker.ImagePicker;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作记录详情页面
 */
public class WorkRecordNextActivity extends u6211u7684u754cu9762 {

    private u6211u7684Gridu63a7u4ef6 gridView;
    private List<Bitmap> dataList;
    private WorkRecordGridviewAdapter gridViewAdapter;
    /**
     * The picker is shared by the upload popup and the result forwarding below, so both must use
     * this one instance.
     */
    ImagePicker imagePicker = new ImagePicker();
    private RecyclerView rv_emergency_list;
    private Long listBeans;
    private ImageUploadPop mUploadPop;
    SaveData saveData = new SaveData();
    private TextView tvMemo;
    private Button btnSave;
    private LinearLayout linearLayout;

    MaintBean.DataBean.InspectObjectBean inspectObjectBean;
    private List<String> imgList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_work_record_detail);
            super.初始化界面();
            gridView = findViewById(R.id.work_record_gridview);
            rv_emergency_list = findViewById(R.id.rv_emergency_list);
            linearLayout = findViewById(R.id.ll_work_record);
            btnSave = findViewById(R.id.btn_save);
            tvMemo = findViewById(R.id.tv_remark);
            initDatas();

            // A missing extra gives null, so the next line throws. The outer catch prints it and
            // the screen stays unfilled.
            inspectObjectBean = (MaintBean.DataBean.InspectObjectBean) getIntent().getSerializableExtra("data");
            saveData.setId(inspectObjectBean.getId());
            saveData.setPid(inspectObjectBean.getPid());
            saveData.setPids(inspectObjectBean.getPids());

            标题.setText(inspectObjectBean.getName());
            List<MaintBean.DataBean.InspectObjectBean> beans = new ArrayList<>();
            List<MaintBean.DataBean.InspectObjectBean> images_url = new ArrayList<>();

            // images_url holds only the parent object, and it is given to the adapter next to the
            // flattened children.
            images_url.add(inspectObjectBean);
            // Children are flattened one level. A child with its own children contributes those
            // grandchildren, and a child without them is added itself. Example: A(a1, a2) and B
            // give [a1, a2, B]. An object without a children list gives [].
            for (int i = 0; inspectObjectBean.getChildren() != null && i < inspectObjectBean.getChildren().size(); i++) {
                if (inspectObjectBean.getChildren().get(i).getChildren() != null) {
                    beans.addAll(inspectObjectBean.getChildren().get(i).getChildren());
                } else {
                    beans.add(inspectObjectBean.getChildren().get(i));
                }
            }
            rv_emergency_list.setLayoutManager(new LinearLayoutManager(this));
            rv_emergency_list.setAdapter(new WorkRecordDetailNextAdapter(this, beans, images_url));
            if(Arrays.asList(inspectObjectBean.getImages_url()).equals("")){
            }else{
                // The grid adapter gets the object's images_url array as a list.
                gridViewAdapter = new WorkRecordGridviewAdapter(当前上下文环境, Arrays.asList(inspectObjectBean.getImages_url()));
                gridView.setAdapter(gridViewAdapter);
            }

        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * @Description：//初始化数据
     */
    private void initDatas() {
        dataList = new ArrayList<>();
    }

    /**
     * The popup is created on first use and reused afterwards. Images it picks come back through
     * onActivityResult to imagePicker.
     */
    public void showUploadPop() {
        if (mUploadPop == null) {
            mUploadPop = new ImageUploadPop(WorkRecordNextActivity.this, imagePicker, 0);
        }
        mUploadPop.showPopup();
    }

    /**
     * Reads the file at path and decodes it. The result is null when the file is missing, when
     * reading fails, or when BitmapFactory cannot decode the data.
     */
    public static Bitmap openImage(String path) {
        Bitmap image = null;
        // 读取图片文件
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(path));

            image = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    //打开或关闭系统相机返回图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the image picker receive camera and gallery results that it started.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the image picker continue after a permission answer.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
