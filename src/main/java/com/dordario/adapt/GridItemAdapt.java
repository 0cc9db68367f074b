/*
 * Lays out PicData thumbnails in a grid whose side margins are computed once from the screen
 * width. Binding a cell hides the loading icon, loads the thumbnail through GetURLImg and toggles
 * the recommend and lock badges. A tap calls MyUtil.onPictureClick with the activity, the item and
 * the cell's lock view. Footer holders only hide their progress bar, and getItemViewType returns
 * FOOTER solely at the position equal to the list size.
 */
package com.dordario.adapt;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordario.Tool.GetURLImg;
import com.dordario.Tool.MyUtil;
import com.dordario.data.PicData;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.Util;

import java.util.List;

//图片网格适配器
public class GridItemAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    public static interface OnItemClickListener{
        public void onItemClick(View view,int position);
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.grid_item_load)
        ImageView load;
        @BindView(R.id.grid_item_jian)
        ImageView recommend;
        @BindView(R.id.grid_video_lock)
        ImageView lock;
        @BindView(R.id.grid_item_img)
        ImageView picImg;

        public ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // The space margin is read from the enclosing adapter. The cast requires the
            // RecyclerView's layout manager to hand out GridLayoutManager.LayoutParams for views
            // inflated against it.
            GridLayoutManager.LayoutParams lp=(GridLayoutManager.LayoutParams)view.getLayoutParams();
            lp.leftMargin=space;
            lp.rightMargin=space;
            view.setLayoutParams(lp);
        }
    }
    class FootViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.progress_bar)
        ContentLoadingProgressBar progressBar;

        public FootViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    private Activity context;
    private List<PicData> picDataList;
    private int FOOTER=0;
    private int NORMAL=1;
    private final int space;   //左右边的间隙
    public GridItemAdapt(Activity context, List<PicData> picDataList){
        this.context=context;
        this.picDataList=picDataList;
        DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
        int scrwidth=displayMetrics.widthPixels;
        int vpLeftRightSpace=Util.dpToPx(10+10); //左右两边边距
        int itemWidth=Util.dpToPx(165*2);
        // Leftover width after the outer padding and two item widths is split by six, rounded and
        // clamped at 0. For example, at 1440 px with the dp values converting to 80 and 1320 px,
        // 40/6 is about 6.67, and adding 0.5 then truncating gives 7. On a screen narrower than
        // the items the result is 0.
        space=Math.max((int)((scrwidth-vpLeftRightSpace-itemWidth)/6f+0.5f),0);
    }
    @Override
    public int getItemViewType(int position) {
        // Every position below the list size is a NORMAL picture cell.
        if(position==picDataList.size()){
            return FOOTER;
        }
        return NORMAL;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==NORMAL){
            View view= LayoutInflater.from(context).inflate(R.layout.grid_item,parent,false);
            return new ItemViewHolder(view);}
        else{
            View viewfoot= LayoutInflater.from(context).inflate(R.layout.footer,parent,false);
            return new FootViewHolder(viewfoot);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof  ItemViewHolder){

            final ItemViewHolder itemViewHolder=(ItemViewHolder) holder;
            // picData is final and captured by the click handler, so a tap acts on the item bound
            // here rather than reading the list again.
            final PicData picData=picDataList.get(position);
            itemViewHolder.load.setVisibility(View.GONE);
            GetURLImg.setBitmap(picData.getImgthumbUrl(),itemViewHolder.picImg);
            itemViewHolder.recommend.setVisibility(picData.getRecommend()?View.VISIBLE:View.GONE);
            // The lock badge is recomputed through MyUtil.isPictureLock on every bind, so a
            // notifyItemChanged on this position refreshes it.
            itemViewHolder.lock.setVisibility(MyUtil.isPictureLock(picData)?View.VISIBLE:View.GONE);
            itemViewHolder.itemView.setOnClickListener((View v)->{
                MyUtil.onPictureClick(this.context,picData,itemViewHolder.lock);
            });}
            else{
                ((FootViewHolder) holder).progressBar.setVisibility(View.GONE);
            }
    }
    @Override
    public int getItemCount() {
        return picDataList.size();
    }

}
