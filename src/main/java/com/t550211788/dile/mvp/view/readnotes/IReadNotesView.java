/*
 * View contract through which a presenter delivers the loaded ReadNotesModel to its screen.
 */
package com.t550211788.dile.mvp.view.readnotes;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.ReadNotesModel;

public interface IReadNotesView extends BaseView {
    void getReadNotesSuccess(ReadNotesModel readNotesModel);
}
