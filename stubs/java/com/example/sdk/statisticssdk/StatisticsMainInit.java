// Stand-in for the regional statistics SDK's StatisticsMainInit (analytics reporting); written from the app's calls only.
package com.example.sdk.statisticssdk;

import android.util.Log;

/**
 * Plain analytics stand-in: every event is written to the log, nothing is kept or sent.
 */
public class StatisticsMainInit {

    private static final String TAG = "Statistics";

    public static void SDKInit(String areaId, String deviceId, String appVersion, String ip, String netType) {
        Log.i(TAG, "SDKInit areaId=" + areaId + " deviceId=" + deviceId + " version=" + appVersion
                + " ip=" + ip + " net=" + netType);
    }

    public static void appStart(String device, String region) {
        Log.i(TAG, "appStart device=" + device + " region=" + region);
    }

    public static void appStop() {
        Log.i(TAG, "appStop");
    }

    public static void appLogin(String phone) {
        Log.i(TAG, "appLogin phone=" + phone);
    }

    public static void newsInfoVisit(String phone, String id, String title, String type, String mode) {
        Log.i(TAG, "newsInfoVisit phone=" + phone + " id=" + id + " title=" + title + " type=" + type + " mode=" + mode);
    }

    public static void newsInfoCollect(String phone, String id, String title, String state) {
        Log.i(TAG, "newsInfoCollect phone=" + phone + " id=" + id + " title=" + title + " state=" + state);
    }

    public static void newsVideoPlay(String phone, String id, String title, int duration, int position) {
        Log.i(TAG, "newsVideoPlay phone=" + phone + " id=" + id + " title=" + title + " duration=" + duration
                + " position=" + position);
    }

    public static void commentaryLog(String phone, String id, String title, String content) {
        Log.i(TAG, "commentaryLog phone=" + phone + " id=" + id + " title=" + title + " content=" + content);
    }

    public static void shareLog(String phone, String id, String title, int channel) {
        Log.i(TAG, "shareLog phone=" + phone + " id=" + id + " title=" + title + " channel=" + channel);
    }

    public static void thumbsUpLog(String phone, String id, String title, int state) {
        Log.i(TAG, "thumbsUpLog phone=" + phone + " id=" + id + " title=" + title + " state=" + state);
    }

    public static void searchLog(String phone, String keyword) {
        Log.i(TAG, "searchLog phone=" + phone + " keyword=" + keyword);
    }

    public static void reportLog(String phone, String id, String title) {
        Log.i(TAG, "reportLog phone=" + phone + " id=" + id + " title=" + title);
    }

    public static void livePlay(String phone, String id, String title, int seconds) {
        Log.i(TAG, "livePlay phone=" + phone + " id=" + id + " title=" + title + " seconds=" + seconds);
    }

    public static void tvPlay(String phone, String id, String title, int seconds) {
        Log.i(TAG, "tvPlay phone=" + phone + " id=" + id + " title=" + title + " seconds=" + seconds);
    }
}
