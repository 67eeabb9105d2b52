// Stand-in for the Brilano (AnyThink-style) ad SDK's CustomBannerEventListener (com.brilano.sdk is not served by any registry).
// Events a banner adapter reports.
package com.brilano.sdk.banner.unitgroup.api;

import android.content.Context;

import com.brilano.sdk.core.api.ATNetworkConfirmInfo;

public interface CustomBannerEventListener {
    void onBannerAdClicked();

    void onBannerAdClose();

    void onBannerAdShow();

    void onDeeplinkCallback(boolean isSuccess);

    void onDownloadConfirm(Context context, ATNetworkConfirmInfo info);
}
