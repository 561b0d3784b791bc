// Stand-in for Google+'s +1 button (the service is gone): a view that shows, as its description, the URL it was initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request code is ignored here.
     */
    public void initialize(String url, int activityRequestCode) {
        setContentDescription(url);
    }
}
