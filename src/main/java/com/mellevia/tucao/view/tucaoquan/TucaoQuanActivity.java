/*
 * Shows one tucao circle, identified by a "code" extra, with its header taken from a serialized
 * TuCaoListBO extra. It loads an honour list, whose first three entries fill three avatar slots,
 * and a paged comment list. The field pageNum is shared state: refresh, RefreshEvevt, posting a
 * comment and praising reset it to 1 and reload, while load-more increments it. getTsukkomiList
 * then replaces the list on page 1 or appends to it on later pages. Scrolling fades the title bar
 * in and hides the comment input.
 */
package com.mellevia.tucao.view.tucaoquan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.FunGameBattleCityHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.RefreshEvevt;
import com.mellevia.tucao.pojo.bo.MingYuBO;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.view.MyTuCaoActivity;
import com.mellevia.tucao.view.addtucao.AddTucaoActivity;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;
import com.mellevia.tucao.view.tucaolist.TucaoListActivity;
import com.mellevia.tucao.view.usermessage.UserMessageActivity;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments tie this view to TucaoQuanPresenter through TucaoQuanContract.View. The
 * network calls below go straight to HttpServerImpl and not through the presenter.
 */
public class TucaoQuanActivity extends MVPBaseActivity<TucaoQuanContract.View, TucaoQuanPresenter> implements TucaoQuanContract.View {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.ling)
    View ling;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tucao_img)
    RoundedImageView tucaoImg;
    @BindView(R.id.tucao_name)
    TextView tucaoName;
    @BindView(R.id.tucao_num)
    TextView tucaoNum;
    @BindView(R.id.tucao_person)
    TextView tucaoPerson;
    @BindView(R.id.tucao_num_all)
    TextView tucaoNumAll;
    @BindView(R.id.mingyu_title)
    TextView mingyuTitle;
    @BindView(R.id.jin_layout)
    RelativeLayout jinLayout;
    @BindView(R.id.jin_logo)
    RoundedImageView jinLogo;
    @BindView(R.id.jin_name)
    TextView jinName;
    @BindView(R.id.yin_layout)
    RelativeLayout yinLayout;
    @BindView(R.id.yin_logo)
    RoundedImageView yinLogo;
    @BindView(R.id.yin_name)
    TextView yinName;
    @BindView(R.id.tong_layout)
    RelativeLayout tongLayout;
    @BindView(R.id.tong_logo)
    RoundedImageView tongLogo;
    @BindView(R.id.tong_name)
    TextView tongName;
    @BindView(R.id.tucao_layout)
    LinearLayout tucaoLayout;
    @BindView(R.id.et_discuss)
    EditText etDiscuss;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.add_tucao)
    LinearLayout addTucao;
    @BindView(R.id.pinglun_layout)
    RelativeLayout pinglunLayout;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    @BindView(R.id.scoll_view)
    NestedScrollView scollView;
    @BindView(R.id.mingyu_beizhu)
    TextView mingyuBeizhu;

    /**
     * Stays null until getMomentsHonourList succeeds; clickUser does nothing while it is null.
     */
    private MingYuBO mingYuBO;
    private String pingLunId;
    private String tusCode;
    private String code;
    private TuCaoListBO data;
    /**
     * One-based page index sent to getTsukkomiList. getTsukkomiList's callbacks step it back when
     * a later page fails or comes back empty, so the next load-more asks for that page again.
     */
    private int pageNum = 1;
    /**
     * Null until the first successful load. It is replaced wholesale on page 1 and appended to on
     * later pages, and the adapter's click listeners read this field, so they always index the
     * current list.
     */
    private List<TucaoPingLunBo> list;
    private TuCaoNewAdapter adapter;
    /**
     * These three arrays are parallel: index i of each refers to entry i of the honour list. They
     * are filled in onCreate from bound views.
     */
    RelativeLayout[] mingyus;
    RoundedImageView[] mingyuImgs;
    TextView[] mingyuTexts;

    @Override
    protected int getLayout() {
        return R.layout.act_tucao_quan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent only fires while the activity exists.
        EventBus.getDefault().register(this);
        goBack();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The order here decides which honour entry lands in which slot: jin gets entry 0, yin
        // entry 1, tong entry 2. clickUser relies on the same order.
        mingyus = new RelativeLayout[]{jinLayout, yinLayout, tongLayout};
        mingyuImgs = new RoundedImageView[]{jinLogo, yinLogo, tongLogo};
        mingyuTexts = new TextView[]{jinName, yinName, tongName};
        // getExtras() returns null when the intent has no extras, so launching without "code" and
        // "data" throws here. initView then dereferences data unconditionally.
        code = getIntent().getExtras().getString("code");
        data = (TuCaoListBO) getIntent().getExtras().getSerializable("data");
        srlPage.setPrimaryColorsId(R.color.colorPrimary);
        srlPage.setRefreshHeader(new FunGameBattleCityHeader(this));
        // initView must run after data is read above. The two network loads then start in parallel
        // and may finish in either order.
        initView();
        getMomentsHonourList();
        addListener();
        getTsukkomiList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * View.OnScrollChangeListener and setOnScrollChangeListener exist only from API 23, hence the
     * M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addListener() {
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Waits 1000 ms before bumping the page, so the loading footer stays visible at
                // least that long.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        getTsukkomiList();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getTsukkomiList replace the list rather than append to
                // it.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        getTsukkomiList();
                    }
                }, 1000);

            }
        });
        scollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll event, so any comment text being typed is cleared and the
                // input row is hidden as soon as the view moves.
                hideKeyboard();
                if (scrollY <= 0) {   //设置标题的背景颜色
                    titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ling.setBackgroundColor(Color.argb(0, 237, 234, 244));
                    setIconColor(backImg, 255, 255, 255, 255);
                    setIconColor(addImg, 255, 255, 255, 255);
                } else if (scrollY > 0 && scrollY <= SizeUtils.dp2px(236)) { //滑动距离在236dp以内时，背景和图标透明度渐变
                    // Example: at half of the 236 dp distance, scale is 0.5 and alpha is 127.5,
                    // cast to 127. Just past zero, the icons switch from opaque white to dark gray
                    // at near-zero alpha, so they fade in rather than cross-fade.
                    float scale = (float) scrollY / SizeUtils.dp2px(236);
                    float alpha = (255 * scale);
                    titleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ling.setBackgroundColor(Color.argb((int) alpha, 237, 234, 244));
                    setIconColor(backImg, 28, 28, 28, (int) alpha);
                    setIconColor(addImg, 28, 28, 28, (int) alpha);
                } else {
                    //滑动超过236dp后设置不透明颜色
                    titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ling.setBackgroundColor(Color.argb(255, 237, 234, 244));
                    setIconColor(backImg, 28, 28, 28, 255);
                    setIconColor(addImg, 28, 28, 28, 255);
                }
            }
        });
    }

    /**
     * Recolors the icon while keeping its shape. The matrix discards the source RGB and writes the
     * constants r, g, b as offsets on the 0–255 scale. Output alpha is source alpha times a/255,
     * so a=255 keeps the icon's opacity and a=127 roughly halves it.
     */
    private void setIconColor(ImageView view, int r, int g, int b, int a) {
        //创建颜色变换矩阵
        ColorMatrix matrix = new ColorMatrix(new float[]{
                0, 0, 0, 0, r,//红色值
                0, 0, 0, 0, g,//绿色值
                0, 0, 0, 0, b,//蓝色值
                0, 0, 0, a / 255f, 00// 透明度
        });
        //创建颜色过滤器
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);
    }

    private void initView() {
        // Loads the header from the TuCaoListBO passed in; tsukkomiNum is shown both with a label
        // and as a bare number.
        Glide.with(this).load(data.getImgUrl()).into(tucaoImg);
        tucaoName.setText(data.getTitle());
        tucaoNum.setText(data.getTsukkomiNum() + " 条吐槽");
        tucaoPerson.setText(data.getPeopleNum() + " 人");
        tucaoNumAll.setText(data.getTsukkomiNum() + "");
    }


    /**
     * The response is kept in mingYuBO so the avatar click handler can read the user codes later.
     * On failure the slots keep their layout defaults.
     */
    private void getMomentsHonourList() {
        HttpServerImpl.getMomentsHonourList(code).subscribe(new HttpResultSubscriber<MingYuBO>() {
            @Override
            public void onSuccess(MingYuBO response) {
                mingYuBO = response;
                mingyuTitle.setText(response.getTitle());
                mingyuBeizhu.setText(response.getRemark());
                setMingYus(response);
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Example: with two honour entries, slots 0 and 1 are shown and filled, and slot 2 is set
     * INVISIBLE, so it keeps its space in the layout. Unlike clickUser, this calls getPageList()
     * without a null check.
     */
    private void setMingYus(MingYuBO response) {
        for (int i = 0; i < mingyus.length; i++) {
            if (response.getPageList().size() > i) {
                mingyus[i].setVisibility(View.VISIBLE);
                mingyuTexts[i].setText(response.getPageList().get(i).getUserName());
                Glide.with(this).load(response.getPageList().get(i).getAvatarUrl()).into(mingyuImgs[i]);
            } else {
                mingyus[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each logo maps to a fixed index (jin 0, yin 1, tong 2). The size checks stop a tap on an
     * empty slot from indexing past the end of the list, and the user code and name are forwarded
     * to UserMessageActivity.
     */
    @OnClick({R.id.yin_logo, R.id.tong_logo, R.id.jin_logo})
    public void clickUser(View view) {
        if (mingYuBO == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.jin_logo:
                if (mingYuBO.getPageList() == null || mingYuBO.getPageList().size() < 1) {
                    return;
                }
                bundle.putString("userCode", mingYuBO.getPageList().get(0).getUserCode());
                bundle.putString("userName", mingYuBO.getPageList().get(0).getUserName());
                gotoActivity(UserMessageActivity.class, bundle, false);
                break;
            case R.id.yin_logo:
                if (mingYuBO.getPageList() == null || mingYuBO.getPageList().size() < 2) {
                    return;
                }
                bundle.putString("userCode", mingYuBO.getPageList().get(1).getUserCode());
                bundle.putString("userName", mingYuBO.getPageList().get(1).getUserName());
                gotoActivity(UserMessageActivity.class, bundle, false);
                break;
            case R.id.tong_logo:
                if (mingYuBO.getPageList() == null || mingYuBO.getPageList().size() < 3) {
                    return;
                }
                bundle.putString("userCode", mingYuBO.getPageList().get(2).getUserCode());
                bundle.putString("userName", mingYuBO.getPageList().get(2).getUserName());
                gotoActivity(UserMessageActivity.class, bundle, false);
                break;
        }
    }


    /**
     * The header opens the full list for this code. The add button passes the same TuCaoListBO on
     * to AddTucaoActivity with request code 34, the same code used when opening details from a
     * comment button.
     */
    @OnClick({R.id.tucao_layout, R.id.add_tucao})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tucao_layout:
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                gotoActivity(TucaoListActivity.class, bundle, false);
                break;
            case R.id.add_tucao:
                bundle = new Bundle();
                bundle.putSerializable("data", data);
                Intent intent = new Intent(TucaoQuanActivity.this, AddTucaoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 34);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvevt evevt) {
        // Every type restarts from page 1, so pages already shown are not appended again.
        pageNum = 1;
        getTsukkomiList();
    }

    /**
     * Serves first load, refresh and load-more alike; which one it is depends only on the value of
     * pageNum at the moment the request is made.
     */
    private void getTsukkomiList() {
        HttpServerImpl.getTsukkomiList(code, pageNum).subscribe(new HttpResultSubscriber<List<TucaoPingLunBo>>() {
            @Override
            public void onSuccess(List<TucaoPingLunBo> response) {
                // Both indicators are finished regardless of which one started the request, since
                // a single method handles both.
                srlPage.finishLoadMore();
                srlPage.finishRefresh();
                // The list == null case covers a load-more that arrives before any page has
                // loaded; that response becomes the whole list.
                if (pageNum == 1 || list == null) {
                    list = response;
                } else {
                    // Example: pageNum 3 returns empty, pageNum goes back to 2, and the next
                    // load-more requests 3 again. The empty list is still appended, which changes
                    // nothing.
                    if (response.isEmpty()) {
                        pageNum--;
                    }
                    list.addAll(response);
                }
                setAdapter();
            }

            @Override
            public void onFiled(String message) {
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

    /**
     * The adapter and its four click listeners are created once; later loads only hand it the new
     * list through setData.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.setData(list);
        } else {
            adapter = new TuCaoNewAdapter(this, list);
            // The comment button opens details for result with request code 34, while the
            // whole-row click below opens the same screen without waiting for a result.
            adapter.setOnItemClickListener(R.id.pinglun, (view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("code", list.get(position).getTsukkomiCode());
                Intent intent = new Intent(this, TucaoDetailsActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 34);
            });
            adapter.setOnItemClickListener(R.id.user_img, (view, position) -> {
                // Tapping one's own avatar opens MyTuCaoActivity instead of the public profile.
                // This requires MyApplication.userBO and the item's userInfo to be non-null.
                if (list.get(position).getUserInfo().getUserCode().equals(MyApplication.userBO.getUserCode())) {
                    gotoActivity(MyTuCaoActivity.class, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userCode", list.get(position).getUserInfo().getUserCode());
                    bundle.putString("userName", list.get(position).getUserInfo().getUserName());
                    gotoActivity(UserMessageActivity.class, bundle, false);
                }
            });
            adapter.setOnItemClickListener(R.id.songcao, (view, position) -> {
                // After a successful praise, the list is reloaded from page 1 to show the new
                // count.
                publishPraise(list.get(position).getTsukkomiCode());
            });
            adapter.setOnItemClickListener(R.id.item_layout, new LGRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", list.get(position).getTsukkomiCode());
                    gotoActivity(TucaoDetailsActivity.class, bundle, false);
                }
            });
            recycleView.setAdapter(adapter);
        }
    }


    @OnClick({R.id.tv_confirm})
    public void onButtonClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            commit();
        }
    }

    /**
     * Text is trimmed first, so whitespace-only input is rejected with a toast and no request is
     * sent.
     */
    public void commit() {
        String text = etDiscuss.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            showToast("请输入评论！");
            return;
        }
        // On success the input is hidden and cleared, and the list reloads from page 1 so the new
        // comment shows.
        HttpServerImpl.publishDiscuss(tusCode, text, pingLunId).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object response) {
                hideKeyboard();
                pageNum = 1;
                getTsukkomiList();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }

    private void ShowKeyboard(String hit) {
        pinglunLayout.setVisibility(View.VISIBLE);
        etDiscuss.setHint(hit);
        etDiscuss.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        pinglunLayout.setVisibility(View.GONE);
        etDiscuss.setText("");
        // peekDecorView returns null if the window has no decor yet. In that case only the input
        // row is hidden and cleared, and the soft keyboard is left alone.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    /**
     * A progress indicator covers the request and is stopped on both success and failure. Only
     * success reloads the list, so on failure pageNum is left as it was.
     */
    private void publishPraise(String pingLunCode) {
        showProgress();
        HttpServerImpl.publishPraise(pingLunCode).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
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

    private void deleteTsukkomi(String pingLunCode) {
        showProgress();
        HttpServerImpl.deleteTsukkomi(pingLunCode).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                stopProgress();
                getTsukkomiList();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
                stopProgress();
            }
        });
    }

}
