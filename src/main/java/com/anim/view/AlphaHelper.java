package com.anim.view;

import android.view.View;

public class AlphaHelper {
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
