/*
 * Runs one purchase in a short-lived screen that shows the loading layout while the payment
 * library works. SdkManager.onPay starts it with the payment id, type and price as string extras.
 * onCreate parses them and starts the library with a result listener, and onStart then asks it to
 * pay. Results go back to the game as window.AndroidManager.PayCall on the GL thread of the static
 * appActivity.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rsgjmnq.sfchuanglian.R;
import com.zallavel.googlePlay.GooglePayManager;
import com.zallavel.lib_commons.SfAdInitListener;

import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GooglePayMainManager extends AppCompatActivity {
    /**
     * Kept in fields because onStart, not onCreate, passes them to the pay call.
     */
    private String payId;
    private int type;
    private Double Price;
    public static AppActivity appActivity;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        TextView message = findViewById(com.zallavel.ggMax.R.id.textView);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        payId= getIntent().getStringExtra("payId");
        // Both extras must be present and numeric. A missing one throws from requireNonNull, and
        // text such as "abc" throws NumberFormatException.
        type = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("type")));
        Price = Double.parseDouble(Objects.requireNonNull(getIntent().getStringExtra("Price")));
        GooglePayManager.initsdk(this, type,Price, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                System.out.println("paystep----onSucceed-------------------------------");
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.AndroidManager.PayCall(true)");

                    }
                });
                // Closing here leads to onDestroy, which releases the library.
                finish();
            }

            @Override
            public void onFailed(String s) {
                System.out.println("paystep----1onfailed-------------------------------" + s);
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.AndroidManager.PayCall(false)");

                    }
                });
               finish();

            }

            @Override
            public void onClose() {
            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate and runs again each time the screen returns to the foreground,
        // so pay can be requested more than once. A failure reported here leaves the screen open.
        GooglePayManager.pay(payId,type,this, new SfAdInitListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(String s) {

                System.out.println("paystep----onfailed-------------------------------"+ s);
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.AndroidManager.PayCall(false)");

                    }
                });
            }

            @Override
            public void onClose() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the library before the activity's own teardown.
        GooglePayManager.Destroy();

        super.onDestroy();
    }
}
