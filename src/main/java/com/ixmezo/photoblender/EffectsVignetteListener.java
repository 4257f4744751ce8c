package com.ixmezo.photoblender;

import android.view.View;

        /**
         * Each click creates a new vignette filter, applies it, then refreshes the effects panel.
         */
        class EffectsVignetteListener implements View.OnClickListener {
            final EffectsActivity activity;

            EffectsVignetteListener(EffectsActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.applyEffect(FilterFactory.create(activity, FilterFactory.EffectType.VIGNETTE));
                activity.effectsPanel.refresh();
            }
        }
