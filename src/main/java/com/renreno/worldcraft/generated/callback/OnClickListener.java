/*
 * Adapts a View click into a call on a Listener, passing along the integer source id fixed at
 * construction, so one Listener serving several views can tell which one was clicked.
 */
package com.renreno.worldcraft.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final com.renreno.worldcraft.generated.callback.OnClickListener.Listener mListener;
    final int mSourceId;
    public OnClickListener(com.renreno.worldcraft.generated.callback.OnClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
