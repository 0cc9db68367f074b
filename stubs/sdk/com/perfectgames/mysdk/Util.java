/*
 * Stand-in for the maker's SDK helpers: coloured toasts and dp to pixel conversion.
 */

package com.perfectgames.mysdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class Util {

    public static void showGreenToast(String text) {
        show(text, Color.rgb(56, 142, 60));
    }

    public static void showRedToast(String text) {
        show(text, Color.rgb(211, 47, 47));
    }

    public static void showYellowToast(String text) {
        show(text, Color.rgb(255, 160, 0));
    }

    private static void show(String text, int color) {
        Context context = SDK.getInstance().getContext();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
        toast.setView(view);
        toast.show();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * SDK.getInstance().getContext().getResources().getDisplayMetrics().density);
    }
}
