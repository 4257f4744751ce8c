package com.ixmezo.photoblender;

import android.view.View;

        /**
         * Each click creates a new vignette filter, applies it, then redraws the preview.
         */
        class EffectsVignetteListener implements View.OnClickListener {
            final EffectsActivity activity;

            EffectsVignetteListener(EffectsActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.VIGNETTE));
                activity.gpuImageView.requestRender();
            }
        }
