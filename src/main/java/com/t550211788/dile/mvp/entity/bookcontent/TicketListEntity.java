/*
 * Two levels share the name data. The outer DataBeanX holds the ticket counts and an inner list,
 * also called data, of DataBean rows with nickname, avatar and count. Read the rows as
 * getData().getData(); either level may be null when its key is absent.
 */
package com.t550211788.dile.mvp.entity.bookcontent;

import java.util.List;

/**
 * A book's recommendation tickets and the reader's.
 */
public class TicketListEntity {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * album_ticket, user_ticket and prev_ticket are plain ints with no relation between them
         * enforced here; each reads as 0 when absent.
         */
        private int album_ticket;
        private int user_ticket;
        private int prev_ticket;
        private List<DataBean> data;

        public int getAlbum_ticket() {
            return album_ticket;
        }

        public int getUser_ticket() {
            return user_ticket;
        }

        public int getPrev_ticket() {
            return prev_ticket;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String nickname;
            private String img;
            private int count;

            public String getNickname() {
                return nickname;
            }

            public String getImg() {
                return img;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
