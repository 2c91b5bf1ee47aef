/*
 * Shows one post's details with its read count, plus a paged list underneath that is either the
 * post's comments or its praise entries, switched by two tabs. The post code from the launching
 * intent keys every request except the one onClick sends. Each detail reply is stored in dataBo
 * and drawn by initView, and the detail is refetched after a praise, after a posted comment, or
 * when the comment screen returns result code 17. The two lists share one RecyclerView, one page
 * counter and one refresh layout, and type decides which loader runs and which replies are kept.
 * An inline input bar takes the place of the bottom bar while typing, and finishing posts a
 * refresh event on the EventBus.
 */
package com.mellevia.tucao.view.tucaodetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.RefreshEvevt;
import com.mellevia.tucao.pojo.bo.ShoucaoBO;
import com.mellevia.tucao.pojo.bo.TucaoDetailsShoucaoBO;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.view.AddPingLunActivity;
import com.mellevia.tucao.view.BigPicutreActivity;
import com.mellevia.tucao.weight.SpaceItemDecoration;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TucaoDetailsActivity extends MVPBaseActivity<TucaoDetailsContract.View, TucaoDetailsPresenter>
        implements TucaoDetailsContract.View, View.OnClickListener {


    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tucao_msg)
    TextView tucaoMsg;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.tucao_flag)
    TextView tucaoFlag;
    @BindView(R.id.friend_time)
    TextView friendTime;
    @BindView(R.id.dianpu_name)
    TextView dianpuName;
    @BindView(R.id.image_recycle)
    RecyclerView image;
    @BindView(R.id.songcao_point)
    View songcaoPoint;
    @BindView(R.id.pinglun_point)
    View pinglunPoint;
    @BindView(R.id.point)
    View point;
    @BindView(R.id.songcao_num)
    TextView songcaoNum;
    @BindView(R.id.pinglun_num)
    TextView pinglunNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    @BindView(R.id.scoll_view)
    NestedScrollView scollView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.pinglun_layout)
    LinearLayout pinglunLayout;
    @BindView(R.id.pinglun_detail)
    LinearLayout pinglunDetail;
    @BindView(R.id.songcao_detail)
    LinearLayout songcaoDetail;
    @BindView(R.id.songcao_buttom_img)
    ImageView songcaoButtomImg;
    @BindView(R.id.songcao_buttom_text)
    TextView songcaoButtomText;
    @BindView(R.id.et_discuss)
    EditText etDiscuss;
    @BindView(R.id.yuedu_num)
    TextView yueduNum;
    @BindView(R.id.pinglun_bottom_layout)
    RelativeLayout pinglunBottomLayout;

    /**
     * Post identifier read in onCreate from the intent's "code" extra, then sent with the detail,
     * list, praise and comment requests.
     */
    private String code;
    /**
     * One-based page of whichever list type selects: load-more raises it first, refresh and tab
     * switches reset it to 1, and an empty or failed later page steps it back.
     */
    private int pageNum = 1;
    //1.评论  2.送草
    private int type = 1;
    /**
     * Accumulated comment rows: page 1 replaces the list, later pages are appended, and the
     * adapter receives it through setData.
     */
    List<TucaoPingLunBo.DiscussInfoBean.PageListBean> pingLunBOS;
    /**
     * Both adapters target recycleView, so clickBar nulls the inactive one to force a rebuild and
     * reattach when its tab is chosen again.
     */
    LGRecycleViewAdapter<TucaoPingLunBo.DiscussInfoBean.PageListBean> pingLunAdapter;
    private List<ShoucaoBO> shoucaoBOS;
    LGRecycleViewAdapter<ShoucaoBO> shoucaoAdapter;

    @Override
    protected int getLayout() {
        return R.layout.act_tucao_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("详情");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding "code".
        Bundle extras = getIntent().getExtras();
        code = extras.getString("code");
        point.setVisibility(View.GONE);
        pinglunLayout.setVisibility(View.GONE);
        // The detail shows the whole text: the expand label is hidden and the line limit is
        // lifted.
        allText.setVisibility(View.GONE);
        tucaoMsg.setMaxLines(Integer.MAX_VALUE);
        songcaoPoint.setVisibility(View.GONE);
        // The detail and the first comment page are requested side by side, and neither waits for
        // the other.
        getTsukkomiDetail();
        getDiscussList();
        addListener();
    }

    /**
     * Set only by a successful getTsukkomiDetail call; initView and onClick read it.
     */
    TucaoPingLunBo dataBo;

    /**
     * Runs after every successful detail load, so it must tolerate being called again on views it
     * has already filled.
     */
    private void initView() {
        Glide.with(this).load(dataBo.getUserInfo().getAvatarUrl()).into(userImg);
        userName.setText(dataBo.getUserInfo().getUserName());
        tucaoMsg.setText(dataBo.getContent());
        friendTime.setText(dataBo.getTime());
        dianpuName.setText(dataBo.getLocation());
        tucaoFlag.setVisibility(View.VISIBLE);
        tucaoFlag.setText(dataBo.getMomentsTitle());
        image.setLayoutManager(new GridLayoutManager(this, 3));
        image.setNestedScrollingEnabled(false);
        // Added only once, because each reload calls initView again and a second decoration would
        // add its spacing a second time.
        if (image.getItemDecorationCount() <= 0) {
            int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
            image.addItemDecoration(new SpaceItemDecoration(3, space));
        }
        image.setAdapter(setImageAdapter(dataBo.getImgUrl()));
        pinglunNum.setText("评论  " + dataBo.getDiscussInfo().getTotalNum());
        songcaoNum.setText("送草  " + dataBo.getPraiseInfo().getTotalNum());
        // isPraise 1 shows the red icon and red label; any other value, 0 included, shows the grey
        // pair.
        if (dataBo.getIsPraise() == 1) {
            songcaoButtomImg.setImageResource(R.drawable.songcao_red);
            songcaoButtomText.setTextColor(Color.parseColor("#FF0014"));
        } else {
            songcaoButtomImg.setImageResource(R.drawable.songcao_black);
            songcaoButtomText.setTextColor(Color.parseColor("#808080"));
        }
        // For example, a readNum of 42 renders as 42 on the first line and the read label on the
        // second.
        yueduNum.setText(dataBo.getReadNum() + "\n阅读");
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23 (M), which is what the annotation
     * records.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each callback waits one second before fetching; the refresh layout's finish
                // calls come from the loader's reply, not from here.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so the loader asks for the next page; the
                        // loader lowers it again if that page is empty or fails.
                        pageNum++;
                        if(type == 1) {
                            getDiscussList();
                        }else {
                            getShoucao();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes the loader replace its list instead of appending to it.
                        pageNum = 1;
                        if (type == 1) {
                            getDiscussList();
                        } else {
                            getShoucao();
                        }
                    }
                }, 1000);
            }
        });
        scollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires on every scroll position change, so even a small scroll closes the input
                // bar.
                hideKeyboard();
            }
        });
    }


    private void getDiscussList() {
        HttpServerImpl.getDiscussList(code, pageNum).subscribe(new HttpResultSubscriber<TucaoPingLunBo.DiscussInfoBean>() {
            @Override
            public void onSuccess(TucaoPingLunBo.DiscussInfoBean discussInfo) {
                // Both finish calls run on every reply, so no spinner stays open whichever gesture
                // started the load.
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // A late reply after a switch to the praise tab is dropped.
                if (type != 1) {
                    return;
                }
                // A null list also takes the reply as it is, so the addAll below always has a
                // target.
                if (pageNum == 1 || pingLunBOS == null) {
                    pingLunBOS = discussInfo.getPageList();
                } else {
                    if (discussInfo.getPageList() == null || discussInfo.getPageList().isEmpty()) {
                        // An empty later page marks the end. For example, if page 3 comes back
                        // empty, pageNum drops to 2 and the next load-more asks for 3 again.
                        pageNum--;
                    } else {
                        pingLunBOS.addAll(discussInfo.getPageList());
                    }
                }
                setPingLunAdapter();
            }

            @Override
            public void onFiled(String message) {
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(message);
            }
        });
    }

    @Override
    public void finish() {
        // Posted before super.finish, so subscribers get the refresh event as this screen closes.
        EventBus.getDefault().post(new RefreshEvevt(0));
        super.finish();
    }

    /**
     * Calls setData on an existing adapter; otherwise it builds a new one and attaches it, which
     * replaces the praise adapter in the shared list.
     */
    private void setPingLunAdapter() {
        if (pingLunAdapter != null) {
            pingLunAdapter.setData(pingLunBOS);
        } else {
            pingLunAdapter = new LGRecycleViewAdapter<TucaoPingLunBo.DiscussInfoBean.PageListBean>(pingLunBOS) {
                @Override
                public void convert(LGViewHolder holder, TucaoPingLunBo.DiscussInfoBean.PageListBean pingLunBO, int position) {
                    holder.setText(R.id.user_name, pingLunBO.getUserName());
                    holder.setText(R.id.time, pingLunBO.getTime());
                    holder.setText(R.id.pinglun_msg, pingLunBO.getContent());
                    holder.setImageUrl(TucaoDetailsActivity.this, R.id.user_img, pingLunBO.getAvatarUrl());
                }

                @Override
                public int getLayoutId(int position) {
                    return R.layout.item_pinglun_item;
                }
            };
            recycleView.setAdapter(pingLunAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 17 reloads the header, and the comment list is not refetched here;
        // onClick also uses 17 as the request code when it opens the comment screen.
        if (resultCode == 17) {
            getTsukkomiDetail();
        }
    }

    @OnClick({R.id.pinglun_detail, R.id.songcao_detail})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.pinglun_detail:
                // Opens the inline input bar with this hint; commit sends whatever is typed.
                ShowKeyboard("说点什么...");
                break;
            case R.id.songcao_detail:
                // The praise is sent with the post's code, which is known before the detail loads,
                // and the detail is then reloaded to update the count and icon.
                publishPraise(code);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.pinglun_num, R.id.songcao_num})
    public void clickBar(View view) {
        // Reset before either branch so that the chosen tab always loads from its first page.
        pageNum = 1;
        switch (view.getId()) {
            case R.id.pinglun_num:
                type = 1;
                pinglunPoint.setVisibility(View.VISIBLE);
                songcaoPoint.setVisibility(View.GONE);
                pinglunNum.setTextColor(Color.parseColor("#101010"));
                songcaoNum.setTextColor(Color.parseColor("#BEBABA"));
                shoucaoAdapter = null;
                getDiscussList();
                break;
            case R.id.songcao_num:
                type = 2;
                pinglunPoint.setVisibility(View.GONE);
                songcaoPoint.setVisibility(View.VISIBLE);
                pinglunNum.setTextColor(Color.parseColor("#BEBABA"));
                songcaoNum.setTextColor(Color.parseColor("#101010"));
                pingLunAdapter = null;
                getShoucao();
                break;
            default:
                break;
        }
    }
    /**
     * Runs under a progress indicator. On failure it only shows the message, so any header already
     * drawn stays as it was.
     */
    private void getTsukkomiDetail() {
        showProgress();
        HttpServerImpl.getTsukkomiDetail(code).subscribe(new HttpResultSubscriber<TucaoPingLunBo>() {
            @Override
            public void onSuccess(TucaoPingLunBo tucaoPingLunBo) {
                stopProgress();
                dataBo = tucaoPingLunBo;
                initView();
            }

            @Override
            public void onFiled(String message) {
                stopProgress();
                showToast(message);
            }
        });
    }

    private void getShoucao() {
        // Takes the page first and the code second, the reverse of getDiscussList.
        HttpServerImpl.getPraiseList(pageNum, code).subscribe(new HttpResultSubscriber<TucaoDetailsShoucaoBO>() {
            @Override
            public void onSuccess(TucaoDetailsShoucaoBO shoucaoInfo) {
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // A late reply after a switch to the comment tab is dropped.
                if (type != 2) {
                    return;
                }
                if (pageNum == 1 || shoucaoBOS == null) {
                    shoucaoBOS = shoucaoInfo.getPageList();
                } else {
                    if (shoucaoInfo.getPageList() == null || shoucaoInfo.getPageList().isEmpty()) {
                        pageNum--;
                    } else {
                        shoucaoBOS.addAll(shoucaoInfo.getPageList());
                    }
                }
                setShoucaoAdapter();
            }

            @Override
            public void onFiled(String message) {
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // A failed later page steps back so the next load-more asks for it again; page 1
                // stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(message);
            }
        });

    }

    /**
     * Counterpart of setPingLunAdapter for the praise rows, built with the item_pinglun layout.
     */
    private void setShoucaoAdapter() {
        if (shoucaoAdapter != null) {
            shoucaoAdapter.setData(shoucaoBOS);
        } else {
            shoucaoAdapter = new LGRecycleViewAdapter<ShoucaoBO>(shoucaoBOS) {
                @Override
                public void convert(LGViewHolder holder, ShoucaoBO shoucaoBO, int position) {
                    // In these rows the name field shows the entry's content and the message field
                    // shows its time.
                    holder.setText(R.id.user_name, shoucaoBO.getContent());
                    holder.setText(R.id.pinglun_msg, shoucaoBO.getTime());
                    holder.setImageUrl(TucaoDetailsActivity.this, R.id.user_img, shoucaoBO.getAvatarUrl());

                }

                @Override
                public int getLayoutId(int position) {
                    return R.layout.item_pinglun;
                }
            };
            recycleView.setAdapter(shoucaoAdapter);
        }

    }

    /**
     * Uses the code from dataBo rather than the intent's code, so it relies on a detail load
     * having succeeded.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("code", dataBo.getTsukkomiCode());
        Intent intent = new Intent(this, AddPingLunActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 17);
    }

    /**
     * Builds the adapter for the post's image URLs; a tap opens the full-size viewer at the tapped
     * index with every URL.
     */
    private LGRecycleViewAdapter setImageAdapter(final List<String> images) {
        LGRecycleViewAdapter<String> adapter = new LGRecycleViewAdapter<String>(images) {
            @Override
            public void convert(LGViewHolder holder, String s, int position) {
                holder.setImageUrl(TucaoDetailsActivity.this, R.id.image, s);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.image_layout;
            }
        };
        adapter.setOnItemClickListener(R.id.image, new LGRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int i) {
                Intent intent = new Intent(TucaoDetailsActivity.this, BigPicutreActivity.class);
                // Every URL is followed by a comma, and the substring then drops the last comma.
                // For example, u1 and u2 build "u1,u2," and are sent as "u1,u2".
                StringBuilder builder = new StringBuilder();
                for (String str : images) {
                    builder.append(str);
                    builder.append(",");
                }
                intent.putExtra("imageBOS", builder.substring(0,builder.length()-1));
                intent.putExtra("selectPosition", i);
                startActivity(intent);
            }
        });
        return adapter;
    }

    /**
     * On failure only the message is shown and the progress indicator closed, so the header keeps
     * its old count and icon.
     */
    private void publishPraise(String tsukkomiCode) {
        showProgress();
        HttpServerImpl.publishPraise(tsukkomiCode).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                stopProgress();
                getTsukkomiDetail();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
                stopProgress();
            }
        });
    }

    /**
     * 弹出软键盘
     *
     * @param content 显示提示信息
     */
    private void ShowKeyboard(String content) {
        // The input bar takes the place of the bottom action bar while typing, and hideKeyboard
        // swaps them back.
        pinglunBottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        etDiscuss.setHint(content);
        etDiscuss.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so this call opens it only when it is hidden
        // at that moment.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        pinglunBottomLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Clearing the field here means every hide, including one caused by scrolling, throws away
        // the draft.
        etDiscuss.setText("");
        // peekDecorView returns null if the window has no decor yet; in that case only the bars
        // are swapped.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    private String pingLunId;

    @OnClick(R.id.tv_confirm)
    public void onButtonClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            commit();
        }
    }

    public void commit() {
        // Trimmed so that a comment of only spaces counts as empty and is rejected before any
        // request is made.
        String content = etDiscuss.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入评论！");
            return;
        }
        HttpServerImpl.publishDiscuss(code, content, pingLunId).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object msg) {
                // Closes the bar, then refetches the header for the new count and comment page 1;
                // if the praise tab is active, getDiscussList drops that list reply.
                hideKeyboard();
                pageNum = 1;
                getTsukkomiDetail();
                getDiscussList();
            }

            @Override
            public void onFiled(String message) {
                // On failure the typed text stays in the field, so it can be sent again.
                showToast(message);
            }
        });
    }

}
