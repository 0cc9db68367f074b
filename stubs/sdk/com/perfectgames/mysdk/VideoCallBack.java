/*
 * Stand-in for the maker's ad SDK: called when a reward video has been watched.
 */

package com.perfectgames.mysdk;

public interface VideoCallBack {
    void onReward();
}
