package com.ixmezo.photoblender;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Base of the screens that sign in, post or show the signed-in user: a progress dialog pair and
 * the current sign-in state.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String PROGRESS_TAG = "progress_dialog";

    /** The signed-in (non-anonymous) user, or null; set by refreshLoginState. */
    FirebaseUser currentUser;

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

    /** Reads the current account again from the sign-in service. */
    public void refreshLoginState() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        currentUser = (user != null && !user.isAnonymous()) ? user : null;
    }
}
