/*
 * Stores favourites as one JSON array string under "list" in private preferences. Every save or
 * delete reads the whole array, changes it and writes it all back, so list order and indexes stay
 * the same across restarts.
 */
package com.dordario.pof;

import android.content.Context;
import android.content.SharedPreferences;

import cn.leancloud.AVObject;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordario.MyApplication;
import com.dordario.data.PicData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourites in the app's private preferences as one JSON array, in save order, so that
 * an index here is the same as in State's list. Each picture is stored as its AVObject JSON.
 */
public class PofManager {
    private static final PofManager ourInstance = new PofManager();

    public static PofManager getInstance() {
        return ourInstance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    public List<PofInfo> getPictureFileList() {
        List<PofInfo> list = new ArrayList<>();
        // A missing key reads as "[]", so on a first start this returns an empty list rather than
        // failing.
        JSONArray array = JSONArray.parseArray(prefs().getString("list", "[]"));
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            // The picture is stored as its AVObject JSON string and is turned back into a PicData
            // here.
            PicData picData = new PicData(AVObject.parseAVObject(item.getString("picture")));
            list.add(new PofInfo(item.getString("name"), picData, item.getIntValue("type")));
        }
        return list;
    }

    public void savePictureFile(PofInfo pofInfo) {
        List<PofInfo> list = getPictureFileList();
        // Adds to the end and does not check for duplicates, so any check for a picture that is
        // already saved has to be done by the caller.
        list.add(pofInfo);
        write(list);
    }

    public void deletePictureFile(int index) {
        List<PofInfo> list = getPictureFileList();
        // The index must be within 0 and size minus 1, or ArrayList.remove throws and nothing is
        // written.
        list.remove(index);
        write(list);
    }

    private void write(List<PofInfo> list) {
        JSONArray array = new JSONArray();
        for (PofInfo pofInfo : list) {
            JSONObject item = new JSONObject();
            item.put("name", pofInfo.name);
            item.put("type", pofInfo.type);
            item.put("picture", pofInfo.pictureInfo.getPicture().toJSONString());
            array.add(item);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // getPictureFileList already sees the change.
        prefs().edit().putString("list", array.toJSONString()).apply();
    }
}
