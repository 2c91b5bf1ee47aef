package com.mellevia.tucao.view.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.bo.MessageBO;
import com.mellevia.tucao.pojo.bo.PingLunBO;
import com.mellevia.tucao.pojo.bo.ShoucaoBO;
import com.mellevia.tucao.pojo.bo.SystemBO;
import com.mellevia.tucao.weight.AlertDialog;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.util.List;

public class MessageActivity extends MVPBaseActivity<MessageContract.View, MessagePresenter> implements  MessageContract.View{

    @BindView(R.id.pinglun)
    LinearLayout pinglun;
    @BindView(R.id.pinglun_num)
    TextView pinglunNum;
    @BindView(R.id.shoucao)
    LinearLayout shoucao;
    @BindView(R.id.shoucao_num)
    TextView shoucaoNum;
    @BindView(R.id.xitong)
    LinearLayout xitong;
    @BindView(R.id.xitong_num)
    TextView xitongNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.right_img)
    LinearLayout rightImg;
    @BindView(R.id.none_layout)
    LinearLayout noneLayout;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;

    //评论适配器 收藏适配器  系统消息适配器
    LGRecycleViewAdapter<PingLunBO> pingLunAdapter;
    LGRecycleViewAdapter<ShoucaoBO> shoucaoAdapter;
    LGRecycleViewAdapter<SystemBO> systemAdapter;
    //数据
    private List<PingLunBO> pingLunBOS;
    private List<ShoucaoBO> shoucaoBOS;
    private List<SystemBO> systemBOS;
    //当前点击的哪个
    private int selectPosition = 1;    //1 评论  2  收藏 3  系统消息
    //当前分页
    private int pageNum = 1;

    @Override
    protected int getLayout() {
        return R.layout.act_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("消息");
        rightImg.setVisibility(View.VISIBLE);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        addListener();
        //获取未读消息
        getRed();
        //默认查询评论
        getOwnerDiscussList();
    }
    /*
     * 添加监听器
     * */
    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        switch (selectPosition){
                            case 1:
                                //评论
                                getOwnerDiscussList();
                                break;
                            case 2:
                                //收藏
                                getShoucao();
                                break;
                            case 3:
                                //系统消息
                                getMessage();
                                break;
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }
    /*
     * 获取是否已读
     * */
    private void getRed(){
        HttpServerImpl.getRead().subscribe(new HttpResultSubscriber<MessageBO>() {
            @Override
            public void onSuccess(MessageBO bo) {
                setView(bo);
            }
            @Override
            public void onFiled(String msg) {
                showToast(msg);
            }
        });
    }
    /*
     * 设置已读未读状态显示
     * */
    private void setView(MessageBO bo) {
        if (bo.getDiscussNum() > 0){
            pinglunNum.setVisibility(View.VISIBLE);
            pinglunNum.setText("" + bo.getDiscussNum());
        }else {
            pinglunNum.setVisibility(View.GONE);
        }
        if (bo.getPraiseNum() > 0){
            shoucaoNum.setVisibility(View.VISIBLE);
            shoucaoNum.setText("" + bo.getPraiseNum());
        }else {
            shoucaoNum.setVisibility(View.GONE);
        }
        if (bo.getSystemMsgNum() > 0){
            xitongNum.setVisibility(View.VISIBLE);
            xitongNum.setText("" + bo.getSystemMsgNum());
        }else {
            xitongNum.setVisibility(View.GONE);
        }
    }

    /*
     * 点击事件处理
     * */
    @OnClick({R.id.pinglun, R.id.shoucao, R.id.xitong, R.id.right_img})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.pinglun:
                //评论
                selectPosition = 1;
                pinglun.setBackgroundResource(R.drawable.bg_pinglun_check);
                shoucao.setBackgroundResource(R.drawable.bg_shoucao_uncheck);
                xitong.setBackgroundResource(R.drawable.bg_xitong_uncheck);
                pageNum = 1;
                shoucaoAdapter = null;
                systemAdapter = null;
                getOwnerDiscussList();
                break;
            case R.id.shoucao:
                //收藏
                selectPosition = 2;
                shoucao.setBackgroundResource(R.drawable.bg_shoucao_check);
                pinglun.setBackgroundResource(R.drawable.bg_pinglun_uncheck);
                xitong.setBackgroundResource(R.drawable.bg_xitong_uncheck);
                pageNum = 1;
                pingLunAdapter = null;
                systemAdapter = null;
                getShoucao();
                break;
            case R.id.xitong:
                //系统消息
                selectPosition = 3;
                pinglun.setBackgroundResource(R.drawable.bg_pinglun_uncheck);
                shoucao.setBackgroundResource(R.drawable.bg_shoucao_uncheck);
                xitong.setBackgroundResource(R.drawable.bg_xitong_check);
                pageNum = 1;
                pingLunAdapter = null;
                shoucaoAdapter = null;
                getMessage();
                break;
            case R.id.right_img:
                //标记全部
                new AlertDialog(this).builder().setGone().setMsg("标记所有消息为已读？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v -> setRed()).show();
                break;
        }
    }

    /****
     * 一键标记为已读
     * **/
    private void setRed(){
        HttpServerImpl.setRead(selectPosition).subscribe(new HttpResultSubscriber<MessageBO>() {
            @Override
            public void onSuccess(MessageBO bo) {
                setView(bo);
            }

            @Override
            public void onFiled(String msg) {
                showToast(msg);
            }
        });
    }

    /*
     * 获取评论
     * */
    private void getOwnerDiscussList(){
        HttpServerImpl.getOwnerDiscussList(pageNum).subscribe(new HttpResultSubscriber<List<PingLunBO>>() {
            @Override
            public void onSuccess(List<PingLunBO> list) {
                srlPage.finishLoadMore();
                // A late reply for a tab that is no longer selected is dropped.
                if (selectPosition != 1) {
                    return;
                }
                if (pageNum == 1 || pingLunBOS == null){
                    pingLunBOS = list;
                }else {
                    if (list == null || list.isEmpty()){
                        pageNum--;
                    }else {
                        pingLunBOS.addAll(list);
                    }
                }
                setPingLunAdapter();
            }

            @Override
            public void onFiled(String msg) {
                srlPage.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(msg);
            }
        });
    }

    /*
     * 设置评论adapter
     * */
    private void setPingLunAdapter() {
        if (pingLunBOS != null && pingLunBOS.size() != 0){
            noneLayout.setVisibility(View.GONE);
            srlPage.setVisibility(View.VISIBLE);
        }else {
            noneLayout.setVisibility(View.VISIBLE);
            srlPage.setVisibility(View.GONE);
        }
        if (pingLunAdapter != null){
            pingLunAdapter.setData(pingLunBOS);
        }else {
            pingLunAdapter = new LGRecycleViewAdapter<PingLunBO>(pingLunBOS) {
                @Override
                public void convert(LGViewHolder holder, PingLunBO bo, int i) {
                    holder.setText(R.id.user_name, bo.getUserName());
                    holder.setText(R.id.time, bo.getTime());
                    holder.setText(R.id.pinglun_msg, bo.getContent());
                    holder.setImageUrl(MessageActivity.this, R.id.user_img, bo.getAvatarUrl());
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.item_pinglun;
                }
            };
            recycleView.setAdapter(pingLunAdapter);
        }

    }

    /*
     * 查询收藏
     * */
    private void getShoucao() {
        HttpServerImpl.getOwnerPraiseList(pageNum,null).subscribe(new HttpResultSubscriber<List<ShoucaoBO>>() {
            @Override
            public void onSuccess(List<ShoucaoBO> list) {
                srlPage.finishLoadMore();
                // A late reply for a tab that is no longer selected is dropped.
                if (selectPosition != 2) {
                    return;
                }
                if (pageNum == 1 || shoucaoBOS == null){
                    shoucaoBOS = list;
                }else {
                    if (list == null || list.isEmpty()){
                        pageNum--;
                    }else {
                        shoucaoBOS.addAll(list);
                    }
                }
                setShoucaoAdapter();
            }

            @Override
            public void onFiled(String msg) {
                srlPage.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(msg);
            }
        });
    }

    /*
     * 设置收藏adapter
     * */
    private void setShoucaoAdapter() {
        if (shoucaoBOS != null && shoucaoBOS.size() != 0){
            noneLayout.setVisibility(View.GONE);
            srlPage.setVisibility(View.VISIBLE);
        }else {
            noneLayout.setVisibility(View.VISIBLE);
            srlPage.setVisibility(View.GONE);
        }
        if (shoucaoAdapter != null){
            shoucaoAdapter.setData(shoucaoBOS);
        }else {
            shoucaoAdapter = new LGRecycleViewAdapter<ShoucaoBO>(shoucaoBOS) {
                @Override
                public void convert(LGViewHolder holder, ShoucaoBO bo, int i) {
                    holder.setText(R.id.user_name, bo.getContent());
                    holder.setText(R.id.pinglun_msg, bo.getTime());
                    holder.setImageUrl(MessageActivity.this, R.id.user_img, bo.getAvatarUrl());
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.item_pinglun;
                }
            };
            recycleView.setAdapter(shoucaoAdapter);
        }

    }

    /*
     * 查询系统消息
     * */
    private void getMessage() {
        HttpServerImpl.getOwnerMessageList(pageNum).subscribe(new HttpResultSubscriber<List<SystemBO>>() {
            @Override
            public void onSuccess(List<SystemBO> list) {
                srlPage.finishLoadMore();
                // A late reply for a tab that is no longer selected is dropped.
                if (selectPosition != 3) {
                    return;
                }
                if (pageNum == 1 || systemBOS == null){
                    systemBOS = list;
                }else {
                    if (list == null || list.isEmpty()){
                        pageNum--;
                    }else {
                        systemBOS.addAll(list);
                    }
                }
                setMsgAdapter();
            }

            @Override
            public void onFiled(String msg) {
                srlPage.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(msg);
            }
        });
    }

    /*
     * 设置系统消息adapter
     * */
    private void setMsgAdapter() {
        if (systemBOS != null && systemBOS.size() != 0){
            noneLayout.setVisibility(View.GONE);
            srlPage.setVisibility(View.VISIBLE);
        }else {
            noneLayout.setVisibility(View.VISIBLE);
            srlPage.setVisibility(View.GONE);
        }
        if (systemAdapter != null){
            systemAdapter.setData(systemBOS);
        }else {
            systemAdapter = new LGRecycleViewAdapter<SystemBO>(systemBOS) {
                @Override
                public void convert(LGViewHolder holder, SystemBO bo, int i) {
                    holder.setText(R.id.user_name , bo.getUserName());
                    holder.setText(R.id.time , bo.getTime());
                    holder.setText(R.id.pinglun_msg , bo.getContent());
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.item_xiaoxi;
                }
            };
            recycleView.setAdapter(systemAdapter);
        }

    }
}
