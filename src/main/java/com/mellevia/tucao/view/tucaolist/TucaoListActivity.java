/*
 * Shows a paged list of tucao items for the code passed in the launching intent, with pull to
 * refresh and load more. Every load goes through getTsukkomiList, which reads the shared pageNum
 * field and then either replaces or extends list before handing it to the single adapter. Callers
 * must set pageNum before each call. Item clicks open the comment screen, open a user's page, send
 * a praise or confirm a delete. A successful praise, a successful delete, and a result code of 17
 * from any started activity each reload from page 1.
 */
package com.mellevia.tucao.view.tucaolist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.header.FunGameBattleCityHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.view.AddPingLunActivity;
import com.mellevia.tucao.view.tucaoquan.TuCaoAdapter;
import com.mellevia.tucao.view.usermessage.UserMessageActivity;
import com.mellevia.tucao.weight.AlertDialog;

import java.util.List;

public class TucaoListActivity extends MVPBaseActivity<TucaoListContract.View, TucaoListPresenter> implements TucaoListContract.View{


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    /**
     * 1-based page sent with each request; set to 1 to reload, raised by load more, and stepped
     * back when a later page comes back empty or fails.
     */
    private int pageNum = 1;
    /**
     * Every item shown so far: replaced on page 1, appended to for later pages, and passed to the
     * adapter.
     */
    private List<TucaoPingLunBo> list;
    /**
     * Read from the intent extras in onCreate and sent with every list request.
     */
    private String code;
    private TuCaoAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("详情");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Requires the launching intent to carry extras containing "code"; getExtras() returns
        // null when there are none.
        code = getIntent().getExtras().getString("code");
        srlPage.setPrimaryColorsId(R.color.white);
        srlPage.setRefreshHeader(new FunGameBattleCityHeader(this));
        addListener();
        getTsukkomiList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; 17 matches the request code used when
        // opening AddPingLunActivity.
        if(resultCode == 17){
            pageNum = 1;
            getTsukkomiList();
        }
    }

    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load waits 1000 ms, and pageNum is raised only when the runnable runs, not
                // when the gesture starts.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        getTsukkomiList();
                    }
                },1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes onSuccess replace list instead of appending to it.
                        pageNum = 1;
                        getTsukkomiList();
                    }
                },1000);
            }
        });
    }

    private void getTsukkomiList() {
        showProgress();
        HttpServerImpl.getTsukkomiList(code,pageNum).subscribe(new HttpResultSubscriber<List<TucaoPingLunBo>>() {
            @Override
            public void onSuccess(List<TucaoPingLunBo> tucaoPingLunBos) {
                stopProgress();
                // Both finish calls are made because this callback cannot tell whether a refresh
                // or a load more started the request.
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // list is null until the first success, so a non-first page can also start the
                // list. Example: with pageNum 3 the page is appended; if page 3 is empty, pageNum
                // drops back to 2 and the next load more asks for page 3 again.
                if (pageNum == 1 || list == null){
                    list = tucaoPingLunBos;
                }else {
                    if (tucaoPingLunBos.isEmpty()) {
                        pageNum--;
                    }
                    list.addAll(tucaoPingLunBos);
                }
                setAdapter();
            }

            @Override
            public void onFiled(String message) {
                stopProgress();
                showToast(message);
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    private void setAdapter() {
        // The adapter is built only once; later loads just pass the list, so the click listeners
        // below are registered a single time.
        if (adapter != null){
            adapter.setData(list);
        }else {
            adapter = new TuCaoAdapter(this, list);
            // Opens the comment screen for the clicked item with request code 17; its result comes
            // back through onActivityResult.
            adapter.setOnItemClickListener(R.id.pinglun, (view, position) -> {
                Bundle bundle = new Bundle();
                // The lambda reads list when the click happens, so position indexes the latest
                // data.
                bundle.putString("code", list.get(position).getTsukkomiCode());
                Intent intent = new Intent(this, AddPingLunActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 17);
            });
            // Opens the item author's page, passing their code and name.
            adapter.setOnItemClickListener(R.id.item_img, (view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("userCode", list.get(position).getUserInfo().getUserCode());
                bundle.putString("userName", list.get(position).getUserInfo().getUserName());
                gotoActivity(UserMessageActivity.class, bundle, false);
            });
            // Sends a praise immediately, with no confirmation step.
            adapter.setOnItemClickListener(R.id.songcao, (view, position) -> {
                publishPraise(list.get(position).getTsukkomiCode());
            });
            adapter.setOnItemClickListener(R.id.delete_tucao, (view, position) -> {
                // The delete request is made only from the positive button; the negative button is
                // given no action.
                new AlertDialog(this).builder().setGone().setMsg("确认删除该吐槽？").setNegativeButton("取消", null)
                .setPositiveButton("确定", v -> {
                    deleteTsukkomi(list.get(position).getTsukkomiCode());
                }).show();

            });
            recycleView.setAdapter(adapter);
        }

    }

    /**
     * On success the list is reloaded from page 1, so pages already shown are not appended again.
     * On failure only the message is shown.
     */
    private void publishPraise(String tsukkomiCode) {
        showProgress();
        HttpServerImpl.publishPraise(tsukkomiCode).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                stopProgress();
                pageNum = 1;
                getTsukkomiList();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
                stopProgress();
            }
        });
    }

    /**
     * Called only after the dialog's confirm button. On success it reloads from page 1.
     */
    private void deleteTsukkomi(String tsukkomiCode) {
        showProgress();
        HttpServerImpl.deleteTsukkomi(tsukkomiCode).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                stopProgress();
                pageNum = 1;
                getTsukkomiList();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
                stopProgress();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_tucao_list;
    }
}
