/*
 * Fetches pages of posts through HttpServerImpl.getOwnerTsukkomiList and shows them in a two-level
 * RecyclerView. pageNum tracks the page to request, and data holds the accumulated rows. onCreate
 * sets up the list, installs the adapter while data is still null, registers the load-more
 * listener and fetches page 1. Each successful response then replaces or extends data and pushes
 * it into the same adapter through setAdapter; the refresh handler is empty, so only load-more
 * fetches further pages.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.pojo.bo.MyTuCaoBo;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists the user's own posts (or, given a "userCode" extra, that user's) page by page. Each outer
 * row holds a nested list of entries that open TucaoDetailsActivity.
 */
public class MyTuCaoActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    private LGRecycleViewAdapter<MyTuCaoBo> adapter;
    /**
     * Null until the first successful response; page 1 replaces it, and later pages are appended.
     */
    List<MyTuCaoBo> data;
    // Null for the own list; set by UserMessageActivity's extras.
    private String userCode;

    /**
     * 1-based page number; it is incremented before a load-more fetch and stepped back when that
     * fetch fails or comes back empty.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        userCode = getIntent().getStringExtra("userCode");
        // Without a userCode extra the own-list title is used; otherwise the userName extra is
        // joined to the suffix, and a missing userName would print as "null".
        setTitleText(userCode == null ? "我的吐槽" : getIntent().getStringExtra("userName") + "的吐槽");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        // Runs before any data exists, so the adapter is created here once with null data; later
        // calls only hand it new data.
        setAdapter();
        addListener();
        getOwnerTsukkomiList();
    }

    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The fetch starts 1000 ms after the load-more gesture, and pageNum is bumped
                // inside the delayed run rather than at the gesture.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        getOwnerTsukkomiList();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_my_tucao;
    }


    private void getOwnerTsukkomiList() {
        HttpServerImpl.getOwnerTsukkomiList(userCode, null, null, pageNum)
                .subscribe(new HttpResultSubscriber<List<MyTuCaoBo>>() {
                    @Override
                    public void onSuccess(List<MyTuCaoBo> myTuCaoBos) {
                        // finishLoadMore is called on both success and failure, so the footer's
                        // loading state ends either way.
                        srlPage.finishLoadMore();
                        // Page 1, or a response arriving while data is still null, replaces the
                        // list; otherwise the rows are appended. If such a later page is empty,
                        // pageNum steps back: page 3 returning nothing leaves pageNum at 2, so the
                        // next gesture asks for 3 again.
                        if (pageNum == 1 || data == null) {
                            data = myTuCaoBos;
                        } else {
                            if (myTuCaoBos.isEmpty()) {
                                pageNum -= 1;
                            }
                            data.addAll(myTuCaoBos);
                        }


                        setAdapter();
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToast(msg);
                        srlPage.finishLoadMore();
                        // A failed load-more asks for the same page next time.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                    }
                });
    }

    private void setAdapter() {
        if (adapter != null) {
            adapter.setData(data);

            return;
        }
        adapter = new LGRecycleViewAdapter<MyTuCaoBo>(data) {

            @Override
            public void convert(LGViewHolder holder, MyTuCaoBo bo, int position) {
                // The timestamp is in seconds and is multiplied by 1000L to give long
                // milliseconds, e.g. 1,600,000,000 s, which would overflow int arithmetic. The
                // year view shows the day of month, and the month view shows the two-digit month
                // with 月 appended.
                holder.setText(R.id.year, TimeUtils.millis2String(bo.getTimestamp() * 1000L, new SimpleDateFormat("dd")));
                holder.setText(R.id.month, TimeUtils.millis2String(bo.getTimestamp() * 1000L, "MM") + "月");
                // Each bind builds a fresh layout manager and child adapter, so a reused row view
                // always shows the current bo's page list.
                RecyclerView childRecycleView = holder.getView(R.id.recycle_view);
                childRecycleView.setLayoutManager(new LinearLayoutManager(MyTuCaoActivity.this));
                childRecycleView.setNestedScrollingEnabled(false);
                childRecycleView.setAdapter(getChildAdapter(bo.getPageList()));

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_my_tucao;
            }
        };


        recycleView.setAdapter(adapter);
    }

    /**
     * The click listener indexes listBeans, the same list the child adapter shows, so a position
     * maps directly to its entry.
     */
    private LGRecycleViewAdapter getChildAdapter(final List<MyTuCaoBo.PageListBean> listBeans) {
        LGRecycleViewAdapter childAdapter = new LGRecycleViewAdapter<MyTuCaoBo.PageListBean>(listBeans) {

            @Override
            public void convert(LGViewHolder holder, MyTuCaoBo.PageListBean bean, int position) {
                // With at least one image, the first image and the count views are shown. With a
                // null or empty list, the image is GONE and takes no space, while the count views
                // are INVISIBLE and keep theirs.
                if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                    holder.getView(R.id.tucao_img).setVisibility(View.VISIBLE);
                    holder.getView(R.id.gong).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_num).setVisibility(View.VISIBLE);
                    holder.getView(R.id.zhang).setVisibility(View.VISIBLE);
                    holder.setImageUrl(MyTuCaoActivity.this, R.id.tucao_img, bean.getImgUrl().get(0));
                } else {
                    holder.setImageResurce(R.id.tucao_img, R.drawable.defalut_img);
                    holder.getView(R.id.tucao_img).setVisibility(View.GONE);
                    holder.getView(R.id.gong).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.img_num).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.zhang).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tucao_content, bean.getContent());
                // A null image list shows 0; otherwise the list size is shown, e.g. 3 for three
                // URLs.
                holder.setText(R.id.img_num, bean.getImgUrl() == null ? "0" : bean.getImgUrl().size() + "");
                holder.setText(R.id.tucao_flag, bean.getMomentsTitle());

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_child_tucao;
            }
        };
        // Clicks are taken on item_layout and open TucaoDetailsActivity with that entry's code
        // under "code".
        childAdapter.setOnItemClickListener(R.id.item_layout, new LGRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("code", listBeans.get(position).getTsukkomiCode());
                gotoActivity(TucaoDetailsActivity.class, bundle, false);
            }
        });
        return childAdapter;
    }

}
