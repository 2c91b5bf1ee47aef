package com.mellevia.tucao.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom share sheet: WeChat friend, moments, cancel. A choice closes it and calls the listener.
 */
public class PopShare extends PopupWindow {
    private onCommitListener listener;

    public interface onCommitListener {
        void shareFriend();

        void shareMoments();
    }

    public PopShare(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(item(activity, "微信好友", v -> {
            dismiss();
            if (listener != null) {
                listener.shareFriend();
            }
        }));
        root.addView(item(activity, "朋友圈", v -> {
            dismiss();
            if (listener != null) {
                listener.shareMoments();
            }
        }));
        root.addView(item(activity, "取消", v -> dismiss()));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setListener(onCommitListener listener) {
        this.listener = listener;
    }

    private TextView item(Activity activity, String text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        view.setOnClickListener(click);
        return view;
    }
}
