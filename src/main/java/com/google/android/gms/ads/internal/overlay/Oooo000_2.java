/*
 * Records an ad web view's layout params, context, parent group and position in that group, then
 * takes it out of the parent and calls o0OoOo0(true) on it.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.ha0;

@com.google.android.gms.common.util.o000000O_2
public final class Oooo000_2 {
    public final Context OooO0Oo;
    public final ViewGroup.LayoutParams OooO0O0;
    public final ViewGroup OooO0OO;
    public final int OooO00o;

    // Detaches the web view from its parent, remembering where it was placed.
    public Oooo000_2(ha0 adWebView) throws OooOo00_2 {
        this.OooO0O0 = adWebView.getLayoutParams();
        ViewParent viewParent = adWebView.getParent();
        this.OooO0Oo = adWebView.zzE();
        // A missing or non-ViewGroup parent throws OooOo00_2 before the view is removed, so the
        // view stays where it was.
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            throw new OooOo00_2("Could not get the parent of the WebView for an overlay.");
        }
        this.OooO0OO = (ViewGroup) viewParent;
        // The index has to be read before removeView, because after removal indexOfChild returns
        // -1.
        this.OooO00o = this.OooO0OO.indexOfChild(adWebView.zzF());
        this.OooO0OO.removeView(adWebView.zzF());
        adWebView.o0OoOo0(true);
    }
}
