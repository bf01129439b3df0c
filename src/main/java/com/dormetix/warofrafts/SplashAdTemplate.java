/*
 * Inflates the splash layout once, keeps a reference to its ad container, and fills the header
 * views with the app's own label and icon from PackageManager. SplashActivity uses the whole view
 * as its content and gives the container to the ad SDK.
 */
package com.dormetix.warofrafts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashAdTemplate {

    private Context mContext;
    private FrameLayout mAdContainer;
    private ViewGroup mConvertView;

    public SplashAdTemplate(Context context) {
        mContext = context;
        inflate();
    }

    private void inflate() {
        if (mConvertView == null) {
            // Inflated with no parent, so the root gets its layout params from whoever attaches
            // it; SplashActivity attaches it through setContentView.
            mConvertView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.adp_layout_splash_ad_template, null);
            mAdContainer = mConvertView.findViewById(R.id.adp_splash_container);

            final ImageView imgIcon = mConvertView.findViewById(R.id.tv_game_icon);
            final TextView tvName = mConvertView.findViewById(R.id.tv_game_name);

            // Any failure reading the label or icon is swallowed, and the views keep what the
            // layout defines. The template is still usable.
            try {
                ApplicationInfo appInfo = mContext.getApplicationInfo();
                PackageManager pm = mContext.getPackageManager();
                CharSequence name = pm.getApplicationLabel(appInfo);
                Drawable iconDrawable = pm.getApplicationIcon(appInfo);
                tvName.setText(name);
                imgIcon.setBackgroundDrawable(iconDrawable);
            } catch (Throwable ignored) {
            }
        }
    }

    public ViewGroup getView() {
        return mConvertView;
    }

    /**
     * Returns the same container instance each time; this is the view the splash ad is rendered
     * into.
     */
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }
}
