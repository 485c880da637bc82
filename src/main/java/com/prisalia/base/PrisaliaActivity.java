/*
 * createIntent names the fragment class in an extra. onCreate instantiates that class, passing all
 * the intent's extras (the class name included) as arguments, and hands it to replaceFragment. The
 * fragment field then receives the key, back, result and permission callbacks, so those assume
 * onCreate has run.
 */
package com.prisalia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * The one activity of the SDK: it shows the DoFragment named in its intent, with the intent's
 * extras as the fragment's arguments, and passes the back key, activity results and permission
 * results that its fragment asked for through the activity on to it.
 */
public class PrisaliaActivity extends DoActivity {

    /**
     * The extra key that createIntent writes and onCreate reads.
     */
    static final String KEY_FRAGMENT = "PRISALIA_KEY_FRAGMENT";

    DoFragment fragment;

    public static Intent createIntent(Context context, Class<?> fragmentClass) {
        return new Intent(context, PrisaliaActivity.class).putExtra(KEY_FRAGMENT, fragmentClass.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment.instantiate builds the class by name through its no-argument constructor; the
        // class must be a DoFragment, or the cast fails.
        fragment = (DoFragment) Fragment.instantiate(this, getIntent().getStringExtra(KEY_FRAGMENT), getIntent().getExtras());
        replaceFragment(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the fragment; when the fragment returns false, and for
        // every other key, the activity's default handling runs.
        return keyCode == KeyEvent.KEYCODE_BACK && fragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The platform's default is not called, so back closes the screen only when the fragment's
        // chain finishes the activity.
        fragment.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes above 16 bits were started by the fragment itself and reached it through super.
        if (requestCode >> 16 == 0)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same rule as for activity results: a code of 65536 or more came from the fragment's own
        // request and super already delivered it, while smaller codes are passed on here.
        if (requestCode >> 16 == 0)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
