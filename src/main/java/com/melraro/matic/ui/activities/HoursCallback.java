/*
 * Receives the available hours for TimeActivity. The raw body is parsed as a JSON object, and its
 * hours member is stored on the activity and the app. Only then are jobs, availability, selected
 * days, wheels, defaults and pickers refreshed, in that order. A failure shows the error and
 * clears isNextStepReady.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.util.ResponseUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class HoursCallback implements Callback {
    final TimeActivity activity;

    HoursCallback(TimeActivity activity) {
        this.activity = activity;
    }

    public void handleHours(Response response, Response response2) {
        // Cleared before parsing, so a reply without hours leaves the activity with an empty
        // availability list.
        activity.availability = new ArrayList();
        String body = ResponseUtils.readResponseBody(response);
        com.google.gson.JsonObject json = (com.google.gson.JsonObject) com.google.gson.JsonParser.parseString(body);
        activity.availabilityJson = (com.google.gson.JsonObject) json.get("hours");
        if (activity.availabilityJson != null) {
            activity.getApp().setHours(activity.availabilityJson);
            activity.isNextStepReady = true;
            activity.refreshOtherJobs();
            activity.updateAvailability();
            activity.validateSelectedDays();
            // Runs after updateAvailability because HourAdapter reads activity.availability when
            // it is built.
            activity.setupWheels();
            activity.applyJobDefaults();
            activity.refreshPickers();
        }
        activity.dismissProgress();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissProgress();
        activity.showRetrofitError(retrofitError);
        activity.isNextStepReady = false;
    }

    @Override
    public void success(Object obj, Response response) {
        handleHours((Response) obj, response);
    }
}
