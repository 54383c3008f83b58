/*
 * Callbacks for left and right button clicks, each receiving the clicked View.
 */
package com.ralledor.novanephrosiscustomerapp.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);
    void clickRightButton(View view);
}
