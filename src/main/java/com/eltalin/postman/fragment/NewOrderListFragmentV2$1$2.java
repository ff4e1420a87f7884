package com.eltalin.postman.fragment;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Dialog button listener that only closes the dialog and sends nothing to the server.
 */
class NewOrderListFragmentV2$1$2
  implements PromptButtonListener
{
  final NewOrderListFragmentV2$1 outer;
  final PromptDialog infoDialog;

  NewOrderListFragmentV2$1$2(NewOrderListFragmentV2$1 outer, PromptDialog infoDialog)
  {
    this.outer = outer;
    this.infoDialog = infoDialog;
  }

  @Override
  public void onClick(PromptButton button)
  {
    infoDialog.dismiss();
  }
}
