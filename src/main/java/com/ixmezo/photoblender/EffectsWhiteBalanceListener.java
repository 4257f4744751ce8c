package com.ixmezo.photoblender;

import android.view.View;

        /**
         * Each click creates a new white balance filter, applies it, then redraws the
         * preview.
         */
        class EffectsWhiteBalanceListener implements View.OnClickListener {
            final EffectsActivity activity;

            EffectsWhiteBalanceListener(EffectsActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.WHITE_BALANCE));
                activity.gpuImageView.requestRender();
            }
        }
