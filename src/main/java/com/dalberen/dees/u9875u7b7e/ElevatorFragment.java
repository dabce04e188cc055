/*
 * Shows a searchable list of elevators fetched from /openapi/elevator/list. onStart and
 * pull-to-refresh call 加载数据, which sends no keyword. The keyboard search action and the search
 * icon send the text of editText as keyword. Every request adds the stored token as a Bearer
 * header. A response with code 0 is posted to the UI thread, where refreshList installs a new
 * ElevatorAdapter and tvIsNull toggles the "no content" hint.
 */
package com.dalberen.dees.u9875u7b7e;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorListBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u9002u914du5668.ElevatorAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ElevatorFragment extends Fragment {
    public static final String TAG = "ElevatorFragment";
    private SmartRefreshLayout refreshLayout;
    private InputMethodManager manager;
    private EditText editText;
    private RecyclerView rvElevatorList;
    private View view;
    private TextView tvIsNull;//无内容提示
    /**
     * Set to the box's text just before each search request; 加载数据 never sends it, so a refresh or
     * onStart lists the elevators without a filter.
     */
    private String keyWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_elevator, container, false);
        ImageView ivSearch=view.findViewById(R.id.iv_search);
        editText=view.findViewById(R.id.et_keyword);
        rvElevatorList=view.findViewById(R.id.rl_elevator_search_list);
        tvIsNull=view.findViewById(R.id.tv_is_null);
        refreshLayout=view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // finishRefresh(2000) ends the spinner after a fixed 2000 ms delay, whether or not the
            // request has answered by then.
            refreshlayout.finishRefresh(2000);
            加载数据();
        });
        /**
         * 输入关键词搜索 键盘搜索按钮监听(返回值默认false，点击后会关闭键盘并返回true。)
         */
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true only for IME_ACTION_SEARCH, which marks the action as consumed; any
            // other action returns false and keeps the default editor handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //当actionId等于EditorInfo.IME_ACTION_SEARCH时->搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    hideKeyboard(editText);
                    // The token is read again on every search, so a token stored after this view
                    // was created is still picked up.
                    String headers = SharePreManager.getString("sp_token_key");
                    // String.valueOf turns the Editable into a plain string; an empty box sends an
                    // empty keyword rather than leaving the field out.
                    keyWord=String.valueOf(editText.getText());
                    String Authorization = "Bearer " + headers;
                    RxHttp.postJson("/openapi/elevator/list")
                            .addHeader("Authorization", Authorization)
                            .add("keyword",keyWord)
                            .asObject(ElevatorListBean.class)
                            .subscribe(elevator -> {
                               // A non-zero code leaves the current list and the empty hint as they were.
                               if (elevator.getCode() == 0) {
                                   // The response is not switched to the main thread here, so all
                                   // view changes are posted through runOnUiThread.
                                   getActivity().runOnUiThread(() -> {
                                       refreshList(elevator.getData().getList());
                                       // An empty search result installs an empty adapter and
                                       // shows the hint, so old rows are cleared, unlike in 加载数据.
                                       tvIsNull.setVisibility(elevator.getData().getList().size() > 0 ? View.GONE : View.VISIBLE);
                                   });
                               }
                            }, throwable -> {
                                // A failed request only prints a fixed message; the list and the
                                // hint stay as they were.
                                System.out.println("\u6ca1\u8fde\u4e0a");
                            });
                    return true;
                }
                return false;
            }
        });
        // Sends the same request as the keyboard search action, but leaves the soft keyboard open.
        ivSearch.setOnClickListener(v -> {
            String headers = SharePreManager.getString("sp_token_key");
            keyWord = String.valueOf(editText.getText());
            String Authorization = "Bearer " + headers;
            RxHttp.postJson("/openapi/elevator/list")
                    .addHeader("Authorization", Authorization)
                    .add("keyword", keyWord)
                    .asObject(ElevatorListBean.class)
                    .subscribe(elevator -> {

                        if (elevator.getCode() == 0) {
                            getActivity().runOnUiThread(() -> {
                                refreshList(elevator.getData().getList());
                                tvIsNull.setVisibility(elevator.getData().getList().size() > 0 ? View.GONE : View.VISIBLE);
                            });
                        }
                    }, throwable -> {
                        System.out.println("\u6ca1\u8fde\u4e0a");
                    });
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("FFF", "onStart");
        // Runs on every onStart, so coming back from another screen refetches the unfiltered list
        // and drops any search result.
        加载数据();
    }


    public void 加载数据(){
        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;
        RxHttp.postJson("/openapi/elevator/list")
                .addHeader("Authorization", Authorization)
                .asObject(ElevatorListBean.class)
                .subscribe(elevator -> {
                    if (elevator.getCode() == 0) {
                        // For an empty list only the hint is shown; the previous adapter and its
                        // rows stay in the RecyclerView underneath.
                        if(elevator.getData().getList().size()>0){
                            getActivity().runOnUiThread(()-> {
                                refreshList(elevator.getData().getList());
                                tvIsNull.setVisibility(View.GONE);
                            });
                        }else{
                            getActivity().runOnUiThread(()->{
                                tvIsNull.setVisibility(View.VISIBLE);
                            });
                        }

                    }
                    // Printed for every parsed response, whatever its code.
                    System.out.println(elevator.getMsg());
                }, throwable -> {Log.e("DEES",throwable.toString());
                });
    }
    /**刷新列表*/
    private void refreshList(List<ElevatorListBean.DataBean.ListBean> beanist) {
        // Each call replaces the layout manager and the adapter rather than updating the current
        // adapter's data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvElevatorList.setLayoutManager(linearLayoutManager);
        rvElevatorList.setNestedScrollingEnabled(false);
        // Declares that the RecyclerView's own size does not change with the adapter's contents.
        rvElevatorList.setHasFixedSize(true);
        ElevatorAdapter adapter = new ElevatorAdapter(getActivity(), beanist);
        rvElevatorList.setAdapter(adapter);
    }
    public void hideKeyboard(View view){
        // The manager is looked up from the view's context on each call; the view's window token
        // tells it which window's keyboard to hide.
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
