package com.eltalin.postman.fragment;

import com.eltalin.bdsh.postman.fragment.NewMineFragment;

/**
 * "Mine" tab of the V2 screens for page style "2": the same page as NewMineFragment
 * (ButterKnife falls back to NewMineFragment_ViewBinding).
 */
public class MineFragmentV2 extends NewMineFragment {
}
