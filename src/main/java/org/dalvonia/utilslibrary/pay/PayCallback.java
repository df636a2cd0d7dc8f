/*
 * PayManager reports each payment attempt, paid or failed, here as one BasesClientParam.
 */
package org.dalvonia.utilslibrary.pay;

import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;

public interface PayCallback {
  void onPayResult(BasesClientParam param);
}
