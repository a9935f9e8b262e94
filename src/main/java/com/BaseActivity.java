package com;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Superclass of the app's activities: the action bar of their window under the name they call.
 */
public class BaseActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
