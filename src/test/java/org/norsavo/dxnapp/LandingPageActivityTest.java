/*
 * Starts LandingPageActivity once per test. It then checks the four option labels, the banner and
 * loading dialog fields, where each option's tap leads, and the messaging token log. Tap results
 * are read from Robolectric's record of started activities, so each tap call consumes one recorded
 * intent.
 */
package org.norsavo.dxnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavo.dxnapp.activity.LandingPageActivity;
import org.norsavo.dxnapp.activity.ProductCategoriesActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {

    private LandingPageActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // Idling lets callbacks posted during start-up, such as the token result, run before any
        // check.
        Screens.idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started no activity.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithItsFourOptionsTheBannerAndTheLoadingDialog() {
        assertEquals(activity.getString(R.string.registration), text(R.id.tvLogin));
        assertEquals(activity.getString(R.string.products), text(R.id.tv_prodact));
        assertEquals(activity.getString(R.string.shopping), text(R.id.tv_tasawok));
        assertEquals(activity.getString(R.string.whatsapp), text(R.id.tv_whatsapp));
        // The banner field must be the very view from the layout, not a separate AdView.
        assertSame(activity.findViewById(R.id.adView), activity.mAdView);
        assertNotNull(activity.dialog);
    }

    @Test
    public void registrationOpensTheRegistrationLink() {
        Intent intent = tap(R.id.tvLogin);
        // Three options open an outside page with ACTION_VIEW on a fixed address; only products
        // opens a screen of the app.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://eworld.dxn2u.com/s/accreg/ar/100000000", intent.getDataString());
    }

    @Test
    public void productsOpensTheCategories() {
        assertEquals(ProductCategoriesActivity.class.getName(), tap(R.id.tv_prodact).getComponent().getClassName());
    }

    @Test
    public void shoppingOpensTheShoppingPage() {
        Intent intent = tap(R.id.tv_tasawok);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/example-page-100000000000000/", intent.getDataString());
    }

    @Test
    public void whatsappOpensTheChat() {
        Intent intent = tap(R.id.tv_whatsapp);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://api.whatsapp.com/send?phone=962700000000&text=", intent.getDataString());
    }

    @Test
    public void logsTheMessagingToken() {
        // The token task must already be complete here, since Task.getResult throws otherwise. The
        // first log under tag "TAG" must be the token formatted with msg_token_fmt.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(activity.getString(R.string.msg_token_fmt, token), ShadowLog.getLogsForTag("TAG").get(0).msg);
    }
}
