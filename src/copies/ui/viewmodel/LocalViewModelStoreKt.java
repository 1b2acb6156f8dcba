/*
 * Provides a composition local for a view-model store owner and a lookup that reads it, with a
 * fallback that finds an owner from the current View.
 */
package ui.viewmodel;

import layout.c1_2;

import android.view.View;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.u0_2;

import d2.s0_2;

import q0.b0_2;
import q0.b_2;
import q0.r_2;

public abstract class LocalViewModelStoreKt {

    public static final b0_2 LocalViewModelStoreOwner = b_2.l(new c1_2(8));

    public static final u0_2 currentViewModelStoreOwner(r_2 composer) {
        u0_2 viewModelStoreOwner = (u0_2) composer.j(LocalViewModelStoreOwner);
        // Falls back to the owner attached to the current view when none is provided
        if (viewModelStoreOwner == null) {
            // Each branch calls Z with its own constant, and the single q(false) follows either
            // branch, so the calls stay paired.
            composer.Z(1260197608);
            viewModelStoreOwner = k0_2.f((View) composer.j(s0_2.f));
        } else {
            composer.Z(1260196492);
        }
        composer.q(false);
        return viewModelStoreOwner;
    }
}
