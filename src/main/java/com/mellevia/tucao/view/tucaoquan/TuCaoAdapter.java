/*
 * Binds each tucao post into an item_tucao_item row: avatar, name, title, text, time, location, a
 * delete control, praise state and summary, the remaining-comment label, a nested image grid and a
 * nested comment list. convert fills one row from a TucaoPingLunBo and calls setImageAdapter and
 * setPingLunAdapter, which build a new child adapter on every bind. Image taps open
 * BigPicutreActivity with the joined URL list and the tapped index. Comment taps go to the
 * onClickFriend set through setClickFriend, which is read at tap time, so it can be set after the
 * adapter is built.
 */
package com.mellevia.tucao.view.tucaoquan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.R;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.view.BigPicutreActivity;
import com.mellevia.tucao.weight.SpaceItemDecoration;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.util.List;

public class TuCaoAdapter extends LGRecycleViewAdapter<TucaoPingLunBo> {

    private List<TucaoPingLunBo> datas;

    private Activity context;

    public TuCaoAdapter(Activity context, List<TucaoPingLunBo> mDatas) {
        super(mDatas);
        this.datas = mDatas;
        this.context = context;
    }

    /**
     * Callback for taps on a row of a post's nested comment list; setPingLunAdapter fills the
     * arguments from the tapped comment and the post that owns it.
     */
    public interface onClickFriend {
        /**
         * @param userName     name of the user being replied to
         * @param tsukkomiCode code of the tucao
         * @param code         code of the clicked comment
         */
        void click(String userName, String tsukkomiCode, String code);
    }

    /**
     * Runs for every row shown, and holders are recycled, so each visibility, color and label set
     * here is set in both branches to clear what an earlier post left behind.
     */
    @Override
    public void convert(final LGViewHolder holder, final TucaoPingLunBo data, int position) {
        holder.setImageUrl(context, R.id.item_img, data.getUserInfo().getAvatarUrl());
        holder.setText(R.id.title, data.getUserInfo().getUserName());
        holder.setText(R.id.tucao_flag, data.getMomentsTitle());
        holder.setText(R.id.tucao_msg, data.getContent());
        final TextView tucaoMsg = holder.getView(R.id.tucao_msg);
        holder.setText(R.id.friend_time, data.getTime());
        holder.setText(R.id.dianpu_name, data.getLocation());

        // Only an owner value of 1 shows the delete control; any other value hides it.
        if (data.getOwner() == 1) {
            holder.getView(R.id.delete_tucao).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.delete_tucao).setVisibility(View.GONE);
        }

        TextView songcaoText = holder.getView(R.id.songcao_text);

        // An isPraise of 0 shows the grey "not given" icon and text; any other value shows the red
        // "given" state.
        if (data.getIsPraise() == 0) {
            holder.setImageResurce(R.id.songcao_img, R.drawable.songcao_wei);
            songcaoText.setTextColor(Color.parseColor("#808080"));
        } else {
            holder.setImageResurce(R.id.songcao_img, R.drawable.songcao_yi);
            songcaoText.setTextColor(Color.parseColor("#FF0014"));
        }

