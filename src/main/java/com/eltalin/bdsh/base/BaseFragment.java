package com.eltalin.bdsh.base;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's support fragments (they are placed in FragmentPagerAdapters).
 */
public class BaseFragment extends Fragment {
}
