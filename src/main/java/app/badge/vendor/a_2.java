/*
 * Factory that builds GlideRequestManager instances, passing the image loader, lifecycle, tree
 * node and context straight through unchanged.
 */
package app.badge.vendor;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.GlideRequestManager;

public final class a_2 implements g.d.a.q.k_2.b_2 {
    @NonNull
    @Override
    public l_2 a(@NonNull c_2 imageLoader, @NonNull g.d.a.q.h_2 lifecycle, @NonNull g.d.a.q.l_2 requestManagerTreeNode, @NonNull Context context) {
        return new GlideRequestManager(imageLoader, lifecycle, requestManagerTreeNode, context);
    }
}
