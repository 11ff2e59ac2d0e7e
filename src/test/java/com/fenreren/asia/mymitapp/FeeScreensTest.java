/*
 * Checks the three fee screens for student S1001 against the test service. It covers row counts,
 * shown values, and that the pay button is visible only on rows that still owe money. It also
 * checks that the receipt and pay buttons open the same portal address through an ACTION_VIEW
 * intent. The last test draws row 1 into the view returned for row 0, so an adapter that reuses
 * rows must set every field again and not keep row 0's values.
 */
package com.fenreren.asia.mymitapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class FeeScreensTest extends TestSupport {

    /**
     * The portal address that every button in these tests is expected to open for this student.
     */
    private static final String PORTAL = "https://portal.campus.example/autologin.aspx?ID=S1001&Pwd=alpha123";

    // clicks the row's button and gives the address that it opens
    private static String opens(MainActivity main, View row, int button) {
        // If the click starts nothing, opened is null and the next line fails the test with a
        // NullPointerException.
        row.findViewById(button).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void feesOfferPaymentOnlyWhereABalanceIsLeft() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView fees = open(main, R.id.menu_fees);

        assertEquals("Fees", main.getSupportActionBar().getTitle());
        // Row 0 is fully paid, with a balance of "0"; row 1 still owes money.
        assertEquals(2, fees.getAdapter().getCount());
        View paid = fees.getAdapter().getView(0, null, fees);
        assertEquals("S.E.", text(paid, R.id.txtstudclass));
        assertEquals("0", text(paid, R.id.txtbalance));
        // A paid row hides the pay button but still offers the receipt.
        assertEquals(View.GONE, paid.findViewById(R.id.btngotourl).getVisibility());
        assertEquals(PORTAL, opens(main, paid, R.id.btnviewreceipt));
        View owing = fees.getAdapter().getView(1, null, fees);
        assertEquals("60000", text(owing, R.id.txtamtpaid));
        assertEquals(View.VISIBLE, owing.findViewById(R.id.btngotourl).getVisibility());
        assertEquals(PORTAL, opens(main, owing, R.id.btngotourl));
    }

    @Test
    public void hostelFeesOfferPaymentOnlyWhereABalanceIsLeft() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView fees = open(main, R.id.menu_hostelfees);

        // Hostel fees follow the same rule: row 0 is paid, and row 1 shows 21000 payable and
        // offers payment.
        assertEquals(2, fees.getAdapter().getCount());
        View paid = fees.getAdapter().getView(0, null, fees);
        assertEquals(View.GONE, paid.findViewById(R.id.btngotourl).getVisibility());
        assertEquals(PORTAL, opens(main, paid, R.id.btnviewreceipt));
        View owing = fees.getAdapter().getView(1, null, fees);
        assertEquals("21000", text(owing, R.id.txtpayablefees));
        assertEquals(View.VISIBLE, owing.findViewById(R.id.btngotourl).getVisibility());
        assertEquals(PORTAL, opens(main, owing, R.id.btngotourl));
    }

    @Test
    public void otherFeesOfferPaymentOnlyWhereFeesAreDue() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView fees = open(main, R.id.menu_otherfees);

        assertEquals(2, fees.getAdapter().getCount());
        // Row 0, Exam fees, is due and has a pay button; row 1 is not due and hides it.
        View due = fees.getAdapter().getView(0, null, fees);
        assertEquals("Exam fees", text(due, R.id.txtdescription));
        assertEquals(PORTAL, opens(main, due, R.id.btngotourl));
        assertEquals(View.GONE, fees.getAdapter().getView(1, null, fees).findViewById(R.id.btngotourl).getVisibility());
    }

    // the second row, drawn in the view that the first row gave up when the list scrolled
    private static View recycled(ListView fees) {
        // The view built for position 0 is passed back as the convertView for position 1, the way
        // a ListView reuses rows while scrolling.
        return fees.getAdapter().getView(1, fees.getAdapter().getView(0, null, fees), fees);
    }

    @Test
    public void aRecycledRowShowsItsOwnFees() {
        MainActivity main = signIn("S1001", "alpha123");
        View row = recycled(open(main, R.id.menu_fees));
        assertEquals("T.E.", text(row, R.id.txtstudclass));
        assertEquals("38000", text(row, R.id.txtbalance));
        // The reused row must have a white background, so any background set for row 0 has to be
        // reset.
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btngotourl).getVisibility());

        row = recycled(open(main, R.id.menu_hostelfees));
        assertEquals("21000", text(row, R.id.txtpayablefees));
        // Row 0's button state must not carry over; a row that owes money must show its button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btngotourl).getVisibility());

        row = recycled(open(main, R.id.menu_otherfees));
        assertEquals("Library fine", text(row, R.id.txtdescription));
        // Row 0 of other fees shows its button, so this checks that visibility is also set back to
        // GONE when a reused row needs it.
        assertEquals(View.GONE, row.findViewById(R.id.btngotourl).getVisibility());
    }
}
