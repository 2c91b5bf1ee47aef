/*
 * Binds each tucao post into an item_tucao_list row: avatar, name, text, time, location, comment
 * and praise counts, read count, and a 3-column image grid. There is no nested comment list and no
 * tap callback. convert fills the row and calls setImageAdapter, which builds a new grid adapter
 * per bind whose taps open BigPicutreActivity with the joined URLs and the tapped index. The text
 * starts collapsed to 3 lines, and a posted layout check decides whether the full-text toggle
 * shows.
 */
package com.mellevia.tucao.view.tucaoquan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.R;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.view.BigPicutreActivity;
import com.mellevia.tucao.weight.SpaceItemDecoration;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.util.List;

public class TuCaoNewAdapter extends LGRecycleViewAdapter<TucaoPingLunBo> {

    private List<TucaoPingLunBo> datas;

    private Activity context;

    public TuCaoNewAdapter(Activity context, List<TucaoPingLunBo> mDatas) {
        super(mDatas);
        this.datas = mDatas;
        this.context = context;
    }

    @Override
    public void convert(final LGViewHolder holder, final TucaoPingLunBo data, int position) {
        holder.setImageUrl(context, R.id.user_img, data.getUserInfo().getAvatarUrl());
        holder.setText(R.id.user_name, data.getUserInfo().getUserName());
        holder.setText(R.id.tucao_msg, data.getContent());
        final TextView tucaoMsg = holder.getView(R.id.tucao_msg);
        holder.setText(R.id.friend_time, data.getTime());
        holder.setText(R.id.dianpu_name, data.getLocation());
        // A total of 0 or less shows the word "评论" in place of a count; e.g. 12 shows "12".
        if (data.getDiscussInfo().getTotalNum() <= 0) {
            holder.setText(R.id.pinglun_text, "评论");
        } else {
            holder.setText(R.id.pinglun_text, data.getDiscussInfo().getTotalNum() + "");
        }
        // The praise count follows the same rule, falling back to "送草" when the total is not
        // positive.
        if (data.getPraiseInfo().getTotalNum() <= 0) {
            holder.setText(R.id.songcao_text, "送草");
        } else {
            holder.setText(R.id.songcao_text, data.getPraiseInfo().getTotalNum() + "");
        }
        // Only an isPraise of 1 shows the red state; any other value shows the black icon and grey
        // text.
        if (data.getIsPraise() == 1) {
            holder.setImageResurce(R.id.songcao_img, R.drawable.songcao_red);
            holder.setTextColor(R.id.songcao_text, "#FF0014");
        } else {
            holder.setImageResurce(R.id.songcao_img, R.drawable.songcao_black);
            holder.setTextColor(R.id.songcao_text, "#808080");
        }
        // The newline puts the count above its label; e.g. 34 shows "34" over "阅读".
        holder.setText(R.id.yuedu_num, data.getReadNum() + "\n阅读");

        // Waits until the text has been laid out. An ellipsis on the last line means the text was
        // truncated, and only then is the full-text toggle shown.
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

        // Posting the tap reads the current layout. An ellipsized last line means the text is
        // collapsed, so it expands and shows "收起". Otherwise it collapses back to 3 lines with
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

        RecyclerView imageRecycle = holder.getView(R.id.image_recycle);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageRecycle.setLayoutManager(gridLayoutManager);
        imageRecycle.setNestedScrollingEnabled(false);
        // Recycled grids keep their decorations, so spacing is added only once per RecyclerView.
        if (imageRecycle.getItemDecorationCount() <= 0) {
            int spanCount = 3; // 3 columns
            int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            SpaceItemDecoration spaceItemDecoration = new
                    SpaceItemDecoration(spanCount, spacing);
            imageRecycle.addItemDecoration(spaceItemDecoration);
        }
        imageRecycle.setAdapter(setImageAdapter(data.getImgUrl()));

    }

    /**
     * Each cell loads one URL. A tap sends the full list so the viewer can page from the tapped
     * image.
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
                // Trailing comma removed; e.g. ["a","b"] becomes "a,b".
                intent.putExtra("imageBOS", stringBuilder.substring(0,stringBuilder.length() -1));
                intent.putExtra("selectPosition", position);
                context.startActivity(intent);
            }
        });
        return adapter;
    }



    /**
     * Row layout for every position; this adapter has a single view type.
     */
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_tucao_list;
    }
}
