/*
 * One favourite entry: a name, the picture's PicData and an int type, stored and restored by
 * PofManager.
 */
package com.dordario.pof;

import com.dordario.data.PicData;

/**
 * One favourite picture.
 */
public class PofInfo {
    public String name;
    public PicData pictureInfo;
    public int type;

    public PofInfo(String name, PicData pictureInfo, int type) {
        this.name = name;
        this.pictureInfo = pictureInfo;
        this.type = type;
    }
}
