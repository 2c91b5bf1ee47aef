/*
 * Shows the current user's profile counts, a rotating image banner, an ad banner and a menu of
 * links to other screens. When the view is created, it asks once for the banner list. Each
 * onSupportVisible call adds the ad and fetches the user record again by the code in
 * MyApplication.userBO, then stores the reply back there. Both replies come through
 * HttpResultSubscriber and write straight into views that ButterKnife bound, so their
 * subscriptions are held together and cleared in onDestroyView before the views are unbound. Taps
 * reach clickView and clickMenu, which start activities or open the share popup.
 */
package com.mellevia.tucao.view.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.mvp.MVPBaseFragment;
import com.mellevia.tucao.pojo.bo.BannerBO;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.util.ShareUtils;
import com.mellevia.tucao.util.ViewAdUtils;
import com.mellevia.tucao.view.MyHelpActivity;
import com.mellevia.tucao.view.MyTuCaoActivity;
import com.mellevia.tucao.view.PersonMessageActivity;
import com.mellevia.tucao.view.SettingActivity;
import com.mellevia.tucao.view.WebActivity;
import com.mellevia.tucao.view.chengjiu.ChengjiaoActivity;
import com.mellevia.tucao.view.message.MessageActivity;
import com.mellevia.tucao.weight.PopShare;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import pro.dxys.fumiad.FuMiAd;
import pro.dxys.fumiad.FumiBannerListener;
import rx.subscriptions.CompositeSubscription;

public class MineFragment extends MVPBaseFragment<MineContract.View, MinePresenter> implements MineContract.View {
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls its unbind once for that
     * bind.
     */
    Unbinder unbinder;

