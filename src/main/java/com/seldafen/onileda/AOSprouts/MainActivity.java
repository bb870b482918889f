/*
 * Opens the game with a single AnimationView, built on the activity, as its whole content.
 */
package com.seldafen.onileda.AOSprouts;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new AnimationView(this));
    }
}
