/*
 * Title-less dialog owned by Activity c that shows the lst_srch_rslt layout and sends both of its
 * buttons, btnu and btnc, to its own onClick, whose body is empty.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Custom class to show a popup alert
 */

public class CustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button btnu,btnc;

    public CustomDialogClass(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lst_srch_rslt);
        btnu = (Button) findViewById(R.id.btnu);
        btnc = (Button) findViewById(R.id.btnc);
        btnu.setOnClickListener(this);
        btnc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
