/*
 * Runs a search screen: until a query runs it shows tag panels for saved history and for the
 * server's hot searches, then it shows paged results in a list. A query starts from the submit
 * button or from a history or hot tag. Each of these sets key, resets pageNum to 1 and calls
 * search(). search() replaces or extends tuCaoBOS, and setAdapter() then swaps the tag panel for
 * either the result list or the empty notice. Load-more raises pageNum and repeats the last key.
 * History is kept as one comma-joined string under "lishi" in MyApplication.spUtils, and only
 * commit() adds to it.
 */
package com.mellevia.tucao.view.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.bo.TuCaoBO;
import com.mellevia.tucao.view.BigPicutreActivity;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;
import com.mellevia.tucao.weight.AlertDialog;
import com.mellevia.tucao.weight.SpaceItemDecoration;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.bt_commit)
    TextView btCommit;
    @BindView(R.id.lishi_tag)
    TagFlowLayout lishiTag;
    @BindView(R.id.find_tag)
    TagFlowLayout findTag;
    @BindView(R.id.flag_layout)
    LinearLayout flagLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.none_layout)
    TextView noneLayout;

    /**
     * Stays null until the first result arrives; setAdapter() builds it once and afterwards only
     * hands it new data.
     */
    private LGRecycleViewAdapter<TuCaoBO> adapter;
    /**
     * Holds every page loaded for the current key. It is replaced when page 1 arrives and appended
     * to for later pages, and item clicks index into it.
     */
    private List<TuCaoBO> tuCaoBOS;
    /**
     * lishi caches the stored comma-joined history string; key is the last query, and load-more
     * reuses it.
     */
    private String lishi, key;
    /**
     * 1-based page of the latest request; a failed load-more steps it back down.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        tuCaoBOS = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starting state: the tag panel is visible and the result list stays hidden until a search
        // returns.
        flagLayout.setVisibility(View.VISIBLE);
        srlPage.setVisibility(View.GONE);
        setLishi();
        getHotSearch();

        addListener();
    }

    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Waits 1000 ms before fetching; pageNum only rises once the delay has run.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        search(pageNum, key);
                    }
                }, 1000);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the tag panel and reloads both tag sets. Tag clicks
                // call setText with a non-empty key, so they never trigger this reset.
                if (s.length() <= 0) {
                    flagLayout.setVisibility(View.VISIBLE);
                    srlPage.setVisibility(View.GONE);
                    noneLayout.setVisibility(View.GONE);

                    setLishi();
                    getHotSearch();
                }
            }
        });
    }

    private void getHotSearch() {
        // On failure only a toast is shown, and the hot tag panel keeps whatever it showed before.
        HttpServerImpl.getHotSearch().subscribe(new HttpResultSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                setHotSearch(strings);
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }

    /**
     * 设置热搜
     */
    private void setHotSearch(final List<String> search) {
        TagAdapter tagAdapter = new TagAdapter<String>(search) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.item_flag, parent, false);
                TextView tv = view.findViewById(R.id.flag_name);
                tv.setText(s);
                return view;
            }
        };

        findTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Searching from a hot tag leaves the stored history unchanged.
                key = search.get(position);
                editSearch.setText(key);
                pageNum = 1;
                search(pageNum, key);
                return false;
            }
        });
        findTag.setAdapter(tagAdapter);
    }

    /**
     * 设置历史记录
     */
    private void setLishi() {
        // A missing or empty entry gives no history tags; "a,b" splits into the two tags "a" and
        // "b".
        lishi = MyApplication.spUtils.getString("lishi", "");
        final List<String> strings;
        if (StringUtils.isEmpty(lishi)) {
            strings = new ArrayList<>();
        } else {
            strings = Arrays.asList(lishi.split(","));
        }

        TagAdapter tagAdapter = new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.item_flag, parent, false);
                TextView tv = view.findViewById(R.id.flag_name);
                tv.setText(s);
                return view;
            }
        };

        lishiTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Looks up the clicked position in the same captured list the adapter displays.
                key = strings.get(position);
                editSearch.setText(key);
                pageNum = 1;
                search(pageNum, key);
                return false;
            }
        });
        lishiTag.setAdapter(tagAdapter);
    }

    @OnClick(R.id.bt_commit)
    public void commit() {
        // Re-reads storage so a history deletion made since the last read is respected.
        lishi = MyApplication.spUtils.getString("lishi", "");
        // Input is trimmed, so whitespace alone counts as empty and only shows the toast.
        key = editSearch.getText().toString().trim();
        if (StringUtils.isEmpty(key)) {
            showToast("请输入搜索内容！");
            return;
        }

        // With stored "a" and key "b" the value becomes "a,b". Submitting a key that is already
        // stored appends it again.
        if (StringUtils.isEmpty(lishi)) {
            lishi = key;
        } else {
            lishi += "," + key;
        }
        MyApplication.spUtils.put("lishi", lishi);

        pageNum = 1;
        search(pageNum, key);
    }

    /**
     * 删除历史记录
     */
    @OnClick(R.id.img_delete)
    public void deleteLishi() {
        new AlertDialog(SearchActivity.this).builder()
                .setGone()
                .setMsg("是否确认删除历史记录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry and rebuilds the tags from the now-missing value,
                        // which leaves the panel empty.
                        MyApplication.spUtils.remove("lishi");
                        setLishi();
                    }
                }).show();
    }

    /**
     * 搜索吐槽
     */
    private void search(int pageNum, String key) {
        // The same request serves the first and later pages; the pageNum argument decides between
        // replacing and appending.
        HttpServerImpl.searchTsukkomiList(key, pageNum)
                .subscribe(new HttpResultSubscriber<List<TuCaoBO>>() {
                    @Override
                    public void onSuccess(List<TuCaoBO> tuCaoBOList) {
                        // Runs on both outcomes so the footer's loading state ends, including for
                        // page-1 searches.
                        srlPage.finishLoadMore();
                        // Reads the page this call asked for: a delayed load-more may have moved the
                        // field on since then.
                        if (pageNum == 1) {
                            tuCaoBOS = tuCaoBOList;
                        } else {
                            tuCaoBOS.addAll(tuCaoBOList);
                        }
                        setAdapter();
                    }

                    @Override
                    public void onFiled(String message) {
                        showToast(message);
                        srlPage.finishLoadMore();
                        // A failed load-more asks for the same page next time.
                        if (SearchActivity.this.pageNum > 1) {
                            SearchActivity.this.pageNum--;
                        }
                    }
                });
    }

    private void setAdapter() {
        // Any result hides the tag panel; an empty list shows none_layout in place of the list.
        flagLayout.setVisibility(View.GONE);
        if (tuCaoBOS.isEmpty()) {
            noneLayout.setVisibility(View.VISIBLE);
            srlPage.setVisibility(View.GONE);
        } else {
            noneLayout.setVisibility(View.GONE);
            srlPage.setVisibility(View.VISIBLE);
        }

        if (adapter != null) {
            // Later searches and pages reuse the adapter and pass it the current list object.
            adapter.setData(tuCaoBOS);

        } else {
            adapter = new LGRecycleViewAdapter<TuCaoBO>(tuCaoBOS) {
                @Override
                public void convert(LGViewHolder holder, TuCaoBO tuCaoBO, int position) {
                    holder.setImageUrl(SearchActivity.this, R.id.user_img, tuCaoBO.getUserInfo().getAvatarUrl());
                    holder.setText(R.id.user_name, tuCaoBO.getUserInfo().getUserName());
                    holder.setText(R.id.tucao_msg, tuCaoBO.getContent());
                    final TextView tvMsg = holder.getView(R.id.tucao_msg);
                    holder.setText(R.id.friend_time, tuCaoBO.getTime());
                    holder.setText(R.id.dianpu_name, tuCaoBO.getLocation());

                    // Rows are recycled, so every bind resets line limits and visibilities that
                    // another row may have changed.
                    tvMsg.setMaxLines(Integer.MAX_VALUE);
                    holder.getView(R.id.pinglun_layout).setVisibility(View.GONE);
                    holder.getView(R.id.tucao_flag).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tucao_flag, tuCaoBO.getMomentsTitle());
                    holder.getView(R.id.all_text).setVisibility(View.GONE);
                    holder.getView(R.id.point).setVisibility(View.GONE);
                    holder.setText(R.id.yuedu_num, tuCaoBO.getReadNum() + "\n阅读");

                    RecyclerView imageRecycle = holder.getView(R.id.image_recycle);
                    // Shows images in a three-column grid; nested scrolling is off so the grid
                    // moves with the outer list instead of scrolling by itself.
                    imageRecycle.setLayoutManager(new GridLayoutManager(SearchActivity.this, 3));
                    imageRecycle.setNestedScrollingEnabled(false);

                    // Adds the spacing decoration only on the first bind of this grid; otherwise
                    // the spacing would stack on every rebind.
                    if (imageRecycle.getItemDecorationCount() <= 0) {
                        int spanCounts = 3;
                        int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
                        imageRecycle.addItemDecoration(new SpaceItemDecoration(spanCounts, space));
                    }
                    imageRecycle.setAdapter(setImageAdapter(tuCaoBO.getImgUrl()));
                }

                @Override
                public int getLayoutId(int position) {
                    return R.layout.item_tucao_list;
                }
            };

            adapter.setOnItemClickListener(R.id.item_layout, new LGRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    Bundle bundle = new Bundle();
                    // Reads tuCaoBOS at click time, so the position maps into the list currently
                    // shown, and passes the item's code to the detail screen.
                    bundle.putString("code", tuCaoBOS.get(position).getTsukkomiCode());
                    gotoActivity(TucaoDetailsActivity.class, bundle, false);
                }
            });
            recycleView.setAdapter(adapter);
        }
    }

    private LGRecycleViewAdapter setImageAdapter(List<String> strings) {
        LGRecycleViewAdapter<String> adapter = new LGRecycleViewAdapter<String>(strings) {
            @Override
            public void convert(LGViewHolder holder, String s, int position) {
                holder.setImageUrl(SearchActivity.this, R.id.image, s);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.image_layout;
            }
        };
        adapter.setOnItemClickListener(R.id.image, new LGRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, BigPicutreActivity.class);
                // Joins all URLs and drops the trailing comma, so ["u1","u2"] gives "u1,u2," and
                // then "u1,u2"; selectPosition tells the viewer which image was tapped.
                StringBuilder builder = new StringBuilder();
                for (String url : strings) {
                    builder.append(url).append(",");
                }
                intent.putExtra("imageBOS", builder.substring(0, builder.length() - 1));
                intent.putExtra("selectPosition", position);
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.act_search;
    }
}
