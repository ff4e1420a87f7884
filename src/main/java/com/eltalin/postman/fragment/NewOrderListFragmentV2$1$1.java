package com.eltalin.postman.fragment;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Dialog button listener that closes the dialog and grabs the order with status 0 and an empty
 * company id.
 */
class NewOrderListFragmentV2$1$1
  implements PromptButtonListener
{
  final NewOrderListFragmentV2$1 outer;
  final PromptDialog infoDialog;
  final String orderNo;

  NewOrderListFragmentV2$1$1(NewOrderListFragmentV2$1 outer, PromptDialog infoDialog, String orderNo)
  {
    this.outer = outer;
    this.infoDialog = infoDialog;
    this.orderNo = orderNo;
  }

  @Override
  public void onClick(PromptButton button)
  {
    infoDialog.dismiss();
    // The empty company id matches the grab used outside custom system type "1".
    outer.this$0.grabOrder(orderNo, 0, "");
  }
}
