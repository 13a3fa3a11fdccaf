/*
 * Starts ProductCategoriesActivity and checks that its one built-in category is listed. It then
 * taps that row and checks the ProductActivity intent it starts.
 */
package org.norsavo.dxnapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavo.dxnapp.activity.ProductActivity;
import org.norsavo.dxnapp.activity.ProductCategoriesActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductCategoriesActivityTest {

    @Test
    public void listsTheCategoriesAndATapOpensItsProducts() {
        ProductCategoriesActivity activity = Robolectric.buildActivity(ProductCategoriesActivity.class).setup().get();
        Screens.idle();
        RecyclerView list = activity.findViewById(R.id.list_view);
        // One row, because categoriesName holds one name.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("المعجزة", ((TextView) list.getChildAt(0).findViewById(R.id.txt)).getText().toString());

        Screens.tapRow(list, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped category's name goes out as both the database path and the title.
        assertEquals("المعجزة", intent.getStringExtra("key"));
        assertEquals("المعجزة", intent.getStringExtra("name"));
    }
}
