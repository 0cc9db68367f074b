/*
 * Wraps one AVObject of class "WallPapers" and exposes its weight, lock, recommend and tag fields
 * through getters and chained setters, all reading and writing keys on that object. It also builds
 * two display URLs, full size and thumbnail, from the attached "imgFile" file. It can save the
 * object in the background. Parceling sends the whole object as a single JSON string and parses it
 * back on the other side.
 */
package com.dordario.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.leancloud.AVObject;

import com.dordario.leancloud.LCObserver;

public class PicData implements Parcelable {
    private AVObject picture;
    public PicData() {
        picture = new AVObject("WallPapers");
    }
    public PicData(AVObject object) {
        picture = object;
    }

    public AVObject getPicture() {
        return picture;
    }

    public String getObjectId() {
        return picture.getObjectId();
    }

    public int getWeight() {
        return picture.getInt("weight");
    }

    public PicData setWeight(int weight) {
        picture.put("weight",weight);
        return this;
    }

    public boolean getLock() {
        return picture.getBoolean("locked");
    }

    public PicData setLock(boolean lock) {
        picture.put("locked",lock);
        return this;
    }

    public boolean getRecommend() {
        return picture.getBoolean("recommend");
    }

    public PicData setRecommend(boolean recommend) {
        picture.put("recommend",recommend);
        return this;
    }

    public String getTag() {
        return picture.getString("tag");
    }

    /**
     * Stores one string under "tag", the key the grid screens filter on with whereEqualTo.
     */
    public PicData setTags(String tag) {
        picture.put("tag",tag);
        return this;
    }
    /**
     * Gives an empty string when no "imgFile" is attached; otherwise the file URL plus a fixed
     * processing query, 1080x1920 here and 180x320 for the thumbnail below, both at q 80 as jpg.
     */
    public String getImgUrl() {
        return picture.getAVFile("imgFile") == null ? "" : picture.getAVFile("imgFile").getUrl()+"?imageView/2/w/1080/h/1920/q/80/format/jpg";
    }
    public String getImgthumbUrl() {
        return picture.getAVFile("imgFile") == null ? "" : picture.getAVFile("imgFile").getUrl()+"?imageView/2/w/180/h/320/q/80/format/jpg";
    }

    public void save(LCObserver<AVObject> _ob) {
        picture.saveInBackground().subscribe(_ob);
    }

    public static final Parcelable.Creator<PicData> CREATOR = new Parcelable.Creator<PicData>() {
        @Override
        public PicData createFromParcel(Parcel in) {
            return new PicData(in);
        }

        @Override
        public PicData[] newArray(int size) {
            return new PicData[size];
        }
    };

    /**
     * Mirror of writeToParcel: reads the one JSON string and rebuilds the object from it.
     */
    protected PicData(Parcel in) {
        picture = AVObject.parseAVObject(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picture.toJSONString());
    }
}
