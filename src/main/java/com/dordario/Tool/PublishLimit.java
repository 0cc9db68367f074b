/*
 * Enforces per-day caps and minimum spacing for six user actions: comments, dynamics, follows,
 * likes, complaints and feedback. Each action has a count and a last-action timestamp kept in
 * memory and mirrored into State's configPreferences under pbl_ keys, along with the date they
 * belong to. Callers ask the matching xxxEnable method before acting and call doXxx afterwards,
 * since doXxx records without checking. Every check and record first compares today's date with
 * the stored one, and on a new day reloads through reset so counts start again from zero.
 */
package com.dordario.Tool;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PublishLimit {
    public static final int maxCommentCount = 100;
    public static final int maxDynamicCount = 50;
    public static final int maxFollowCount = 100;
    public static final int maxLikeCount = 100;
    public static final int maxComplaintCount = 3;
    public static final int maxFeedbackCount = 3;


    /**
     * Sixty seconds between comments or dynamics. minInterval2 is three seconds and applies to the
     * other four actions.
     */
    public static final int minInterval = 1000 * 60;
    public static final int minInterval2 = 1000 * 3;

    private static final String prefix = "pbl_";
    static final String STR_COMMENT_COUNT = prefix + "comment_count";
    static final String STR_DYNAMIC_COUNT = prefix + "dynamic_count";
    static final String STR_FOLLOW_COUNT = prefix + "follow_count";
    static final String STR_LIKE_COUNT = prefix + "like_count";
    static final String STR_COMPLAINT_COUNT = prefix + "complaint_count";
    static final String STR_FEED_COUNT = prefix + "feedback_count";

    static final String STR_COMMENT_TIME = prefix + "last_comment_time";
    static final String STR_DYNAMIC_TIME = prefix + "last_dynamic_time";
    static final String STR_FOLLOW_TIME = prefix + "last_follow_time";
    static final String STR_LIKE_TIME = prefix + "last_like_time";
    static final String STR_COMPLAINT_TIME = prefix + "last_complain_time";
    static final String STR_FEED_TIME = prefix + "last_feedback_time";
    /**
     * Day key in the device's default time zone. Counts roll over when this formatted string
     * changes, that is, at local midnight.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Created lazily on the first getInstance call. State's configPreferences must be usable by
     * then, because the constructor reads them through reset.
     */
    private static PublishLimit _instance;


    private int commentCount;
    private int dynamicCount;
    private int followCount;
    private int likeCount;
    private int complaintCount;
    private int feedbackCount;

    private long lastCommentTime;
    private long lastDynamicTime;
    private long lastFollowTime;
    private long lastLikeTime;
    private long lastComplaintTime;
    private long lastFeedbackTime;

    private String date;
    private SharedPreferences prefs;

    public static PublishLimit getInstance() {
        if (_instance == null){
            _instance = new PublishLimit();
        }
        return _instance;
    }

    private PublishLimit() {
        reset();
    }

    /**
     * Rebinds prefs and today's date, then either restores the saved state or starts a fresh day.
     */
    public void reset() {
        prefs = State.getInstance().configPreferences;
        date = sdf.format(new Date());
        String s = prefs.getString("pbl_date", null);

        // Same day as the stored pbl_date: counts and timestamps are restored, with 0 for any key
        // never written.
        if (date.equals(s)){
            commentCount = prefs.getInt(STR_COMMENT_COUNT, 0);
            dynamicCount = prefs.getInt(STR_DYNAMIC_COUNT, 0);
            followCount = prefs.getInt(STR_FOLLOW_COUNT, 0);
            likeCount = prefs.getInt(STR_LIKE_COUNT, 0);
            complaintCount = prefs.getInt(STR_COMPLAINT_COUNT, 0);
            feedbackCount = prefs.getInt(STR_FEED_COUNT, 0);

            lastCommentTime = prefs.getLong(STR_COMMENT_TIME, 0L);
            lastDynamicTime = prefs.getLong(STR_DYNAMIC_TIME, 0L);
            lastFollowTime = prefs.getLong(STR_FOLLOW_TIME, 0L);
            lastLikeTime = prefs.getLong(STR_LIKE_TIME, 0L);
            lastComplaintTime = prefs.getLong(STR_COMPLAINT_TIME, 0L);
            lastFeedbackTime = prefs.getLong(STR_FEED_TIME, 0L);

        }else {
            // New day or first run, and only the counts are zeroed. The timestamps keep their
            // in-memory values: 0 on first construction, or the previous day's times on a rollover
            // mid-session. So an action just before midnight still blocks another one right after
            // it.
            commentCount = 0;
            dynamicCount = 0;
            followCount = 0;
            likeCount = 0;
            complaintCount = 0;
            feedbackCount = 0;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(STR_COMMENT_COUNT, commentCount);
            editor.putInt(STR_DYNAMIC_COUNT, dynamicCount);
            editor.putInt(STR_FOLLOW_COUNT, followCount);
            editor.putInt(STR_LIKE_COUNT, likeCount);
            editor.putInt(STR_COMPLAINT_COUNT, complaintCount);
            editor.putInt(STR_FEED_COUNT, feedbackCount);

            editor.putLong(STR_COMMENT_TIME, lastCommentTime);
            editor.putLong(STR_DYNAMIC_TIME, lastDynamicTime);
            editor.putLong(STR_FOLLOW_TIME, lastFollowTime);
            editor.putLong(STR_LIKE_TIME, lastLikeTime);
            editor.putLong(STR_COMPLAINT_TIME, lastComplaintTime);
            editor.putLong(STR_FEED_TIME, lastFeedbackTime);
            // Writing today's date makes the next reset, or a restart later the same day, take the
            // restore branch.
            editor.putString("pbl_date", date);
            editor.apply();
        }
    }

    /**
     * Runs at the top of every check and record. A session left open past midnight therefore sees
     * the new day's zero counts on its next call.
     */
    private void checkDayDiff() {
        String s2 = sdf.format(new Date());
        if (!s2.equals(date)){
            reset();
        }
    }

    public boolean commentEnable(){
        checkDayDiff();
        // Both parts must hold. With 99 comments so far the count test passes; after doComment
        // makes it 100, every call fails until the date changes. The time test is strict: with the
        // last comment at t, a call at exactly t+60000 compares t < t and fails, and passes only
        // after more than 60000 ms.
        return commentCount < maxCommentCount && (lastCommentTime < System.currentTimeMillis() - minInterval);
    }

    public boolean dynamicEnable(){
        checkDayDiff();
        return dynamicCount < maxDynamicCount && (lastDynamicTime < System.currentTimeMillis() - minInterval);
    }

    public boolean followEnable(){
        checkDayDiff();
        // Same rule with the three-second spacing. Follows and likes allow 100 a day, while
        // complaints and feedback allow only 3.
        return followCount < maxFollowCount && (lastFollowTime < System.currentTimeMillis() - minInterval2);
    }

    public boolean likeEnable(){
        checkDayDiff();
        return likeCount < maxLikeCount && (lastLikeTime < System.currentTimeMillis() - minInterval2);
    }

    public boolean complaintEnable(){
        checkDayDiff();
        return complaintCount < maxComplaintCount && (lastComplaintTime < System.currentTimeMillis() - minInterval2);
    }

    public boolean feedbackEnable(){
        checkDayDiff();
        return feedbackCount < maxFeedbackCount && (lastFeedbackTime < System.currentTimeMillis() - minInterval2);
    }

    public void doComment(){
        // Rolls the day first so the increment lands on today's count. The new count and time
        // update memory at once and reach prefs asynchronously through apply.
        checkDayDiff();
        commentCount++;
        this.lastCommentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STR_COMMENT_COUNT, commentCount);
        editor.putLong(STR_COMMENT_TIME, lastCommentTime);
        editor.apply();
    }

    public void doDynamic(){
        checkDayDiff();
        dynamicCount++;
        this.lastDynamicTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STR_DYNAMIC_COUNT, dynamicCount);
        editor.putLong(STR_DYNAMIC_TIME, lastDynamicTime);
        editor.apply();
    }

    public void doFollow(){
        checkDayDiff();
        followCount++;
        this.lastFollowTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STR_FOLLOW_COUNT, followCount);
        editor.putLong(STR_FOLLOW_TIME, lastFollowTime);
        editor.apply();
    }

    public void doLike(){
        checkDayDiff();
        likeCount++;
        this.lastLikeTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STR_LIKE_COUNT, likeCount);
        editor.putLong(STR_LIKE_TIME, lastLikeTime);
        editor.apply();
    }

    public void doComplaint(){
        checkDayDiff();
        complaintCount++;
        this.lastComplaintTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STR_COMPLAINT_COUNT, complaintCount);
        editor.putLong(STR_COMPLAINT_TIME, lastComplaintTime);
        editor.apply();
    }

    public void doFeedback(){
        checkDayDiff();
        feedbackCount++;
        this.lastFeedbackTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STR_FEED_COUNT, feedbackCount);
        editor.putLong(STR_FEED_TIME, lastFeedbackTime);
        editor.apply();
    }

    /**
     * These getters return cached values without the day check. After midnight they can show the
     * previous day's figures until some xxxEnable or doXxx call rolls the day.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public long getLastCommentTime() {
        return lastCommentTime;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getComplaintCount() {
        return complaintCount;
    }

    public long getLastDynamicTime() {
        return lastDynamicTime;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public long getLastFeedbackTime() {
        return lastFeedbackTime;
    }
}
