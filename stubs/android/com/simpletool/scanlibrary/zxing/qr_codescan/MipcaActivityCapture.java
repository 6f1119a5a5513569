package com.simpletool.scanlibrary.zxing.qr_codescan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the QR code scanner of a scan library that can't be had here: it only shows that
 * the scanner was opened. There is no camera or decoder behind it.
 */
public class MipcaActivityCapture extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("扫一扫 (stand-in scanner)");
        setContentView(text);
    }
}
