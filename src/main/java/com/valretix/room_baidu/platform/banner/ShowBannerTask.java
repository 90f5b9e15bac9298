/*
 * Main-thread task that moves the banner's container into the caller's ViewGroup and sizes the
 * Baidu view inside it.
 */
package com.valretix.room_baidu.platform.banner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valretix.common.utils.LogUtil;

class ShowBannerTask implements Runnable {
    final BaiduBanner banner;
    final ViewGroup group;

    ShowBannerTask(BaiduBanner banner, ViewGroup group) {
        this.banner = banner;
        this.group = group;
    }

    @Override
    public void run() {
        try {
            LogUtil.d("ValretixAds_BaiduBanner", "call baiduBanner to show ");
            // The container is detached from any previous parent first, because addView throws
            // when a view already has a parent.
            banner.mAdContainer.removeAllViews();
            if (banner.mAdContainer.getParent() != null) {
                ((ViewGroup) banner.mAdContainer.getParent()).removeView(banner.mAdContainer);
            }

            group.setVisibility(View.VISIBLE);
            group.removeAllViews();

            group.addView(banner.mAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));

            // The width is read right after addView, so a group that is not yet laid out yields a
            // width of 0 and a height of 0; a 720 pixel group gives 720 by 108.
            int finalWidth = group.getWidth();
            int finalHeight = banner.getBannerHeight(finalWidth);

            /**
             * mAdContainer的宽高填满父容器
             */
            FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(finalWidth, finalHeight);
            bannerLp.gravity = Gravity.CENTER;

            /**
             * 百度Banner广告View宽度取父容器宽度，高度按宽度*3/20算出，居中显示
             */
            banner.mAdContainer.addView(banner.mBannerView, bannerLp);
            banner.mBannerView.setVisibility(View.VISIBLE);
            banner.mAdContainer.setVisibility(View.VISIBLE);
            // Set only after the view is attached, so the listener then handles onAdShow.
            banner.inShowingProcess = true;
            banner.reportEvent("14");
        } catch (Throwable e) {
            e.printStackTrace();
            banner.inShowingProcess = false;
            //show fail
            banner.refreshLifeCycle(14, "Internal error!");
        }
    }
}
