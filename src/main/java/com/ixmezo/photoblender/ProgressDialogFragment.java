/*
 * newInstance stores the title in the arguments and onCreateDialog reads it back as the message,
 * so the fragment must be created through newInstance. Cancelling is blocked on the fragment and
 * on the dialog itself, including touches outside it.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that shows an indeterminate, non-cancelable
 * {@link ProgressDialog} with the given title as its message.
 */
public class ProgressDialogFragment extends DialogFragment {

	public static ProgressDialogFragment newInstance(String title) {
		ProgressDialogFragment frag = new ProgressDialogFragment();
		frag.setCancelable(false);
		Bundle args = new Bundle();
		args.putString("title", title);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getArguments().getString("title"));
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
