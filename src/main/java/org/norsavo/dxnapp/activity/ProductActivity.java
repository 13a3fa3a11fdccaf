/*
 * Lists the products stored under one Firebase Realtime Database node in a two-column grid, where
 * the node path arrives as the "key" intent extra, and opens a full-view screen for the tapped
 * item. onCreate reads the extras before init so that the title and the database reference can use
 * them. It then attaches a value listener only when the device is online, and otherwise shows a
 * no-internet panel. The listener rebuilds postList on every change, tints each item from a
 * rotating color palette and installs a fresh adapter. Tapping the try-again panel writes the
 * seven built-in products to the node and attaches the listener again, and onDestroy detaches the
 * stored listener.
 */
package org.norsavo.dxnapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import org.norsavo.dxnapp.Class.Listdata;
import org.norsavo.dxnapp.Class.RecyclerTouchListener;
import org.norsavo.dxnapp.R;
import org.norsavo.dxnapp.adapter.ProductAdapter;
import org.norsavo.dxnapp.bases.BaseActivity;

public class ProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced on each data change; the touch listener indexes it by adapter position, so it has
     * to hold the same items the adapter shows.
     */
    private List<Listdata> postList;
    private RecyclerView recyclerView;
    private ImageView backImageView;
    private TextView titleTextView;

    String stringKey;
    /**
     * Set from the "name" extra and shown as the screen title by init.
     */
    String name;// title

    private LinearLayout tryAgainHolderLinear, noInternetHolderLinear;
    Intent intent;
    private ProductAdapter productAdapter;
    /**
     * Index into colorsList for the next item. It is not reset between snapshots, so a reload
     * keeps cycling from where the previous one stopped.
     */
    private int colorCounter;
    private List<String> colorsList = new ArrayList<>();


    //Firebase Database Attributes

    FirebaseDatabase database;
    DatabaseReference posts;
    /**
     * Kept so that onDestroy can detach this listener from posts.
     */
    private ValueEventListener postsListener;

    /**
     * nameprodact, descrpion and urlprodact are parallel arrays: entry i of each forms product i,
     * and setDataFireBaseTable loops over nameprodact's length, so the other two must have at
     * least as many entries in the same order.
     */
    String[] nameprodact = {"أسنص الطحالب البحري المعجزة", "الكريم المعجزة المائي", "كريم العناية القصوى لمحيط العين",
            "الكريم البحري المعجزة المرطب", "مستحلب المعجزة البحري", "واقي شمس مائي طبيعي", "تونر المعجزة البحري"};


    String[] descrpion = {"لترطيب البشرة وتفتيحها ويساعد على تحسين مظهر البشرة كما يقلل ايضا من الجفاف البشرة",
            "اساس للمكياج ومرطب كريم مصحح متعدد الاستعمالات كما يغطي عيوب البشرة ويعطيها لونا صحيا",
            "تألق وحيوية تساعد على إنعاش وتألق منطقة محيط العين بلطف",
            "ترطيب تروية يغذي ويرطب بشرتك",
            "يحمي بشرتك من العوامل الخارجية الضارة ويعطي احساس بالانتعاش ويعمل على اعادة الحيوية ",
            "وقاية ضد اشعة الشمس ",
            "يعيد التوازن للبشرة"};


    String[] urlprodact = {"https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D8%A3%D8%B3%D9%86%D8%B5%20%D8%A7%D9%84%D8%B7%D8%AD%D8%A7%D9%84%D8%A8%20%D8%A7%D9%84%D8%A8%D8%AD%D8%B1%D9%8A%20%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D8%A7%D9%84%D9%83%D8%B1%D9%8A%D9%85%20%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%20%D8%A7%D9%84%D9%85%D8%A7%D8%A6%D9%8A.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D9%83%D8%B1%D9%8A%D9%85%20%D8%A7%D9%84%D8%B9%D9%86%D8%A7%D9%8A%D8%A9%20%D8%A7%D9%84%D9%82%D8%B5%D9%88%D9%89%20%D9%84%D9%85%D8%AD%D9%8A%D8%B7%20%D8%A7%D9%84%D8%B9%D9%8A%D9%86.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D8%A7%D9%84%D9%83%D8%B1%D9%8A%D9%85%20%D8%A7%D9%84%D8%A8%D8%AD%D8%B1%D9%8A%20%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%20%D8%A7%D9%84%D9%85%D8%B1%D8%B7%D8%A8.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D9%85%D8%B3%D8%AA%D8%AD%D9%84%D8%A8%20%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%20%D8%A7%D9%84%D8%A8%D8%AD%D8%B1%D9%8A.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D9%88%D8%A7%D9%82%D9%8A%20%D8%B4%D9%85%D8%B3%20%D9%85%D8%A7%D8%A6%D9%8A%20%D8%B7%D8%A8%D9%8A%D8%B9%D9%8A.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%2F%D8%AA%D9%88%D9%86%D8%B1%20%D8%A7%D9%84%D9%85%D8%B9%D8%AC%D8%B2%D8%A9%20%D8%A7%D9%84%D8%A8%D8%AD%D8%B1%D9%8A.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prodact);

        setUpAndShowBannerAd();
        checkFullAdCounter();

        // getExtraData must run before init, because init sets the title from name and builds the
        // database reference from stringKey.
        getExtraData();
        init();
        setListeners();
        fillListColors();

        if (checkOnlineState()) {
            noInternetHolderLinear.setVisibility(View.GONE);
            setListenerFireBase();
        } else {
            noInternetHolderLinear.setVisibility(View.VISIBLE);
        }


        // A tap is mapped to postList by position, and that item's description, name and image are
        // passed as extras to fullimage.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Open the tapped product in full view
                Listdata bean = postList.get(position);
                Intent intent = new Intent(getApplicationContext(), fullimage.class);
                intent.putExtra("Descrpion", bean.getDescrpion());
                intent.putExtra("Name", bean.getName());
                intent.putExtra("Image", bean.getImage());
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Six colors that items cycle through in order. With colorCounter at 0 and seven children, the
     * items get colors 0 to 5 and then color 0 again, which leaves the counter at 1.
     */
    private void fillListColors() {

        colorsList.add("#ee5d83");
        colorsList.add("#21a5d7");
        colorsList.add("#d72150");
        colorsList.add("#f5be00");
        colorsList.add("#164f75");
        colorsList.add("#cfd721");

    }

    private void setListenerFireBase() {

        // The progress dialog stays up until onDataChange or onCancelled dismisses it.
        dialog.show();
        // addValueEventListener fires once with the node's current data and again after every
        // later change, and each call rebuilds the whole list.
        postsListener = posts.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                postList = new ArrayList<Listdata>();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Only description, image and name are copied from the mapped object into a
                    // new Listdata, which then gets its color.
                    Listdata c = postSnapshot.getValue(Listdata.class);
                    Listdata listDataModel = new Listdata();
                    listDataModel.setDescrpion(c.getDescrpion());
                    listDataModel.setImage(c.getImage());
                    listDataModel.setName(c.getName());

                    // Wraps the palette index: with six colors, a counter of 6 returns to 0 before
                    // it is used.
                    if (colorCounter >= colorsList.size()) {
                        colorCounter = 0;
                    }
                    listDataModel.setColor(colorsList.get(colorCounter));
                    colorCounter++;

                    postList.add(listDataModel);
                }

                dialog.dismiss();

                // Each change builds a new adapter and a new grid manager instead of updating the
                // previous adapter.
                productAdapter = new ProductAdapter(ProductActivity.this, postList);

                // Number of items per row
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(ProductActivity.this, 2);

                recyclerView.setLayoutManager(mLayoutManager);

                recyclerView.setAdapter(productAdapter);

                productAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read the dialog is closed and the database message is shown; any
                // adapter already set keeps its items.
                dialog.dismiss();
                Toast.makeText(ProductActivity.this, "Error : " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Writes the built-in products to the current node, one child per array index, and reports
     * each write's outcome in a separate toast, so a full run shows seven toasts.
     */
    private void setDataFireBaseTable() {

        // One Listdata object is reused for every write; its three fields are overwritten on each
        // pass before setValue is called.
        Listdata model = new Listdata();

        for (int i = 0; i < nameprodact.length; i++) {
            model.setName(nameprodact[i]);
            model.setDescrpion(descrpion[i]);
            model.setImage(urlprodact[i]);

            // Each product is written under its index, so another tap rewrites the same seven
            // entries instead of adding copies of them.
            posts.child(String.valueOf(i)).setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Toast.makeText(ProductActivity.this, "Post Add Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProductActivity.this, "Error : post not add 🙁 ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Reads the node key and the screen title sent by the launching activity; getStringExtra gives
     * null for any extra that is absent.
     */
    private void getExtraData() {
        intent = getIntent();
        stringKey = intent.getStringExtra("key");
        name = intent.getStringExtra("name");
    }

    private void init() {

        backImageView = findViewById(R.id.img_back);
        titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(name);
        backImageView.setOnClickListener(this);


        database = FirebaseDatabase.getInstance();
        // The "key" extra selects the database path that this screen both reads and writes.
        posts = database.getReference(stringKey);

        recyclerView = findViewById(R.id.list_view);

        noInternetHolderLinear = findViewById(R.id.ll_no_internet_holder);
        tryAgainHolderLinear = findViewById(R.id.ll_try_again);

    }

    private void setListeners() {

        tryAgainHolderLinear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The back image and the try-again panel both use this listener; other ids do nothing.
        int i = v.getId();
        if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.ll_try_again) {
            // Once the device is back online, the built-in products are written first and the
            // listener is attached afterwards to read them back.
            if (checkOnlineState()) {
                noInternetHolderLinear.setVisibility(View.GONE);
                setDataFireBaseTable();
                setListenerFireBase();
            } else {
                noInternetHolderLinear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // postsListener stays null when the screen opened offline and was never retried, so there
        // is nothing to remove.
        if (postsListener != null) {
            posts.removeEventListener(postsListener);
        }
    }

}
