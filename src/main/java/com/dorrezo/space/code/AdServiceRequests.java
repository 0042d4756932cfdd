/*
 * Each call sends one request through AdService, takes its HttpResponse as the call's return
 * value, and passes the result to AdEventDispatcher with the app's callback. Status 200 goes to
 * the success report. Any other status becomes a DorrezoError built from the response's code and
 * message.
 */
package com.dorrezo.space.code;

import com.dorrezo.space.Dorrezo;
import com.dorrezo.space.DorrezoError;
import com.dorrezo.space.common.util.http.HttpResponse;

import java.util.List;
import java.util.Map;

import adservice.AdService;

/**
 * Sends the task-completion notice and the GSpace reward payout to the ad service, and reports each
 * answer through AdEventDispatcher. Only code 200 counts as success.
 */
public class AdServiceRequests {

    public static void completeTask(String taskId, Map<?, ?> params, Dorrezo.PubTaskNotifyCallback cb) {
        HttpResponse response = AdService.completeTask(taskId, params);
        // An exact match only, so another 2xx status such as 204 is still reported as an error.
        if (response.getCode() == 200) {
            AdEventDispatcher.reportCompleteTasksSuccess(taskId, cb);
        } else {
            AdEventDispatcher.reportCompleteTasksError(taskId, cb, error(response));
        }
    }

    public static void payoutGSpaceRewards(List<?> rewards, Map<?, ?> params, Dorrezo.GSpaceRewardPayoutCallback cb) {
        HttpResponse response = AdService.payoutGSpaceRewards(rewards, params);
        if (response.getCode() == 200) {
            AdEventDispatcher.reportGSpacePayoutSuccess(cb);
        } else {
            AdEventDispatcher.reportGSpacePayoutError(cb, error(response));
        }
    }

    /**
     * The HTTP status becomes the error code, so a 400 answer reaches the app as code 400.
     */
    private static DorrezoError error(HttpResponse response) {
        return new DorrezoError(response.getCode(), response.getMsg());
    }
}
