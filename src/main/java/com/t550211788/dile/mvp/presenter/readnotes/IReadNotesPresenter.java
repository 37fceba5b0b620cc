/*
 * Declares one request: load the read-notes list for a given page.
 */
package com.t550211788.dile.mvp.presenter.readnotes;

public interface IReadNotesPresenter {
    void getLateRead(String page);
}
