/*
 * Dismisses the helper's dialog only if it exists and is showing, then clears the reference so a
 * later run finds null; an exception from dismissal is only printed.
 */
package com.ixmezo.photoblender;

        class DismissDialogTask implements Runnable {
            final ActionDialogHelper owner;

            DismissDialogTask(ActionDialogHelper owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                try {
                    if (owner.dialog != null && owner.dialog.isShowing()) {
                        owner.dialog.dismiss();
                        owner.dialog = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
