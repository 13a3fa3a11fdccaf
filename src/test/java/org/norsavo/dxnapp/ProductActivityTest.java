/*
 * Drives ProductActivity against the Firebase Realtime Database. Records are written under a path
 * with push(), the screen is started with that path as "key", and the main looper is idled so
 * listener results reach the grid. Network state is set through the shadow ConnectivityManager to
 * reach the offline holder and its try-again button. Each test uses its own path, so its counts
 * never include another test's records. A private field is read by reflection to see the colour
 * each product was given.
 */
package org.norsavo.dxnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavo.dxnapp.Class.Listdata;
import org.norsavo.dxnapp.activity.ProductActivity;
import org.norsavo.dxnapp.activity.fullimage;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    /**
     * One Listdata is refilled for each name and written with push(), which makes a new child
     * under path each time, so n names give n records in the order written. The image URLs point
     * to files that do not exist.
     */
    private static void store(String path, String... names) {
        Listdata product = new Listdata();
        for (String name : names) {
            product.setName(name);
            product.setDescrpion("description of " + name);
            product.setImage("file:///no/such/" + name + ".png");
            FirebaseDatabase.getInstance().getReference(path).push().setValue(product);
        }
    }

    /**
     * Passes the path as "key" and the title as "name", the same two extras
     * ProductCategoriesActivity sends.
     */
    private static ActivityController<ProductActivity> start(String key, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("key", key).putExtra("name", name);
        ActivityController<ProductActivity> controller = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        Screens.idle();
        return controller;
    }

    private static ProductActivity open(String key, String name) {
        return start(key, name).get();
    }

    /** Connected null takes the radio of that type away. */
    private static void setNetwork(int type, Boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Detailed state and state are set in step, so both read connected or both read
        // disconnected.
        shadowOf(manager).setNetworkInfo(type, connected == null ? null : ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Reads a laid-out child, so row is a child index; it matches the adapter position only for
     * rows shown from the top of the list.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> colors(ProductActivity activity) throws Exception {
        // postList is private, so it is read by reflection, and renaming that field breaks this
        // helper.
        Field field = ProductActivity.class.getDeclaredField("postList");
        field.setAccessible(true);
        List<String> colors = new ArrayList<>();
        for (Listdata product : (List<Listdata>) field.get(activity)) {
            colors.add(product.getColor());
        }
        return colors;
    }

    @Test
    public void onlineListsTheProductsAtItsPathTwoARowAndFollowsChanges() throws Exception {
        // Seven products go to the test's path and one to another path, which must not be listed.
        store("online", "p0", "p1", "p2", "p3", "p4", "p5", "p6");
        store("other", "not listed");
        ProductActivity activity = open("online", "the title");

        assertEquals("the title", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_internet_holder).getVisibility());
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Two products per row.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("p0", title(list, 0));
        assertEquals("p1", title(list, 1));
        // Seven products take the six colours in order, and the seventh wraps back to the first.
        assertEquals(Arrays.asList("#ee5d83", "#21a5d7", "#d72150", "#f5be00", "#164f75", "#cfd721", "#ee5d83"),
                colors(activity));
        assertFalse(activity.dialog.isShowing());

        // An eighth record arrives while the screen is open and is listed after an idle. The first
        // product's colour then moves to the second colour of the cycle, so a product's colour is
        // not fixed once given.
        store("online", "p7");
        Screens.idle();
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("#21a5d7", colors(activity).get(0));
    }

    @Test
    public void offlineShowsTheHolderAndTryAgainWritesTheBuiltInProductsOnceOnline() {
        // Only the mobile network is set, to disconnected, and that is enough for the holder to
        // show.
        setNetwork(ConnectivityManager.TYPE_MOBILE, false);
        ProductActivity activity = open("offline", "offline");
        View holder = activity.findViewById(R.id.ll_no_internet_holder);
        RecyclerView list = activity.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, holder.getVisibility());

        // A retry while still offline keeps the holder and never sets an adapter.
        activity.findViewById(R.id.ll_try_again).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertNull(list.getAdapter());

        // Once connected, the retry hides the holder. The path, which was empty until then, fills
        // with the seven built-in products in a fixed order.
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        activity.findViewById(R.id.ll_try_again).performClick();
        Screens.idle();
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("أسنص الطحالب البحري المعجزة", title(list, 0));
        assertEquals("الكريم المعجزة المائي", title(list, 1));

        // Another visit, on a device with Wi-Fi and no mobile radio, writes the same seven again.
        setNetwork(ConnectivityManager.TYPE_MOBILE, null);
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        ProductActivity again = open("offline", "offline");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_no_internet_holder).getVisibility());
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        again.findViewById(R.id.ll_try_again).performClick();
        Screens.idle();
        // The count is still 7, not 14, so this second write does not add to the records already
        // at the path.
        assertEquals(7, ((RecyclerView) again.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    @Test
    public void theBackImageFinishesTheScreenWhichThenStopsFollowingTheDatabase() {
        store("back", "p0");
        ActivityController<ProductActivity> controller = start("back", "back");
        ProductActivity activity = controller.get();
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());

        // After pause, stop and destroy, a new record at the path no longer reaches the list,
        // which stays at 1.
        controller.pause().stop().destroy();
        store("back", "p1");
        Screens.idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    @Test
    public void aTapOnAProductShowsItInFull() throws Exception {
        File image = File.createTempFile("product", ".png");
        image.deleteOnExit();
        // A real 8 by 8 PNG on disk gives Glide something to decode for the product that is
        // tapped.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        // p0, with a missing image, takes row 0, so the tapped product is in row 1.
        store("full", "p0");
        Listdata shown = new Listdata();
        shown.setName("p1");
        shown.setDescrpion("the description");
        shown.setImage(image.toURI().toString());
        FirebaseDatabase.getInstance().getReference("full").push().setValue(shown);
        ProductActivity activity = open("full", "full");

        // The tap goes through RecyclerTouchListener's detector as a down event followed by an up
        // event.
        Screens.tapRow((RecyclerView) activity.findViewById(R.id.list_view), 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(fullimage.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into fullimage to check what that screen receives.
        fullimage full = Robolectric.buildActivity(fullimage.class, intent).setup().get();
        assertEquals("p1", ((TextView) full.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("the description", ((TextView) full.findViewById(R.id.tv_descrpion)).getText().toString());
        ImageView imageView = full.findViewById(R.id.iv_image);
        // Glide decodes off the main thread, so this waits up to 100 times 50 ms. It idles the
        // main looper each time so the result can be set on the view.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        assertNotNull(imageView.getDrawable());
    }
}
