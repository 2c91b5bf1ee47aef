// Stand-in for the fumi ad SDK (pro.dxys.fumiad), which no package registry serves.
package pro.dxys.fumiad;

public interface FumiBannerListener {
    void onAdClose();

    void onAdClick();

    void onAdShow();

    void onError(String s);
}
