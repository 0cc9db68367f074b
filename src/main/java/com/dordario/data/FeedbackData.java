/*
 * Wraps one LeanCloud AVObject of class "Feedback" so callers can fill its fields through chained
 * setters and then save it. Every getter and setter reads or writes a named key on that single
 * object. save hands the object's background save to an LCObserver. To pass between Android
 * components, the whole object travels as one JSON string: writeToParcel writes it and the Parcel
 * constructor parses it back.
 */
package com.dordario.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.dordario.leancloud.LCObserver;

public class FeedbackData implements Parcelable {
    /**
     * Backing object for every accessor and the class's only state, so anything put here directly
     * also shows up in the getters.
     */
    private AVObject feedback;
    public FeedbackData() {
        feedback = new AVObject("Feedback");
    }
    /**
     * Adopts the given object by reference, so later setters change the caller's instance too.
     */
    public FeedbackData(AVObject object) {
        feedback = object;
    }

    public AVObject getPackage() {
        return feedback;
    }

    public String getObjectId() {
        return feedback.getObjectId();
    }

    public String getApkName() {
        return feedback.getString("apkName");
    }

    public FeedbackData setApkName(String apkName) {
        feedback.put("apkName",apkName);
        return this;
    }

    public String getTitle() {
        return feedback.getString("title");
    }

    public FeedbackData setTitle(String title) {
        feedback.put("title",title);
        return this;
    }

    public String getDesc() {
        return feedback.getString("desc");
    }

    public FeedbackData setDesc(String desc) {
        feedback.put("desc",desc);
        return this;
    }

    public String getDevice() {
        return feedback.getString("device");
    }

    public FeedbackData setDevice(String device) {
        feedback.put("device",device);
        return this;
    }

    public String getOsVersion() {
        return feedback.getString("osVersion");
    }

    public FeedbackData setOsVersion(String osVersion) {
        feedback.put("osVersion",osVersion);
        return this;
    }

    public String getApkVersion() {
        return feedback.getString("apkVersion");
    }

    public FeedbackData setApkVersion(String apkVersion) {
        feedback.put("apkVersion",apkVersion);
        return this;
    }

    public AVUser getUser() {
        return (AVUser) feedback.getAVObject("user");
    }

    public FeedbackData setUser(AVUser user) {
        feedback.put("user",user);
        return this;
    }

    /**
     * Starts the upload and returns at once; success arrives in the observer's onNext and failure
     * in its onError.
     */
    public void save(LCObserver<AVObject> _ob) {
        feedback.saveInBackground().subscribe(_ob);
    }

    public static final Parcelable.Creator<FeedbackData> CREATOR = new Parcelable.Creator<FeedbackData>() {
        @Override
        public FeedbackData createFromParcel(Parcel in) {
            return new FeedbackData(in);
        }

        @Override
        public FeedbackData[] newArray(int size) {
            return new FeedbackData[size];
        }
    };

    /**
     * Must read exactly the one string that writeToParcel writes; anything added to the parcel has
     * to be added to both, in the same order.
     */
    protected FeedbackData(Parcel in) {
        feedback = AVObject.parseAVObject(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object's whole state is flattened into this single JSON string, which the Parcel
        // constructor turns back into an AVObject.
        dest.writeString(feedback.toJSONString());
    }
}
