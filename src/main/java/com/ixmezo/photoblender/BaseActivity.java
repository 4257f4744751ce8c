package com.ixmezo.photoblender;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the screens that sign in, post or show the signed-in user: a progress dialog pair and
 * a hook to refresh the sign-in state.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String PROGRESS_TAG = "progress_dialog";

    public void showProgressDialog(String message) {
        hideProgressDialog();
        ProgressDialogFragment.newInstance(message)
                .show(getSupportFragmentManager(), PROGRESS_TAG);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void hideProgressDialog() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(PROGRESS_TAG);
        if (dialog instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Called before the header shows a signed-in user. The sign-in service itself keeps the current
     * user (FirebaseAuth.getCurrentUser), so this screen caches nothing.
     */
    public void refreshLoginState() {
    }
}
