// Billing stand-in (not part of the app; no payment provider can be reached here): the provider's
// checkout screen, started for a result with the amount and the order. No payment can be made, so
// it answers unpaid: a message, RESULT_CANCELED and "result" = "unpaid". Only a test's own call
// setPaid(true) makes it answer paid: RESULT_OK and "result" = "done".
package com.zenriro.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class CheckoutActivity extends Activity {
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_ORDER = "order";
    public static final String EXTRA_RESULT = "result";

    private static boolean paid;

    /** For tests only: whether the next checkouts answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (paid) {
            result.putExtra(EXTRA_RESULT, "done");
            setResult(RESULT_OK, result);
        } else {
            Toast.makeText(this, "Payment not completed: no payment of Rs. "
                    + getIntent().getIntExtra(EXTRA_AMOUNT, 0) + " can be made here", Toast.LENGTH_LONG).show();
            result.putExtra(EXTRA_RESULT, "unpaid");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
