package com.a.a.e;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.a.a.j_2;

import java.util.HashSet;

/**
 * The no-arg constructor is the one the framework uses to recreate the fragment, so a recreated
 * instance gets a fresh a_2.
 */
public class n extends Fragment {

    private final a_2 lifecycle;

    private j_2 requestManager;

    private final l treeNode = new EmptyTreeNode();

    private n parentFragment;

    private final HashSet<n> childFragments = new HashSet<n>();

    private class EmptyTreeNode implements l {
    }

    public n() {
        this(new a_2());
    }

    /**
     * Fragments are expected to have only the no-arg constructor. This injecting one is kept by
     * suppressing that lint check.
     */
    @SuppressLint("ValidFragment")
    public n(a_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    private void addChildFragment(n child) {
        childFragments.add(child);
    }

    private void removeChildFragment(n child) {
        childFragments.remove(child);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers this fragment as a child of the one found for the hosting activity
        parentFragment = k.a().a(l().f());
        // The lookup can return this same instance, and skipping it keeps the fragment out of its
        // own child set.
        if (parentFragment != this) {
            parentFragment.addChildFragment(this);
        }
    }

    public void a(j_2 requestManager) {
        this.requestManager = requestManager;
    }

    public j_2 ad() {
        return requestManager;
    }

    public l ae() {
        return treeNode;
    }

    a_2 b() {
        return lifecycle;
    }

    @Override
    public void c() {
        super.c();
        // Clearing the parent makes a repeat call a no-op.
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);
            parentFragment = null;
        }
    }

    @Override
    public void d() {
        super.d();
        lifecycle.a();
    }

    @Override
    public void e() {
        super.e();
        lifecycle.b();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Null until a(...) is called.
        if (requestManager != null) {
            requestManager.a();
        }
    }

    @Override
    public void w() {
        super.w();
        lifecycle.c();
    }
}
