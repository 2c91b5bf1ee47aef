// Stand-in for the fumi ad SDK (pro.dxys.fumiad), which no package registry serves: no ads are
// fetched; a grey "广告" placeholder stands for the banner ad.
package pro.dxys.fumiad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FuMiAd {
    private static final String TAG = "fumi_banner";

    /** Puts the placeholder into container (replacing an earlier one), reports the show at once
     *  and each tap as a click. */
    public static void addBanner(Activity activity, ViewGroup container, final FumiBannerListener listener) {
        View old = container.findViewWithTag(TAG);
        if (old != null) container.removeView(old);
        TextView ad = new TextView(activity);
        ad.setTag(TAG);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.GRAY);
        ad.setOnClickListener(v -> listener.onAdClick());
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        listener.onAdShow();
    }
}
