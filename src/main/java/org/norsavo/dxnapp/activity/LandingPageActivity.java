/*
 * Shows the app's entry screen: it sets up the banner ad and the full-screen ad counter from the
 * base activity, binds four text views, and sends each tap either to the product categories screen
 * or to an outside page opened with an ACTION_VIEW intent. It also asks Firebase Cloud Messaging
 * for the device's registration token and logs it when the request succeeds.
 */
package org.norsavo.dxnapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.norsavo.dxnapp.R;
import org.norsavo.dxnapp.bases.BaseActivity;

public class LandingPageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each view is bound in init and gets this activity as its click listener in setListener, so
     * onClick dispatches on the view id.
     */
    private TextView prodactTextView, tasgelmobasherTextview, tasawokmobasherTextview, whatsappTextview;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

        setUpAndShowBannerAd();
        checkFullAdCounter();

        // init has to run before setListener, because setListener calls methods on the fields that
        // init assigns.
        init();
        setListener();


        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed token request is dropped without retry or message.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log it
                        String msg = getString(R.string.msg_token_fmt, token);
                        Log.d("TAG", msg);
                    }
                });

    }

    private void setListener() {
        prodactTextView.setOnClickListener(this);
        tasgelmobasherTextview.setOnClickListener(this);
        whatsappTextview.setOnClickListener(this);
        tasawokmobasherTextview.setOnClickListener(this);
    }

    private void init() {
        tasgelmobasherTextview = findViewById(R.id.tvLogin);
        prodactTextView = findViewById(R.id.tv_prodact);
        whatsappTextview = findViewById(R.id.tv_whatsapp);
        tasawokmobasherTextview = findViewById(R.id.tv_tasawok);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case reach no branch, so the tap does nothing.
        switch (v.getId()) {
            case R.id.tvLogin:
                // ACTION_VIEW with a web URI lets the system choose a browser or an app that
                // handles the link.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://eworld.dxn2u.com/s/accreg/ar/100000000"));
                startActivity(intent);
                break;

            case R.id.tv_prodact:
                startActivity(new Intent(this, ProductCategoriesActivity.class));
                break;

            case R.id.tv_tasawok:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.facebook.com/example-page-100000000000000/"));
                startActivity(intent);
                break;

            case R.id.tv_whatsapp:
                // Any exception from starting the view is caught and printed, so a tap that no
                // installed app can handle leaves the screen unchanged.
                try {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://api.whatsapp.com/send?phone=962700000000&text="));
                    startActivity(i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
        }

    }



}
