/*
 * Abstract BaseFragment subtype with no members, extended by MGMSecondFragment.
 */
package com.quarerio.www.ui.ui.found;

import com.quarerio.www.ui.fragment.BaseFragment;

public abstract class MGMItemFragment extends BaseFragment {
}
