// Stand-in for the ad service that com.dorrezo.space.code sends task and payout requests to.
package adservice;

import com.dorrezo.space.common.util.http.HttpResponse;

import java.util.List;
import java.util.Map;

import record.CallRecorder;

/**
 * Records each call; answers 400 on null or empty input, else 200 OK.
 */
public class AdService {
    public static HttpResponse completeTask(String taskId, Map<?, ?> params) {
        CallRecorder.record("completeTask", taskId, params);
        return taskId == null || taskId.isEmpty() ? new HttpResponse(400, "empty task id") : new HttpResponse(200, "OK");
    }

    public static HttpResponse payoutGSpaceRewards(List<?> rewards, Map<?, ?> params) {
        CallRecorder.record("payoutGSpaceRewards", rewards, params);
        return rewards == null || rewards.isEmpty() ? new HttpResponse(400, "empty reward list") : new HttpResponse(200, "OK");
    }
}
