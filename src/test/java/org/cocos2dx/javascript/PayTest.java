/*
 * Runs the pay screen end to end against the BillingClient in this package. SdkManager.onPay
 * starts GooglePayMainManager by intent, the test builds that activity, and each result is read
 * from the script calls logged under the bridge's tag. PaidStore decides whether the user pays and
 * what the account owns.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PayTest extends AppHarness {
    private static final String PAID = "window.AndroidManager.PayCall(true)";
    private static final String UNPAID = "window.AndroidManager.PayCall(false)";

    /** Pays as the script does: onPay starts the pay screen, which Android then creates. */
    private Activity pay(String type, String price) {
        SdkManager.onPay("gold", type, price);
        // Robolectric only records the start request, so the started intent is taken here and the
        // activity is built from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(GooglePayMainManager.class, intent).setup().get();
    }

    @Test
    public void unpaidReportsFailureAndClosesTheScreen() {
        Activity screen = pay("1", "0.99");
        // By default the store cancels, so only the false callback arrives and the screen
        // finishes.
        assertEquals(List.of(UNPAID), scripts());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paidConsumableIsConsumedAndSubscriptionAcknowledged() {
        PaidStore.userPays();
        assertTrue(pay("1", "0.99").isFinishing());
        assertEquals(List.of(PAID), scripts());
        // The type 1 purchase is consumed, so nothing stays owned.
        assertEquals(List.of(), PaidStore.owned());

        pay("2", "4.99");
        assertEquals(List.of(PAID, PAID), scripts());
        // The type 2 purchase is acknowledged rather than consumed, so gold stays owned.
        assertEquals(List.of("gold"), PaidStore.owned().get(0).getProducts());
    }

    @Test
    public void missingOrNonNumericTypeOrPriceFailsBeforeBilling() {
        // A null type and a non-numeric price both throw before billing, and the script is never
        // called.
        assertThrows(NullPointerException.class, () -> pay(null, "0.99"));
        assertThrows(NumberFormatException.class, () -> pay("1", "abc"));
        assertEquals(List.of(), scripts());
    }

    @Test
    public void restoringReportsWhetherTheSubscriptionIsOwned() {
        SdkManager.ResumePayData("vip");
        // With nothing owned, the restore gives false; once vip is owned as SUBS, it gives true.
        assertEquals(List.of("window.AndroidManager.ResumeCall(false)"), scripts());
        PaidStore.owns("vip", BillingClient.ProductType.SUBS);
        SdkManager.ResumePayData("vip");
        assertEquals(List.of("window.AndroidManager.ResumeCall(false)", "window.AndroidManager.ResumeCall(true)"), scripts());
    }
}
