/*
 * Only getters expose the reply: new_chapter_list gives the groups, each group gives its name and
 * its chapters in arr, and each chapter gives an int id and a title.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * A book's chapter tree: groups of chapters.
 */
public class MysubscribeModel {
    private List<NewChapterListBean> new_chapter_list;

    public List<NewChapterListBean> getNew_chapter_list() {
        return new_chapter_list;
    }

    /**
     * No field here has a default value, so any list is null when the reply leaves its key out.
     */
    public static class NewChapterListBean {
        private String name;
        private List<ArrBean> arr;

        public String getName() {
            return name;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        public static class ArrBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
