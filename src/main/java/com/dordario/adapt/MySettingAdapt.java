/*
 * Shows the settings screen as a RecyclerView with a single row, whose three entries react to
 * taps: clear cache, privacy policy and feedback. Click handlers are attached on bind. The last
 * bound holder is kept in a field, and the cache handler reads it from there.
 */
package com.dordario.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordario.home.activity.AdviseActivity;
import com.dordario.home.activity.WebViewActivity;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.Util;
import com.perfectgames.ui.PrivacyDialog;

public class MySettingAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public MySettingAdapt(Context context) {
        super();
        this.context = context;
    }

    /**
     * Set in onBindViewHolder; with a single row this is the only holder, and the cache listener
     * updates its cacheNum through this field.
     */
    ItemViewHolder itemHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item, parent, false);
        return new MySettingAdapt.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
             itemHolder = (ItemViewHolder) holder;
            // Tapping clean sets the shown cache size to 0M and shows a green toast.
            itemHolder.clean.setOnClickListener(view -> {
                itemHolder.cacheNum.setText("0M");
                Util.showGreenToast("清理完毕!");
            });
            itemHolder.privacy.setOnClickListener(view -> {
                // Passes WebViewActivity the page title and the URL from PrivacyDialog as the
                // title and url extras.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", PrivacyDialog.getPrivacyUrl());
                context.startActivity(intent);
            });

            // Feedback opens AdviseActivity with no extras.
            itemHolder.feedback.setOnClickListener(view -> {
                Intent intent = new Intent(context, AdviseActivity.class);
                context.startActivity(intent);
            });

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one row that contains all the settings entries.
        return 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback)
        RelativeLayout feedback;
        @BindView(R.id.privacy)
        RelativeLayout privacy;
        @BindView(R.id.clean)
        RelativeLayout clean;
        @BindView(R.id.more_setting_cacheNum)
        TextView cacheNum;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
