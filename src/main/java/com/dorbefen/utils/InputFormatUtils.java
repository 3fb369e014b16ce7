/*
 * Attaches text watchers to an EditText, each method choosing one watcher class and passing it the
 * views it needs, such as a clear button or a label.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class InputFormatUtils {
    protected static boolean isEnabled=false;

    /**
     * addTextChangedListener adds rather than replaces, so calling any of these methods twice on
     * one field registers two watchers that both run on each edit.
     */
    public static void getStyle(EditText mTel, ImageView mClearButton){
        mTel.addTextChangedListener(new PhoneFormatWatcher(mClearButton,mTel));
    }
    public static void getPassWordStyle(EditText mTel, ImageView mClearButton){
        mTel.addTextChangedListener(new ClearButtonWatcher(mClearButton,mTel));
    }

    public static void getStylesView(EditText mTel,TextView tv,ImageView mClearButton, Context context){
        mTel.addTextChangedListener(new PhoneInputWatcher(tv, context, mClearButton, mTel));
    }

    public static void bankCardNumAddSpace(EditText mTel){
        mTel.addTextChangedListener(new BankCardTextWatcher(mTel));
    }


    public static void phoneNumAddSpace(EditText mTel){
        mTel.addTextChangedListener(new PhoneNumberTextWatcher(mTel));
    }


}
