/*
 * Schedules a single delayed banner refresh from the placement strategy of the current unit id.
 * When the delay ends, the shared runnable clears the scheduled flag and asks the weakly held
 * callback to refresh the view. If the callback has been collected, it cancels instead. setUnitId
 * must be called before startTimer, or startTimer returns without doing anything. Each start
 * cancels any pending task, so at most one task is outstanding per timer.
 */
package com.brilano.sdk.banner.refresh;

import android.text.TextUtils;

import com.brilano.sdk.banner.listener.RefreshViewCallback;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.common.base.SdkInitManager;
import com.brilano.sdk.core.common.entity.UnitGroupInfo;
import com.brilano.sdk.core.common.task.DelayTask;
import com.brilano.sdk.core.strategy.PlacementStrategy;
import com.brilano.sdk.core.strategy.StrategyManager;

import java.lang.ref.WeakReference;

public class BannerRefreshTimer {
    WeakReference<RefreshViewCallback> listenerRef;
    private Runnable refreshRunnable;
    CustomBannerAdapter adapter;
    String unitId;
    /**
     * Set when a task is created and cleared only when the runnable fires; cancelTimer leaves it
     * unchanged.
     */
    private boolean scheduled = false;
    DelayTask refreshTask;

    public BannerRefreshTimer(RefreshViewCallback listener) {
        this.listenerRef = new WeakReference<>(listener);

        // Built once and reused by every DelayTask this timer creates.
        this.refreshRunnable = () -> {
            scheduled = false;
            refreshBanner();
        };
    }

    private void refreshBanner() {
        RefreshViewCallback listener = null;
        if (listenerRef != null) {
            listener = listenerRef.get();
        }

        if (listener != null) {
            listener.timeUpRefreshView();
        } else {
            // With no callback left to refresh, the pending task is dropped and no new one is
            // started from here.
            cancelTimer();
        }
    }


    /**
     * Synchronized together with startTimer, so a cancel cannot interleave with creating the next
     * task.
     */
    public final synchronized void cancelTimer() {
        if (refreshTask !=null){
            refreshTask.cancel();
        }
        refreshTask=null;
    }

    public final synchronized void startTimer() {
        if (TextUtils.isEmpty(this.unitId)) {
            return;
        }
        PlacementStrategy unitGroup = StrategyManager.getInstance(SdkInitManager.getInstance().getContext()).getPlacementStrategy(this.unitId);
        // The old task is cancelled before the strategy checks, so a start that schedules nothing
        // still stops the earlier refresh.
        if (this.refreshTask != null){
            cancelTimer();
        }
        if(unitGroup ==null ){
            return;
        }
        // Only an auto-refresh value of exactly 1 enables refreshing; any other value leaves the
        // timer stopped.
        if (unitGroup.getAutoRefresh() != 1) {
            return;
        }
        this.scheduled = true;
        // Refresh type 2 takes the interval from the unit group; otherwise the placement's value is used, never below 2000 ms.
        long refreshTime;
        if (unitGroup.getRefreshType() != 2) {
            refreshTime = 0;
        } else {
            CustomBannerAdapter customBannerAdapter = this.adapter;
            refreshTime = 0;
            if (customBannerAdapter != null) {
                UnitGroupInfo unitGroupInfo = customBannerAdapter.getUnitGroupInfo();
                refreshTime = 0;
                if (unitGroupInfo != null) {
                    refreshTime = unitGroupInfo.getRefreshTime();
                }
            }
        }
        if (refreshTime <= 0) {
            refreshTime = unitGroup.getAutoRefreshTime();
        }
        // Worked example: for type 2 with a unit-group time of 0, the code falls back to the
        // placement's auto-refresh time. If that is 1500, it is raised to 2000. A 30000 value
        // passes through unchanged.
        if (refreshTime <= 2000) {
            refreshTime = 2000;
        }
        this.refreshTask = new DelayTask(refreshTime, refreshRunnable, false);
        this.refreshTask.start();

    }



    public final void setAdapter(CustomBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }


    public final boolean isScheduled() {
        return scheduled;
    }
}
