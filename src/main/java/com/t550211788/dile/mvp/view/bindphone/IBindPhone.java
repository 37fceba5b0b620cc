/*
 * View callbacks for phone binding: the code-request reply as Object, the bind result as
 * BindPhoneBean.
 */
package com.t550211788.dile.mvp.view.bindphone;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.model.bindphone.BindPhoneBean;

public interface IBindPhone extends BaseView {
    void getCodeSuccess(Object data);

    void bindPhone(BindPhoneBean bindPhoneBean);
}
