/*
 * Builds one row per name in categoriesName and shows them in a vertical RecyclerView, after
 * BaseActivity has set up the banner ad and the full-screen ad counter. A tap opens
 * ProductActivity for that category. The tap handler maps the adapter position straight back into
 * categoriesList, which is the same list the adapter was given, so both must keep the same order.
 * With the single name here, the list has one row, and a tap on row 0 sends that name.
 */
package org.norsavo.dxnapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavo.dxnapp.Class.Listdata;
import org.norsavo.dxnapp.Class.RecyclerTouchListener;
import org.norsavo.dxnapp.R;
import org.norsavo.dxnapp.adapter.ProductCategoriesAdapter;
import org.norsavo.dxnapp.bases.BaseActivity;

/**
 * Lists the product categories. A tap opens ProductActivity on the category, whose name is also
 * its database path.
 */
public class ProductCategoriesActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private List<Listdata> categoriesList = new ArrayList<>();

    /**
     * Each entry becomes one row, in array order.
     */
    String[] categoriesName = {"المعجزة"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_categories);

        setUpAndShowBannerAd();
        checkFullAdCounter();

        for (String categoryName : categoriesName) {
            Listdata category = new Listdata();
            category.setName(categoryName);
            categoriesList.add(category);
        }

        recyclerView = findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProductCategoriesAdapter(this, categoriesList));

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Listdata category = categoriesList.get(position);
                Intent intent = new Intent(ProductCategoriesActivity.this, ProductActivity.class);
                // Both extras carry the category name, and ProductActivity shows the "name" extra
                // in its title bar.
                intent.putExtra("key", category.getName());
                intent.putExtra("name", category.getName());
                startActivity(intent);
            }

            // A long press is caught but has no effect.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
}
