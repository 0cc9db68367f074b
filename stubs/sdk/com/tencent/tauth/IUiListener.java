/*
 * Stand-in for the QQ share SDK: the result of a share.
 */

package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
