/*
 * Binds a list of Listdata items to RecyclerView rows inflated from row_prodact. Each row shows
 * the item's name as text and loads the item's image into the cover view through Glide, with every
 * disk cache strategy enabled. Every bind reads the list passed to the constructor, and the item
 * count is that list's size, so changes to the list show only after the adapter is notified. Each
 * bind also plays an entry animation whose direction comes from comparing the position with the
 * previously bound one.
 */
package org.norsavo.dxnapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.norsavo.dxnapp.Class.Listdata;
import org.norsavo.dxnapp.R;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private List<Listdata> postList;
/**
 * Holds only the most recently bound item and is overwritten on every bind.
 */
private Listdata data;
private Context context;
/**
 * Position of the last bound row; starting at -1 makes the first bind of any position count as
 * moving down the list.
 */
private int lastPosition = -1;

    private Intent i;

    public class MyViewHolder extends RecyclerView.ViewHolder  {

        private TextView textView;
        CircleImageView circleImageView;
        ImageView ivCover;


        public MyViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.tvTitle);
            circleImageView = view.findViewById(R.id.ivIMGURL);
            ivCover = view.findViewById(R.id.ivCover);
        }
    }

public ProductAdapter(Context c, List<Listdata> postList) {
        this.postList = postList;
        context = c;
        }

@Override
public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_prodact, parent, false);

        return new MyViewHolder(itemView);
        }

@Override
public void onBindViewHolder(ProductAdapter.MyViewHolder holder, final int position) {
        if (holder != null) {
        data = postList.get(position);
        holder.textView.setText(data.getName());
                Glide.with(context)
                .load(data.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCover);



        // A row at a higher position than the last bound one slides up from the bottom, and any
        // other row drops from the top; e.g. after binding 5, binding 6 uses up_from_bottom and
        // binding 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context,
        (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;

        }
        }


@Override
public int getItemCount() {

        // A null list throws here, since size() is called on it directly.
        return postList.size();
        }
        }
