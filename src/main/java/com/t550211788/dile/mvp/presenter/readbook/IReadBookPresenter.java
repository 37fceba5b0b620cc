/*
 * Declares the reader's request for one section of a novel, by novel id and section id.
 */
package com.t550211788.dile.mvp.presenter.readbook;

public interface IReadBookPresenter {

    void getBookContent(String novel_id, String section_id);

}
