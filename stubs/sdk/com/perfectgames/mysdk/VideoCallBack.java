package com.perfectgames.mysdk;

/**
 * Stand-in for the maker's ad SDK: called when a reward video has been watched.
 */
public interface VideoCallBack {
    void onReward();
}
