/*
 * Fills in region attributes on an event's attribute map, then stores the event through the owning
 * manager, and is meant to run on the manager's executor. When the map is non-null, a missing
 * "region" is set from the current region, and a missing "area" becomes "EU" for regions in the EU
 * set, changing the caller's map in place.
 */
package events;

import android.text.TextUtils;

import track.TrackEvent;
import com.nornelix.base.utils.LogUtils;
import util.RegionConfig;
import util.RegionProvider;
import report.EventStatusManager;

import java.util.Map;

public class AddEventTask implements Runnable {
    public final Map params;
    public final String projectId;
    public final String topic;
    public final TrackEvent event;
    public final OtMessageManager outer;

    public AddEventTask(OtMessageManager outer, Map attributes, String projectId, String topic, TrackEvent event) {
        this.outer = outer;
        this.params = attributes;
        this.projectId = projectId;
        this.topic = topic;
        this.event = event;
    }
    @Override
    public void run() {
        try {

            if (params != null) {
                String region   = RegionProvider.getRegion();
                String existRegion   = (String) params.get("region");
                if (existRegion == null){
                    params.put("region", region);
                }


               String regionData = (String) params.get("area");
                // The area check uses the provider's region, not an existing "region" value, and
                // upper-cases it first, so "de" is looked up as "DE".
                if(regionData == null && !TextUtils.isEmpty(region) && RegionConfig.EU_REGIONS.contains(region.toUpperCase())){
                    params.put("area", "EU");
                }

            }
            outer.addEventToDatabase(projectId, topic, event, params);
            // Runs even when the insert returns false, because the result of addEventToDatabase is
            // not checked.
            EventStatusManager.getInstance().update(event.getPriority(), false);
        } catch (Exception e) {
            LogUtils.error(OtMessageManager.TAG, "EventManager.addTrackMessage exception: ", e);
        }
    }
}
