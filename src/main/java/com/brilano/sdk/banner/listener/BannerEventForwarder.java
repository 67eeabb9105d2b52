/*
 * Relays banner events from a network adapter to an inner listener and reports each event to the
 * tracking, agent and status components. Every handler first reads the adapter's TrackingInfo.
 * Click, close and show do nothing at all when the adapter is null. Deeplink and download-confirm
 * still notify the listener in that case, passing a null adapter. The listener is held weakly, so
 * if it has been collected the reports are still sent but nobody is notified.
 */
package com.brilano.sdk.banner.listener;

import android.content.Context;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.common.base.SdkInitManager;
import com.brilano.sdk.core.common.base.TrackingConstants;
import com.brilano.sdk.core.common.entity.TrackingInfo;
import com.brilano.sdk.core.common.report.AdStatusManager;
import com.brilano.sdk.core.common.report.AgentEventReporter;
import com.brilano.sdk.core.common.track.AdCloseTracker;
import com.brilano.sdk.core.common.track.TrackingReporter;

import java.lang.ref.WeakReference;

public final class BannerEventForwarder implements CustomBannerEventListener {
    CustomBannerAdapter adapter;
    boolean isReload;
    /**
     * Weak, so this forwarder does not keep the inner listener alive; every handler re-reads it
     * and skips the call when it is gone.
     */
    WeakReference<InnerBannerListener> listenerRef;

    /**
     * The isReload flag is stored for the show callback, so the listener can tell a refresh-driven
     * show from a first show.
     */
    public BannerEventForwarder(InnerBannerListener listener, CustomBannerAdapter customBannerAdapter, boolean isReload) {
        this.isReload = false;
        this.listenerRef = new WeakReference<>(listener);
        this.adapter = customBannerAdapter;
        this.isReload = isReload;
    }

    @Override // com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener
    public final void onBannerAdClicked() {
        CustomBannerAdapter customBannerAdapter = this.adapter;
        if (customBannerAdapter != null) {
            TrackingInfo trackingInfo = customBannerAdapter.getTrackingInfo();
            // The tracking report is sent before the handled check, so it goes out for every
            // click. The status update, agent report and listener call that follow run only when
            // the click has not already been handled.
            TrackingReporter.getInstance(SdkInitManager.getInstance().getContext()).report(6, trackingInfo);
            // A null TrackingInfo counts as not handled, so the rest of the click path still runs.
            if ((trackingInfo != null? trackingInfo.isClickHandled() : false)) return;
            AdStatusManager.getInstance().onClick(this.adapter);
            AgentEventReporter.report(trackingInfo, TrackingConstants.Keys.click, TrackingConstants.Keys.success, "");
            InnerBannerListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onBannerClicked(adapter);
            }
        }
    }

    @Override // com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener
    public final void onBannerAdClose() {
        CustomBannerAdapter customBannerAdapter = this.adapter;
        if (customBannerAdapter != null) {
            final InnerBannerListener listener = this.listenerRef.get();
            if (listener != null) {
                // The listener hears about the close before any reporting, so the listener is
                // notified even if a report step fails.
                listener.onBannerClose(adapter);
            }
            TrackingInfo tracker = adapter.getTrackingInfo();
            AgentEventReporter.report(tracker, TrackingConstants.Keys.close,TrackingConstants.Keys.success, "");
            // The agent report above accepts a null tracker, but the close tracker is only called
            // with a real one.
            if (tracker != null) {
                AdCloseTracker.onAdClose(tracker, false);
            }
        }
    }

    @Override // com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener
    public final void onBannerAdShow() {
        CustomBannerAdapter customBannerAdapter = this.adapter;
        if (customBannerAdapter != null) {
            // The status manager records the show before the listener is told, so status is
            // already up to date if the listener asks for it.
            AdStatusManager.getInstance().onShow(
                    (com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter) adapter);
            InnerBannerListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onBannerShow(adapter, isReload);
            }
            TrackingInfo trackingInfo = adapter.getTrackingInfo();
            // The adapter's network info map is copied onto the tracking info before both reports,
            // so the agent report and the unit-group report carry it.
            trackingInfo.setNetworkInfoMap(adapter.getInternalNetworkInfoMap());
            AgentEventReporter.report(trackingInfo, TrackingConstants.Keys.show, TrackingConstants.Keys.success, "");
            TrackingReporter.getInstance(SdkInitManager.getInstance().getContext()).reportWithUnitGroup(4, trackingInfo, adapter.getUnitGroupInfo());
        }
    }

    @Override // com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener
    public final void onDeeplinkCallback(boolean isSuccess) {
        InnerBannerListener listener = listenerRef.get();
        if (listener != null) {
            // The listener is called before the adapter null check, so it can receive a null
            // adapter.
            listener.onDeeplinkCallback(adapter, isSuccess);
        }
        CustomBannerAdapter customBannerAdapter = adapter;
        if (customBannerAdapter != null) {
            TrackingInfo trackingInfo = customBannerAdapter.getTrackingInfo();
            // The isSuccess flag selects the success or fail key for the agent report.
            AgentEventReporter.report(trackingInfo, TrackingConstants.Keys.deeplink, isSuccess ? TrackingConstants.Keys.success
                    : TrackingConstants.Keys.fail, "");
        }
    }

    @Override // com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener
    public final void onDownloadConfirm(Context context, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
        InnerBannerListener listener = listenerRef.get();
        if (listener != null) {
            // As with deeplinks, the listener is notified even when no adapter is set; only the
            // report depends on the adapter.
            listener.onDownloadConfirm(context, adapter, aTNetworkConfirmInfo);
        }
        CustomBannerAdapter customBannerAdapter = adapter;
        if (customBannerAdapter != null) {
            AgentEventReporter.report(customBannerAdapter.getTrackingInfo(), TrackingConstants.Keys.downloadConfirm,
                    TrackingConstants.Keys.success, "");
        }
    }
}
