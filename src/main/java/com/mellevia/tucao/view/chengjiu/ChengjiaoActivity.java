/*
 * Shows the user's income figures and a paged income list, with a button that opens
 * DuiHuanActivity. onCreate fills the three totals from MyApplication.userBO, then loads page 1
 * through getIncomeList. Each load-more gesture raises pageNum after a one-second delay and loads
 * again. getIncomeList merges each result into jinbiBOS, and on an empty later page or a failure
 * it steps pageNum back so the next load-more retries that page. setAdapter then switches between
 * the list and the empty view, and hands jinbiBOS to a single adapter that is built on first use.
 */
package com.mellevia.tucao.view.chengjiu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.bo.JinbiBO;
import com.mellevia.tucao.view.DuiHuanActivity;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.util.List;

public class ChengjiaoActivity extends MVPBaseActivity<ChengjiaoContract.View, ChengjiaoPresenter> implements ChengjiaoContract.View {

    @BindView(R.id.keyong_jinbi)
    TextView keyongJinbi;
    @BindView(R.id.bt_duihuan)
    TextView btDuihuan;
    @BindView(R.id.zuori_jinbi)
    TextView zuoriJinbi;
    @BindView(R.id.all_jinbi)
    TextView allJinbi;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    @BindView(R.id.none_layout)
    TextView noneLayout;

    /**
     * Page number sent to the server. It starts at 1, rises only inside the load-more callback,
     * and falls back when a later page comes back empty or the request fails.
     */
    private int pageNum = 1;

    LGRecycleViewAdapter<JinbiBO> adapter;
    /**
     * Every row shown so far. It is set to page 1's list, or to the first list that arrives after
     * a null, and later pages are appended to it in place with addAll.
     */
    private List<JinbiBO> jinbiBOS;

    @Override
    protected int getLayout() {
        return R.layout.act_chengjiu;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("点滴成就");

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);

        // MyApplication.userBO must already be set before this screen opens, as LoginActivity's
        // success path does, or these calls throw. Appending "" turns each value into its text
        // form.
        keyongJinbi.setText(MyApplication.userBO.getIncome()+"");
        zuoriJinbi.setText(MyApplication.userBO.getPreviousIncome()+"");
        allJinbi.setText(MyApplication.userBO.getTotalIncome()+"");

        addListener();
        // Loads page 1, because pageNum still holds its initial value here.
        getIncomeList();
    }

    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The request waits 1000 ms on the layout's handler. pageNum is raised inside the
                // delayed runnable, so the number moves only when the request is actually made.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum ++;
                        getIncomeList();
                    }
                },1000);
            }

            // Pull-to-refresh has no action here, so the list is reloaded only through load-more.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }
        });
    }

    @OnClick(R.id.bt_duihuan)
    public void duihuan() {
        gotoActivity(DuiHuanActivity.class,false);
    }

    private void getIncomeList() {
        HttpServerImpl.getIncomeList(pageNum)
                .subscribe(new HttpResultSubscriber<List<JinbiBO>>() {
                    @Override
                    public void onSuccess(List<JinbiBO> t) {
                        // Ends the load-more animation whether or not any rows came back.
                        srlPage.finishLoadMore();
                        // Page 1 takes the server list as it is, even null. setAdapter then shows
                        // the empty view, and a later page starts the list again.
                        if(pageNum == 1 || jinbiBOS == null){
                            jinbiBOS = t;
                        }else{
                            // Worked case: pages 1 and 2 are loaded, load-more raises pageNum to
                            // 3, and the server returns no rows. pageNum drops back to 2, so the
                            // next load-more asks for page 3 again.
                            if(t == null || t.isEmpty()){
                                pageNum --;
                            }else{
                                jinbiBOS.addAll(t);
                            }
                        }
                        // Runs on every success, including an empty later page, so visibility and
                        // adapter data always match jinbiBOS.
                        setAdapter();
                    }

                    @Override
                    public void onFiled(String message) {
                        srlPage.finishLoadMore();
                        // A failed load-more asks for the same page next time.
                        if(pageNum > 1){
                            pageNum --;
                        }
                        showToast(message);
                    }
                });
    }

    private void setAdapter() {
        // A null list and an empty list both count as no data, and both show noneLayout in place
        // of the list.
        if(jinbiBOS == null || jinbiBOS.isEmpty()){
            recycleView.setVisibility(View.GONE);
            noneLayout.setVisibility(View.VISIBLE);
        }else{
            recycleView.setVisibility(View.VISIBLE);
            noneLayout.setVisibility(View.GONE);
        }
        // The adapter is built once and afterwards only given the current list, so the
        // RecyclerView keeps the same adapter across pages.
        if(adapter != null){
            adapter.setData(jinbiBOS);
        }else{
            adapter = new LGRecycleViewAdapter<JinbiBO>(jinbiBOS) {
                @Override
                public void convert(LGViewHolder holder, JinbiBO jinbiBO, int i) {
                    holder.setText(R.id.jinbi_title,jinbiBO.getTitle());
                    holder.setText(R.id.jinbi_time,jinbiBO.getTime());
                    holder.setText(R.id.jinbi_num,jinbiBO.getIncomeShow());
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.item_jinbi;
                }
            };
            recycleView.setAdapter(adapter);
        }
    }
}
