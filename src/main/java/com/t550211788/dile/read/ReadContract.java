package com.t550211788.dile.read;

import com.t550211788.dile.read.model.SectionBean;

import java.util.List;

/**
 * The reader and its presenter: the presenter fetches the chapter list and the chapters' text, the
 * reader shows them.
 */
public interface ReadContract {
    interface View {
        void showCategory(List<SectionBean> sectionBeans);

        void finishChapter();

        void errorChapter();

        void showError();

        void complete();
    }

    interface Presenter extends BaseMVPActivity.Presenter<View> {
        void loadCategory(String bookId, String secId);

        void loadChapter(String bookId, List<TxtChapter> bookChapters);

        void saveRead(String bookId, String secId, String progress);
    }
}
