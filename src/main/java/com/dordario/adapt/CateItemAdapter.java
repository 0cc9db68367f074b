/*
 * Shows category cards, plus footer and ad rows, in a RecyclerView. Each position's entry in
 * typeList is both its view type and, for cards, its category code. onCreateViewHolder picks the
 * layout from that code. onBindViewHolder sets the card's picture and title and installs a tap
 * handler that opens DetailActivity with the title and the matching tag from State.tags.
 * notifyItemChangedByType lets callers redraw a card by its code instead of by its position.
 */
package com.dordario.adapt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordario.MyApplication;
import com.dordario.Tool.State;
import com.dordario.home.activity.DetailActivity;
import com.dordario.wallpapers.R;

import java.util.Arrays;
import java.util.List;

public class CateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, so the caller's list is the one read here. Any change to it must be
     * followed by a notify call so that RecyclerView's count and view types stay in step.
     */
    private List<Integer> typeList;
    private Activity context;
    public static final int ANIMALS=2;
    public static final int BUSINESS=3;
    public static final int HOUSE=4;
    public static final int WALLPAPER=6;
    public static final int STREET=7;
    public static final int PEOPLE=8;
    public static final int FOOD=9;
    /**
     * Codes 0 and 1 are reserved for the footer and ad rows, so the category codes start at 2 and
     * never collide with them.
     */
    public static final int TYPE_FOOTER=0;
    public static final int TYPE_AD=1;
    /**
     * The position in this list is the index into State.tags used on tap, e.g. STREET (7) sits at
     * index 4.
     */
    private static final List<Integer> CATEGORIES=Arrays.asList(ANIMALS,BUSINESS,HOUSE,WALLPAPER,STREET,PEOPLE,FOOD);
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.banner_view)
        ImageView banner_view;
        @BindView(R.id.grid_title)
        TextView banner_text;
        public ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public class FootViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.progress_bar)
        ContentLoadingProgressBar progressBar;
        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public CateItemAdapter(List<Integer> typeList, Activity context) {
        this.typeList = typeList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code is returned unchanged, so RecyclerView passes the same number to
        // onCreateViewHolder and reuses holders only between rows with equal codes.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every code other than 0 and 1 falls through to the category card layout at the end.
        if(viewType==TYPE_FOOTER){
            View view=LayoutInflater.from(context).inflate(R.layout.footer,parent,false);
            return new FootViewHolder(view);
        }
        else if(viewType==TYPE_AD){
            View viewAd=LayoutInflater.from(context).inflate(R.layout.feed_container,parent,false);
            RelativeLayout feedContainer=viewAd.findViewById(R.id.feed_container);
            // The ad is requested once per created holder, not per bind, so a recycled ad holder
            // keeps whatever the feed loaded into its container.
            MyApplication.get().loadFeed(context,feedContainer);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(viewAd) {
            };
        }
        View view=LayoutInflater.from(context).inflate(R.layout.cate_item,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
            // Each branch maps one code to a drawable and a title, e.g. code 4 (HOUSE) shows tag2
            // with its own title.
            if(typeList.get(position)==ANIMALS){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag0);
                itemViewHolder.banner_text.setText("奇趣大自然");
            }
            else if(typeList.get(position)==CateItemAdapter.BUSINESS){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag1);
                itemViewHolder.banner_text.setText("生活与工作");
            }
            else if(typeList.get(position)==CateItemAdapter.HOUSE){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag2);
                itemViewHolder.banner_text.setText("温馨小家");
            }
            else if(typeList.get(position)==CateItemAdapter.WALLPAPER){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag3);
                itemViewHolder.banner_text.setText("包罗万象");
            }
            else if(typeList.get(position)==CateItemAdapter.STREET){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag4);
                itemViewHolder.banner_text.setText("人类文明");
            }
            else if(typeList.get(position)==CateItemAdapter.PEOPLE){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag5);
                itemViewHolder.banner_text.setText("魅力人生");
            }
            else if(typeList.get(position)==CateItemAdapter.FOOD){
                itemViewHolder.banner_view.setImageResource(R.drawable.tag6);
                itemViewHolder.banner_text.setText("诱人美食");
            }
            // The title is read from the text view at tap time, so it carries the text this bind
            // set. State.tags lists the tags in the order of the category codes.
            itemViewHolder.banner_view.setOnClickListener(v -> {
                Intent intent=new Intent(context,DetailActivity.class);
                intent.putExtra("title",itemViewHolder.banner_text.getText().toString());
                // The holder's view type is read at tap time, e.g. FOOD (9) is at index 6 of
                // CATEGORIES, so State.tags[6] is sent.
                intent.putExtra("tag", State.tags[CATEGORIES.indexOf(itemViewHolder.getItemViewType())]);
                context.startActivity(intent);
            });
        }
        else if(holder instanceof FootViewHolder){
           FootViewHolder footViewHolder=(FootViewHolder)holder;
           // The progress bar is hidden whenever a footer row is bound.
           footViewHolder.progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * 根据类型刷新item
     * @param type  item类型
     */
    public  void notifyItemChangedByType(int type){
       // indexOf finds the first row with this code, so when a code appears more than once only
       // that first row is refreshed.
       int position=typeList.indexOf(type);
       notifyItemChanged(position);
    }

}