    // 个人信息
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.songcao_num)
    TextView songcaoNum;
    @BindView(R.id.daka_num)
    TextView dakaNum;
    @BindView(R.id.jinbi_num)
    TextView jinbiNum;

    @BindView(R.id.my_tucao)
    RelativeLayout myTucao;
    @BindView(R.id.my_chengjiao)
    RelativeLayout myChengjiao;
    @BindView(R.id.my_fenxiang)
    RelativeLayout myFenxiang;
    @BindView(R.id.my_help)
    LinearLayout myHelp;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.tucao_num)
    TextView tucaoNum;

    /**
     * Holds the last banner list received. setBanner builds the image URLs from it in list order,
     * and the click listener indexes it by banner position, so the two stay aligned.
     */
    private List<BannerBO> bannerBOS;
    /** The requests whose replies touch the views; cancelled when the views go. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes in fra_mine are not
        // resolved against the container.
        android.view.View view = inflater.inflate(R.layout.fra_mine, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner request is made here rather than in onSupportVisible beside the user request,
        // so it happens once per created view.
        getBanner();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both steps run on every onSupportVisible call, so the ad is added and the user data
        // fetched again each time.
        initGuangGao();
        getUserInfo();
    }

    private void initGuangGao() {
        // Only a click is acted on, by calling ViewAdUtils.viewAd(); the close, show and error
        // callbacks do nothing.
        FuMiAd.addBanner(getActivity(), bannerLayout, new FumiBannerListener() {
            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {
                ViewAdUtils.viewAd();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    //点击
    @OnClick({R.id.setting, R.id.message, R.id.user_img, R.id.user_name})
    public void clickView(android.view.View view) {
        switch (view.getId()) {
            case R.id.setting://设置
                gotoActivity(SettingActivity.class, false);
                break;
            case R.id.message://消息
                gotoActivity(MessageActivity.class, false);
                break;
            // The avatar and the name fall through to the same profile screen.
            case R.id.user_img://头像
            case R.id.user_name://名字
                gotoActivity(PersonMessageActivity.class, false);
                break;
        }
    }

    //菜单点击
    @OnClick({R.id.my_tucao, R.id.my_chengjiao, R.id.my_fenxiang, R.id.my_help})
    public void clickMenu(android.view.View view) {
        switch (view.getId()) {
            case R.id.my_tucao:
                gotoActivity(MyTuCaoActivity.class, false);
                break;
            case R.id.my_chengjiao:
                gotoActivity(ChengjiaoActivity.class, false);
                break;
            case R.id.my_fenxiang:
                // A new popup is built on each tap. Both share actions read MyApplication.userBO
                // when chosen, so the link carries the user code from the most recent user reply.
                PopShare share = new PopShare(getActivity());
                share.setListener(new PopShare.onCommitListener() {
                    @Override
                    public void shareFriend() {
                        // The two share actions differ only in the title text and in the final
                        // argument to shareHtml, 0 here and 1 in shareMoments.
                        ShareUtils.shareHtml("网上购物中遇到过各种问题吗？", "选择你购买的平台，吐槽你的扎心经历，可以获得专属特权，快来下载吧！",
                                "https://www.share.example/tsukkomi/visa/share/index?uid=" + MyApplication.userBO.getUserCode(), 0);
                    }

                    @Override
                    public void shareMoments() {
                        ShareUtils.shareHtml("选择你购买的平台，吐槽你的扎心经历，可以获得专属特权，快来下载吧！", "选择你购买的平台，吐槽你的扎心经历，可以获得专属特权，快来下载吧！",
                                "https://www.share.example/tsukkomi/visa/share/index?uid=" + MyApplication.userBO.getUserCode(), 1);
                    }
                });
                // Anchored to the window's decor view with Gravity.BOTTOM and zero offsets, so the
                // popup sits at the bottom edge of the window.
                share.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.my_help:
                gotoActivity(MyHelpActivity.class, false);
                break;
        }
    }

    private void getUserInfo() {
        // MyApplication.userBO must be non-null here, because its user code keys the request.
        subscriptions.add(HttpServerImpl.getUserInfo(MyApplication.userBO.getUserCode()).subscribe(new HttpResultSubscriber<UserBO>() {
            @Override
            public void onSuccess(UserBO userBO) {
                // Replacing the shared object first means later share taps and the next request
                // use the fresh record.
                MyApplication.userBO = userBO;
                // The same default drawable is shown while the avatar loads and stays if loading
                // fails.
                Glide.with(getActivity()).load(userBO.getAvatarUrl()).placeholder(R.drawable.person_defalt_img).error(R.drawable.person_defalt_img).into(userImg); //头像
                userName.setText(userBO.getUserName());//名字
                // Appending an empty string hands setText text. If these getters return int,
                // setText(int) would instead look the number up as a string resource id.
                songcaoNum.setText(userBO.getPraise() + "");//点赞数
                dakaNum.setText(userBO.getSignIn() + "");//打卡数
                jinbiNum.setText(userBO.getIncome() + "");//收入
                tucaoNum.setText(userBO.getTsukkomiNum()+"");//吐槽数
            }

            @Override
            public void onFiled(String message) {
                // On failure only the message is shown, and the views keep whatever they showed
                // before.
                showToast(message);
            }
        }));
    }

    private void getBanner() {
        subscriptions.add(HttpServerImpl.getBannerList(2).subscribe(new HttpResultSubscriber<List<BannerBO>>() {
            @Override
            public void onSuccess(List<BannerBO> bannerBOList) {
                // Stored before setBanner because setBanner and its click listener read the field,
                // not the parameter.
                bannerBOS = bannerBOList;
                setBanner();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        }));
    }

    //设置轮播图
    private void setBanner() {
        List<String> imgs = new ArrayList<>();
        // Relies on the non-null list from onSuccess; an empty list gives the banner no images.
        for (BannerBO bannerBO : bannerBOS) {
            imgs.add(bannerBO.getImgUrl());
        }
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(0);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);//设置图片数据集合
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);//设置轮播时间
        banner.setIndicatorGravity(7);
        // position is the index into imgs, which matches bannerBOS. For example, with banners [A,
        // B], tapping the second image gives position 1 and opens WebActivity with B's url, title
        // and open type.
        banner.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", bannerBOS.get(position).getUrl());
            bundle.putString("title", bannerBOS.get(position).getTitle());
            bundle.putInt("targetType", bannerBOS.get(position).getOpenType());
            gotoActivity(WebActivity.class, bundle, false);

        });
        // All three page callbacks are empty, so page changes trigger nothing in this fragment.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 图片加载类
     */
    public class GlideImageLoader implements ImageLoaderInterface<RelativeLayout> {
        /**
         * parent is the layout made by createImageView. Its image_view gets corners of 10 dp
         * converted to pixels for the screen, and then Glide loads path, one of the URL strings
         * from imgs.
         */
        @Override
        public void displayImage(Context context, Object path, RelativeLayout parent) {
            RoundedImageView imageView = parent.findViewById(R.id.image_view);
            imageView.setCornerRadius(SizeUtils.dp2px(10));
            Glide.with(context).load(path).into(imageView);
        }

        /**
         * Inflates banner_view for each page. The cast requires that layout's root to be a
         * RelativeLayout, and displayImage requires it to contain image_view.
         */
        @Override
        public RelativeLayout createImageView(Context context) {
            return (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.banner_view, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view to null, so replies still on their way are cancelled first. A
        // second call throws.
        subscriptions.clear();
        unbinder.unbind();
    }
}
