package com.t550211788.dile.mvp.presenter.bookcontent;

/**
 * Parameter names in this interface often differ from those in BookContentPresenter; call sites
 * bind by position, so follow the implementation's order.
 */
public interface IBookContentPresenter {
    /*获取小说详情*/

    /**
     * @param albutId 小说id
     */
    public void bookIndex(String albutId);

    /*给作者评论点赞*/
    void isLikes(String userId, String id);

    /*获取书籍介绍*/

    /**
     * @param albutId 小说id
     */
    void getBookIndex(String albutId);

    /**
     * The implementation forwards this id unchanged to gold_comment.
     */
    void gold_comment(String novelId);

    /*赠送礼物列表*/
    public void getGifs();

    void getCoin(String userId);

    /*赠送月票*/
    void giveMonthticket(String userId, String loginToken, String novelId);

    /*赠送日票*/
    void giveDayticket(String userId, String loginToken, String novelId);

    /**
     * The implementation treats these as (id, userId, loginToken, conType).
     */
    void getTicketList(String novelId, String page, String size, String type);

    /*专辑打赏*/
    void albumReward(String userId, String goodsId, String loginToken);

    /*评论列表*/
    void forumList(String userId, String loginToken, String novelId, String type);

    /*订阅客户*/

    /**
     * @param userId    用户ID
     * @param loginToken 登录token
     * @param novelId   小说id
     */
    void fansList(String userId, String loginToken, String novelId);

    /*热门推荐*/
    public void hotRecommend();

    /*其他书籍*/

    /**
     * @param novelId 小说id
     */
    void authorOther(String novelId);

    /*点赞、点踩*/
    void addLikes(String isTrample);

    /*发布评论*/
    void addComment(String userId, String loginToken, String novelId, String isTrample);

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
     * @param albutId  小说id
     */
    void buyChapter(String albutId, String chapter);

    /*判断已订阅*/

    /**
     * @param userId    用户id
     * @param loginToken 用户token
     * @param novelId   小说id
     */
    void contentRequire(String userId, String loginToken, String novelId);
}
