/*
 * Shows Listdata names in RecyclerView rows, giving the first row its own layout and every other
 * row a shared one. getItemViewType maps position 0 to one view type and all other positions to
 * the other, and onCreateViewHolder inflates the layout that matches. A single holder type serves
 * both layouts, so each of them needs a TextView with id txt. Binding sets the name and starts an
 * entry animation whose direction depends on the last bound position, which is kept in adapter
 * state.
 */
package org.norsavo.dxnapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavo.dxnapp.Class.Listdata;
import org.norsavo.dxnapp.R;

public class ProductCategoriesAdapter extends RecyclerView.Adapter<ProductCategoriesAdapter.MyViewHolder> {

    private List<Listdata> postList;
    private Listdata data;
    private Context context;
    /**
     * Only the two cell-type codes being different matters; lastPosition starts at -1 so the first
     * bind animates as scrolling down.
     */
    private int lastPosition = -1, BestCellType = 1, NormalCellType = 2;
    private Intent i;

    public class MyViewHolder extends RecyclerView.ViewHolder  {

        private TextView textView;


        public MyViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.txt);
        }
    }

    public ProductCategoriesAdapter(Context c, List<Listdata> postList) {
        this.postList = postList;
        context = c;
    }
    @Override
    public int getItemViewType(int position) {
    // A list of four items yields the types 1, 2, 2, 2, so only the top row gets the highlighted
    // cell.
    if (position == 0){
        return BestCellType;
    }
    return NormalCellType;

    }
    @Override
    public ProductCategoriesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates row_best_qoraa and every other type inflates row_qoraa.
        View itemView = (viewType == BestCellType) ?
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_best_qoraa, parent, false)
                : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_qoraa, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductCategoriesAdapter.MyViewHolder holder, final int position) {
        if (holder != null) {
            data = postList.get(position);
            holder.textView.setText(data.getName());
            if (holder.textView != null && data != null) {
                data.getColor();
            }



            // Positions above the last bound one slide up from the bottom and the others drop from
            // the top, e.g. 3 after 2 slides up and 1 after 2 drops down.
            Animation animation = AnimationUtils.loadAnimation(context,
                    (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;

        }
    }


    @Override
    public int getItemCount() {

        return postList.size();
    }
}
