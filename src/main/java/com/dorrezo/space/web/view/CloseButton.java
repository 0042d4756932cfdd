/*
 * Builds a text view showing a white X on dark gray and routes clicks to one optional listener.
 * Setting a listener replaces the earlier one, and while the listener is null, clicks do nothing.
 */
package com.dorrezo.space.web.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The page's close control: a dark square with an X.
 */
public class CloseButton extends TextView {
    private OnCloseBtnClickListener listener;

    public CloseButton(Context context) {
        super(context);
        setText("X");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        // The lambda reads the field on each click, so a listener set after construction still
        // takes effect.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseBtnClick();
            }
        });
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnCloseBtnClickListener {
        void onCloseBtnClick();
    }
}
