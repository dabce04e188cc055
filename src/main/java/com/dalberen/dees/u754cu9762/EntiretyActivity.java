/*
 * Menu screen with two rows: one opens OneLadderActivity and the other opens
 * u6211u7684u56e2u961fu754cu9762, each started from 当前上下文环境. The base screen's 初始化界面 runs after
 * the layout is set. Any exception during setup is printed, which can leave the rows without
 * listeners.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.dalberen.dees.R;

public class EntiretyActivity extends u6211u7684u754cu9762 {
    private RelativeLayout rlToOneLadder;
    private RelativeLayout rlToMyTeam;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_entirety);
            super.初始化界面();
            rlToOneLadder=findViewById(R.id.rl_to_one_ladder);
            rlToOneLadder.setOnClickListener(v -> {
                Intent intent = new Intent(当前上下文环境, OneLadderActivity.class);
                startActivity(intent);

            });
            rlToMyTeam = findViewById(R.id.rl_to_my_team);
            rlToMyTeam.setOnClickListener(v -> {
                Intent intent = new Intent(当前上下文环境, u6211u7684u56e2u961fu754cu9762.class);
                startActivity(intent);
            });
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }
    }
}
