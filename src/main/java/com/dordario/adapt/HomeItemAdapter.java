/*
 * Builds the home screen list, where each row's kind comes from a caller-supplied list of integer
 * type codes. onCreateViewHolder picks a layout for each code: a clickable banner, a titled
 * three-column grid backed by one of three picture lists, a feed ad container, or a footer for any
 * other code. The adapter keeps the picture lists and the type list by reference. The caller edits
 * them and then calls notifyItemChangedByType to refresh one section, and onBindViewHolder then
 * reloads that section's nested grid and toggles its loading text.
 */
package com.dordario.adapt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordario.MyApplication;
import com.dordario.data.PicData;
import com.dordario.home.activity.TexturesActivity;
import com.dordario.wallpapers.R;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int TYPE_FOOTER = 0;//底部foot
    public final static int TYPE_AD = 1;//大图广告
    public final static int BANNER = 2;//轮播
    /**
     * Codes 3 to 5 each select a grid section and its picture list; code 0 and any unknown value
     * end in the footer branch.
     */
    public static final int Today = 3;
    public static final int Recommend = 4;
    public static final int Newest = 5;

    private Activity context;
    private List<PicData> todays, recommends, newests;
    /**
     * Holds one entry per row: its size is the item count and entry i is the view type of position
     * i, e.g. [2, 3, 4, 5, 1, 0] gives a banner, three grids, an ad and a footer.
     */
    private List<Integer> typeList;


    public HomeItemAdapter(List<Integer> typeList, Activity context, List<PicData> todays, List<PicData> recommends, List<PicData> newests) {
        this.typeList = typeList;
        this.context = context;
        this.todays = todays;
        this.recommends = recommends;
        this.newests = newests;
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == BANNER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.banner, parent, false);
            return new BannerViewHolder(itemView);
        } else if (viewType == Today || viewType == Recommend || viewType == Newest) {
            View view = LayoutInflater.from(context).inflate(R.layout.gird, parent, false);
            GridViewHolder holder = new GridViewHolder(view);
            // Each grid section shows its pictures three per row.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            holder.gridView.setLayoutManager(manager);
            // The nested adapter is tied to one list here, which works because RecyclerView reuses
            // a holder only for the same view type, so a Today holder always displays todays.
            if (viewType == Today) {
                holder.textView.setText("今日推荐");
                GridItemAdapt adapt=new GridItemAdapt(context,todays);
                holder.gridView.setAdapter(adapt);
            } else if (viewType == Recommend) {
                holder.textView.setText("人气热门");
                GridItemAdapt adapt=new GridItemAdapt(context,recommends);
                holder.gridView.setAdapter(adapt);
            } else {
                holder.textView.setText("最新上传");
                GridItemAdapt adapt=new GridItemAdapt(context,newests);
                holder.gridView.setAdapter(adapt);
            }
            return holder;
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.feed_container, parent, false);

            // The ad feed is loaded once, when the holder is created; binding does nothing for
            // this anonymous holder.
            MyApplication.get().loadFeed(context, view.findViewById(R.id.feed_container));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        // Handles TYPE_FOOTER and any code not matched above.
        View view = LayoutInflater.from(context).inflate(R.layout.footer, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {

        } else if (holder instanceof GridViewHolder) {
            GridViewHolder myholder = (GridViewHolder) holder;
            // Refreshes the nested grid from its shared list, whose contents may have changed
            // since the holder was created.
            myholder.gridView.getAdapter().notifyDataSetChanged();
            int size = 0;
            if(typeList.get(position)==Recommend){
                size = recommends.size();
            }else if(typeList.get(position)==Today){
                size = todays.size();
            }else if(typeList.get(position)==Newest){
                size = newests.size();
            }


            // An empty list for the section shows the loading text, and once the list holds
            // pictures the text is hidden.
            myholder.tvLoading.setVisibility(size <= 0 ? View.VISIBLE : View.GONE);
        } else if (holder instanceof FootViewHolder) {
          ((FootViewHolder) holder).progressBar.setVisibility(View.GONE);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_bar)
        ContentLoadingProgressBar progressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_view)
        ImageView banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tapping the banner opens TexturesActivity from the adapter's activity.
            banner.setOnClickListener(view -> {
                Intent intent = new Intent(context, TexturesActivity.class);
                context.startActivity(intent);
            });
        }
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler)
        RecyclerView gridView;
        @BindView(R.id.grid_title)
        TextView textView;
        @BindView(R.id.grid_loading)
        TextView tvLoading;
        @BindView(R.id.grid_icon)
        ImageView grid_icon;


        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void notifyItemChangedByType(int type) {
        // Only the first position carrying this type code is refreshed.
        notifyItemChanged(typeList.indexOf(type));
    }
}
