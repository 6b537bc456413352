package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner (see TTAdSdk): render() answers later with a plain amber
 * placeholder view of the slot's size.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The placeholder does not rotate.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Renders no ad content, unlike the SDK: a plain block whose height is the slot's express
     * height times density, so 50 at density 2 gives 100 pixels.
     */
    public void render() {
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                View view = new View(context);
                view.setBackgroundColor(0xFFFFA000);
                float density = context.getResources().getDisplayMetrics().density;
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (slot.getExpressHeight() * density)));
                if (listener != null) {
                    listener.onRenderSuccess(view, slot.getExpressWidth(), slot.getExpressHeight());
                }
            }
        });
    }
}
