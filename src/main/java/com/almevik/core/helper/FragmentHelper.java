package com.almevik.core.helper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almevik.core.BaseFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Switches the screens of one activity inside the root container. A screen put on the back stack
 * is added over the current one, which keeps its views and state until Back pops back to it; a
 * screen switched without the back stack replaces what the container holds.
 */
public class FragmentHelper {
    private static int root;
    /**
     * The screen that each manager's last switch put in front. After Back it still names the
     * popped screen, which is how BaseActivity tells a return from the back stack.
     */
    private static final Map<FragmentManager, BaseFragment> switchedFragments = new WeakHashMap<>();

    private final FragmentManager fragmentManager;

    public FragmentHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static void setRoot(int containerId) {
        root = containerId;
    }

    public static int getRoot() {
        return root;
    }

    public static BaseFragment getCurrentFragment(FragmentManager fragmentManager) {
        return switchedFragments.get(fragmentManager);
    }

    public void switchFragment(BaseFragment fragment, boolean addToBackStack) {
        switchFragment(fragment, addToBackStack, !addToBackStack);
    }

    public void switchFragment(BaseFragment fragment, boolean addToBackStack, boolean shouldRemoveCurrent) {
        commit(fragmentManager, fragmentManager.beginTransaction(), fragment, addToBackStack, shouldRemoveCurrent);
    }

    public void switchFragment(BaseFragment fragment, int enter, int exit, int popEnter, int popExit,
                               boolean addToBackStack) {
        commit(fragmentManager, fragmentManager.beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit),
                fragment, addToBackStack, !addToBackStack);
    }

    /**
     * Empties the back stack of the given manager, then shows the fragment as its only screen.
     */
    public void startFragmentClearTop(FragmentManager manager, BaseFragment fragment) {
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        commit(manager, manager.beginTransaction(), fragment, false, true);
    }

    private void commit(FragmentManager manager, FragmentTransaction transaction, BaseFragment fragment,
                        boolean addToBackStack, boolean shouldRemoveCurrent) {
        String tag = fragment.getClass().getSimpleName();
        if (shouldRemoveCurrent) {
            transaction.replace(root, fragment, tag);
        } else {
            transaction.add(root, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        switchedFragments.put(manager, fragment);
    }
}
