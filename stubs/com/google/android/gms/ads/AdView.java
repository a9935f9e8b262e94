// Stand-in for the ad SDK's banner view (the SDK is neither served nor reachable): a solid colour,
// and the word "Ad" once a banner is requested with a(...).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.AdRequestSpec;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 204, 0));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    public void a(AdRequestSpec request) {
        setText("Ad");
    }
}
