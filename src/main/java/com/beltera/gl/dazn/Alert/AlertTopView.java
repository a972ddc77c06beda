/*
 * Builds a banner from a layout, fills it from the stored settings and lays it over the top of the
 * activity's content frame. The chained setters only store values. show() posts the real work to
 * the UI thread, where it removes the alert recorded in the static field, then inflates and adds
 * this one and records it. That static field is the only state shared across instances:
 * isShowing() reads it, hide() clears it, and the delayed timer checks it before hiding.
 */
package com.beltera.gl.dazn.Alert;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltera.gl.dazn.R;

/**
 * An alert shown across the top of an activity's window. create() and the setters only keep their
 * values, so they may be called from any thread; show() builds the view on the UI thread. One alert
 * shows at a time, and a new one replaces the one showing.
 */
public class AlertTopView {

    /**
     * The attached alert, or null; set by show()'s UI-thread runnable and cleared by hide().
     */
    private static AlertTopView showing;

    private final Activity activity;
    private int titleId;
    private int textId;
    private Typeface textTypeface;
    private Typeface titleTypeface;
    private long duration;
    private boolean iconHidden;
    private View.OnClickListener onClickListener;
    private int backgroundColorId = android.R.color.white;
    /**
     * Set each time show() runs; hide() uses it to find the parent to detach it from.
     */
    private View view;

    private AlertTopView(Activity activity) {
        this.activity = activity;
    }

    public static AlertTopView create(Activity activity) {
        return new AlertTopView(activity);
    }

    public AlertTopView setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public AlertTopView setText(int textId) {
        this.textId = textId;
        return this;
    }

    public AlertTopView setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
        return this;
    }

    public AlertTopView setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        return this;
    }

    /**
     * This alert has no buttons, so there is nothing to set the typeface on.
     */
    public AlertTopView setButtonTextType(Typeface typeface) {
        return this;
    }

    /**
     * The alert hides itself this many milliseconds after it shows.
     */
    public AlertTopView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AlertTopView hideIcon() {
        iconHidden = true;
        return this;
    }

    public AlertTopView setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public AlertTopView setBackgroundColorRes(int colorId) {
        backgroundColorId = colorId;
        return this;
    }

    public void show() {
        // An alert made with a null activity never shows and never touches the static state.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Returning before hide() leaves any alert already showing in place.
                if (content == null) {
                    return;
                }
                hide();
                // Passing content with attachToRoot false gives the root matching layout params
                // without adding it yet.
                view = activity.getLayoutInflater().inflate(R.layout.alert_top_view, content, false);
                view.setBackgroundColor(activity.getResources().getColor(backgroundColorId, null));
                view.findViewById(R.id.alert_icon).setVisibility(iconHidden ? View.GONE : View.VISIBLE);
                setText(R.id.alert_title, titleId, titleTypeface);
                setText(R.id.alert_text, textId, textTypeface);
                view.setOnClickListener(onClickListener);
                // Added last, so it draws over the screen's other children: full width, only as
                // tall as its content, pinned to the top.
                content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                showing = AlertTopView.this;
                // A duration of zero or less keeps the alert until hide() runs or another alert
                // replaces it; 10000 hides it ten seconds after it is added.
                if (duration > 0) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If a newer alert has replaced this one, the old timer finds another
                            // value here and leaves the newer alert alone.
                            if (showing == AlertTopView.this) {
                                hide();
                            }
                        }
                    }, duration);
                }
            }
        });
    }

    private void setText(int viewId, int textId, Typeface typeface) {
        TextView textView = view.findViewById(viewId);
        // An id of 0 keeps the layout's own text, and a null typeface keeps the layout's typeface.
        if (textId != 0) {
            textView.setText(textId);
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static boolean isShowing() {
        return showing != null;
    }

    /**
     * Removes the alert that is showing, if any. Call it on the UI thread.
     */
    public static void hide() {
        if (showing != null) {
            // A view no longer in a parent is skipped, but the field is still cleared.
            ViewGroup parent = (ViewGroup) showing.view.getParent();
            if (parent != null) {
                parent.removeView(showing.view);
            }
            showing = null;
        }
    }
}
