// Replacement for FragmentNavigator: adds, shows and hides the adapter's fragments by position in one
// container, with FragmentManager transactions under the adapter's tags, and remembers the current position.
package com.aspsine.fragmentnavigator;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentNavigator {
    private final FragmentManager fragmentManager;
    private final FragmentNavigatorAdapter adapter;
    private final int containerViewId;
    private int defaultPosition;
    private int currentPosition = -1;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
    }

    // On a restart the FragmentManager has brought the fragments back: the one not hidden is current.
    public void onCreate(Bundle savedInstanceState) {
        currentPosition = defaultPosition;
        if (savedInstanceState == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(adapter.getTag(i));
            if (fragment != null && !fragment.isHidden()) currentPosition = i;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // Shows the fragment at position, a new one if none is there yet or reset is true, and hides the others.
    public void showFragment(int position, boolean reset, boolean allowingStateLoss) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment shown = fragmentManager.findFragmentByTag(adapter.getTag(position));
        if (shown != null && reset) {
            transaction.remove(shown);
            shown = null;
        }
        if (shown == null) {
            transaction.add(containerViewId, adapter.onCreateFragment(position), adapter.getTag(position));
        } else {
            transaction.show(shown);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment other = fragmentManager.findFragmentByTag(adapter.getTag(i));
            if (i != position && other != null) transaction.hide(other);
        }
        if (allowingStateLoss) transaction.commitAllowingStateLoss(); else transaction.commit();
        fragmentManager.executePendingTransactions();
        currentPosition = position;
    }
}