        // The praise summary is hidden when there is no praise info or its total is 0, so the
        // name-joining below runs only with a positive total.
        if (data.getPraiseInfo() == null || data.getPraiseInfo().getTotalNum() == 0) {
            holder.getView(R.id.songcao_text_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.songcao_text_layout).setVisibility(View.VISIBLE);
            StringBuilder userNames = new StringBuilder();
            for (TucaoPingLunBo.PraiseInfoBean.PageListBeanX pageListBean : data.getPraiseInfo().getPageList()) {
                userNames.append(pageListBean.getUserName() + ",");
            }
            // Names are joined with trailing commas, and the last comma is cut off; e.g. names A
            // and B with total 5 give "A,B" + "等5人送了草".
            String praiseText = userNames.substring(0, userNames.length() - 1) + "等" + data.getPraiseInfo().getTotalNum() + "人送了草";
            SpannableStringBuilder builder = new SpannableStringBuilder(praiseText);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#7468BE"));
            // The span ends at userNames.length() - 1, which is the end of the joined names
            // without the dropped comma, so only the names are colored; for "A,B" that is
            // characters 0 to 3.
            builder.setSpan(blueSpan, 0, userNames.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.songcao_all_text)).setText(builder);
        }

        // When the discussion total is positive, the label shows that number, e.g. 4 gives
        // "剩余4条评论".
        if (data.getDiscussInfo().getTotalNum() > 0) {
            holder.getView(R.id.all_pinglun).setVisibility(View.VISIBLE);
            holder.setText(R.id.all_pinglun, "剩余" + data.getDiscussInfo().getTotalNum() + "条评论");
        } else {
            holder.getView(R.id.all_pinglun).setVisibility(View.GONE);
        }

        // The text layout is not ready during binding, so the check waits until after the next
        // layout pass. An ellipsis on the last visible line means the text was cut, and only then
        // is the full-text toggle shown.
        // A recycled row may have been expanded for another post: start collapsed again.
        tucaoMsg.setMaxLines(3);
        holder.setText(R.id.all_text, "全文");
        tucaoMsg.post(new Runnable() {
            @Override
            public void run() {
                if (tucaoMsg.getLayout().getEllipsisCount(tucaoMsg.getLineCount() - 1) > 0) {
                    holder.getView(R.id.all_text).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.all_text).setVisibility(View.GONE);
                }
            }
        });

        // The tap is also posted, so the check reads the layout as it is now. If the last line is
        // still ellipsized, the text is collapsed and cut, so it expands to unlimited lines and
        // the label becomes "收起". Otherwise it is already expanded, so it goes back to 3 lines and
        // "全文".
        holder.getView(R.id.all_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tucaoMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tucaoMsg.getLayout().getEllipsisCount(tucaoMsg.getLineCount() - 1) > 0) {
                            holder.setText(R.id.all_text, "收起");
                            tucaoMsg.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            holder.setText(R.id.all_text, "全文");
                            tucaoMsg.setMaxLines(3);
                        }
                    }
                });

            }
        });

        // The grid uses 3 columns. Nested scrolling is off, so the outer list handles scrolling.
        RecyclerView imageRecycle = holder.getView(R.id.image_recycle);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageRecycle.setLayoutManager(gridLayoutManager);
        imageRecycle.setNestedScrollingEnabled(false);
        // A recycled RecyclerView keeps its decorations, so spacing is added only when none is
        // present; adding it on every bind would stack the gaps.
        if (imageRecycle.getItemDecorationCount() <= 0) {
            int spanCount = 3; // 3 columns
            int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            SpaceItemDecoration spaceItemDecoration = new
                    SpaceItemDecoration(spanCount, spacing);
            imageRecycle.addItemDecoration(spaceItemDecoration);
        }
        // A new child adapter is made per bind, so the grid shows only this post's images.
        imageRecycle.setAdapter(setImageAdapter(data.getImgUrl()));

        RecyclerView pingLunListView = holder.getView(R.id.pinglun_list);
        pingLunListView.setLayoutManager(new LinearLayoutManager(context));
        pingLunListView.setNestedScrollingEnabled(false);
        // The comment list shows the page of comments carried in the post's discuss info, and the
        // post itself is passed so taps can report its code.
        pingLunListView.setAdapter(setPingLunAdapter(data, data.getDiscussInfo().getPageList()));
    }

    /**
     * Builds the grid adapter. Each cell loads one URL into R.id.image. A tap passes the whole
     * list, not only the tapped image, so the viewer can page through the rest.
     */
    private LGRecycleViewAdapter setImageAdapter(final List<String> images) {
        LGRecycleViewAdapter<String> adapter = new LGRecycleViewAdapter<String>(images) {
            @Override
            public void convert(final LGViewHolder holder, final String data, int position) {
                holder.setImageUrl(context, R.id.image, data);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.image_layout;
            }

        };
        adapter.setOnItemClickListener(R.id.image, new LGRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent intent = new Intent(context, BigPicutreActivity.class);
                StringBuilder stringBuilder = new StringBuilder();
                for (String image : images) {
                    stringBuilder.append(image);
                    stringBuilder.append(",");
                }
                // The URLs are comma-joined and the trailing comma is cut off; e.g. ["a","b"]
                // gives "a,b", sent with the tapped position under "selectPosition".
                intent.putExtra("imageBOS", stringBuilder.substring(0,stringBuilder.length() -1));
                intent.putExtra("selectPosition", position);
                context.startActivity(intent);
            }
        });
        return adapter;
    }

    /**
     * Builds the adapter for one post's comments. Each comment is one TextView whose names are
     * colored with spans.
     */
    private LGRecycleViewAdapter setPingLunAdapter(TucaoPingLunBo bo, final List<TucaoPingLunBo.DiscussInfoBean.PageListBean> data) {
        LGRecycleViewAdapter adapter = new LGRecycleViewAdapter<TucaoPingLunBo.DiscussInfoBean.PageListBean>(data) {
            @Override
            public void convert(final LGViewHolder holder, final TucaoPingLunBo.DiscussInfoBean.PageListBean data, int position) {
                StringBuilder userNames = new StringBuilder();
                // A reply (isReply 1) reads "commenter回复replied-to"; any other comment shows only
                // the commenter's name.
                if (data.getIsReply() == 1) {
                    userNames.append(data.getUserName() + "回复" + data.getPromoterUserName());
                } else {
                    userNames.append(data.getUserName());
                }
                // The names and the content are separated by a full-width colon.
                String commentText = userNames.toString() + "：" + data.getContent();
                SpannableStringBuilder builder = new SpannableStringBuilder(commentText);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#7468BE"));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#7468BE"));
                if (data.getIsReply() == 1) {
                    builder.setSpan(blueSpan, 0, data.getUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The second span covers the replied-to name at the end of userNames; e.g.
                    // "A回复B" has length 4, so B spans 3 to 4, and the commenter span spans 0 to 1.
                    builder.setSpan(redSpan, userNames.length() - data.getPromoterUserName().length(), userNames.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(blueSpan, 0, data.getUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) holder.getView(R.id.pinglun_text)).setText(builder);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_pinglun_text;
            }

        };
        // Taps are ignored until a listener is set. For a reply, the name passed is the replied-to
        // user; otherwise it is the commenter. The post's tsukkomi code and the comment's discuss
        // code go with it.
        adapter.setOnItemClickListener(R.id.pinglun_text, (view, position) -> {
            if (clickFriend != null) {
                clickFriend.click(data.get(position).getIsReply() == 1 ? data.get(position).getPromoterUserName() : data.get(position).getUserName(),
                        bo.getTsukkomiCode(),
                        data.get(position).getDiscussCode());
            }
        });
        return adapter;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_tucao_item;
    }

    /**
     * Stays null until setClickFriend is called; comment taps check it when they happen.
     */
    private onClickFriend clickFriend;

    public void setClickFriend(onClickFriend clickFriend) {
        this.clickFriend = clickFriend;
    }
}
