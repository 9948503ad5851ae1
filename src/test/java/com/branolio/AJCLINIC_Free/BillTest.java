/*
 * Checks that a bill and an operation cannot be deleted while a bill-operation line still refers
 * to them. The test builds a bill for patient 7, an operation, a line joining the two, the line's
 * operation-name row and a staff row. DltOprtn and DltBill must return 0 while those rows exist.
 * After the staff row, the name row and the line are removed in that order, both deletes must
 * return 1.
 */
package com.branolio.AJCLINIC_Free;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Billing records, deletes guarded by use. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // crtTbls runs before each test so the bill tables exist in the Robolectric application's
        // database.
        SQLCode.crtTbls(ctx);
    }

    @Test
    public void billAndOperationInUseAreKeptUntilTheirLinesAreGone() {
        int bill = Bill.insBill("2024-01-02 10:00:00", 7, ctx);
        int opr = Bill.insOprtn("suture", 0, ctx);
        int bo = Bill.insBillOpr(bill, "2024-01-02 10:00:00", "2024-01-02 11:00:00", 10.0, ctx);
        Bill.insBillOprNm(bo, opr, 10.0, ctx);
        int bos = Bill.insBillOprStf(bo, Bill.insStaffM("dr", 0, ctx), 0, 2.0, ctx);

        assertEquals(1, (int) Bill.GetBillOprStfCntBillID(bill, ctx));
        assertEquals(bo, (int) Bill.GetBillOprID(bill, opr, ctx));
        // Both deletes return 0 here because line bo still refers to the bill and the operation,
        // and GetOprNm still finds "suture".
        assertEquals(0, (int) Bill.DltOprtn(opr, ctx));
        assertEquals(0, (int) Bill.DltBill(bill, ctx));
        assertEquals("suture", Bill.GetOprNm(opr, ctx));

        Bill.DltBillOprStf(bos, ctx);
        Bill.DltBillOprNm(bo, ctx);
        assertEquals(1, (int) Bill.DltBillOpr(bo, ctx));
        assertEquals(1, (int) Bill.DltOprtn(opr, ctx));
        assertEquals(1, (int) Bill.DltBill(bill, ctx));
        // Once the operation row is gone, GetOprNm returns an empty string rather than null, and
        // patient 7 has no bills left in the list.
        assertEquals("", Bill.GetOprNm(opr, ctx));
        Cursor c = Bill.GetBillofPntIDLst(7, ctx);
        assertEquals(0, c.getCount());
        c.close();
    }
}
