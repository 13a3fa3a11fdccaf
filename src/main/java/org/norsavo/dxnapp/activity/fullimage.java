/*
 * Fills the name and description views from the "Name" and "Descrpion" extras and gives the
 * "Image" extra, a URL string, to Glide for the image view.
 */
package org.norsavo.dxnapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.norsavo.dxnapp.R;
import org.norsavo.dxnapp.bases.BaseActivity;

/**
 * The full view of one product: its name, description and image, from the extras that
 * ProductActivity puts.
 */
public class fullimage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimage);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("Name"));
        ((TextView) findViewById(R.id.tv_descrpion)).setText(intent.getStringExtra("Descrpion"));
        // Glide decodes off the main thread and sets the drawable later, so iv_image is still
        // empty right after onCreate.
        Glide.with(this).load(intent.getStringExtra("Image")).into((ImageView) findViewById(R.id.iv_image));
    }
}
