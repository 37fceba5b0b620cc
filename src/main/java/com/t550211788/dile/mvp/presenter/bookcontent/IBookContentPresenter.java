package com.t550211788.dile.mvp.presenter.bookcontent;

public interface IBookContentPresenter {
    /*获取小说详情*/

    /**
     * @param novelId 小说id
     */
    public void bookIndex(String novelId);

    /*给作者评论点赞*/
    void isLikes(String userId, String id);

    /*获取书籍介绍*/

    /**
     * @param novelId 小说id
     */
    void getBookIndex(String novelId);

    /**
     * The implementation forwards this uid unchanged to gold_comment.
     */
    void gold_comment(String uid);

    /*赠送礼物列表*/
    public void getGifs();

    void getCoin(String uid);

    /*赠送月票*/
    void giveMonthticket(String novelId, String ticket, String uid);

    /*赠送日票*/
    void giveDayticket(String novelId, String ticket, String uid);

    void getTicketList(String uid, String novelId, String limit, String page);

    /*专辑打赏*/
    void albumReward(String novelId, String coin, String giftType);

    /*评论列表*/
    void forumList(String uid, String novelId, String limit, String page);

    /*订阅客户*/

    /**
     * @param novelId   小说id
     */
    void fansList(String novelId, String limit, String page);

    /*热门推荐*/
    public void hotRecommend();

    /*其他书籍*/

    /**
     * @param novelId 小说id
     */
    void authorOther(String novelId);

    /*点赞、点踩*/
    void addLikes(String id);

    /*发布评论*/
    void addComment(String novelId, String toId, String toUid, String content);

    /*所有订阅粉丝*/

    /**
     * @param id 小说id
     */
    void allFans(String id);

    /*加入书架*/

    /**
     * @param novelId 小说id
     */
    void addBookShelf(String novelId);

    /*判断是否已购买章节*/

    /**
     * @param novelId  小说id
     */
    void buyChapter(String novelId, String chapterId);

    /*判断已订阅*/

    /**
     * @param novelId   小说id
     */
    void contentRequire(String contents, String novelId, String dsyb);
}
