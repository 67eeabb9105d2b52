// Stand-in for the Brilano (AnyThink-style) ad SDK's banner InnerBannerListener (com.brilano.sdk is not served by any registry).
// The banner view's own listener for adapter events.
package com.brilano.sdk.banner.listener;

import android.content.Context;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;

public interface InnerBannerListener {
    void onBannerClicked(CustomBannerAdapter adapter);

    void onBannerClose(CustomBannerAdapter adapter);

    void onBannerShow(CustomBannerAdapter adapter, boolean isReload);

    void onDeeplinkCallback(CustomBannerAdapter adapter, boolean isSuccess);

    void onDownloadConfirm(Context context, CustomBannerAdapter adapter, ATNetworkConfirmInfo info);
}
