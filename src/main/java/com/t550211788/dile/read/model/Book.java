/*
 * Book record parsed from JSON and Serializable, so it can be passed through Java serialization.
 * Most members are plain field accessors. getAlbum_id falls back to the numeric id and normalizes
 * numeric text, and getTags_name replaces a missing list with an empty one. id has a setter but no
 * getter, so outside code sees its value only through getAlbum_id.
 */
package com.t550211788.dile.read.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.t550211788.dile.utils.illegaljson.IllegalJsonDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the adapter is set on the class, Gson uses IllegalJsonDeserializer whenever it reads a
 * Book, including books nested in lists or other models.
 */
@JsonAdapter(value = IllegalJsonDeserializer.class)
public class Book implements Serializable {

    /**
     * Read by getAlbum_id when album_id is null. It stays 0 unless set, which gives "0".
     */
    private int id;//书籍Id
    private String album_name;
    private String img;
    private String quality_name;
    private String album_info;
    private String words_num;//更新多少字
    private int zj_id;
    private String new_chapter;
    private int new_chapter_id;
    private String author;
    private String uptime;
    private String state_name;
    /**
     * May be null after parsing. Read it through getTags_name, which substitutes an empty list.
     */
    private List<String> tags_name;
    private int quality_id;
    private int late_id;//最新章节id
    private String late_chapter;//最新章节的名字
    private String chapter_name;//第几章
    private int status;
    private int createtime;
    private int cate_id;
    private int auid;
    private int state_id;
    /**
     * Its getter returns null when the list is absent, unlike getTags_name. Serializing a Book
     * also writes this list, so every element must be Serializable or writeObject throws
     * NotSerializableException.
     */
    private List<SectionBean> chapterList;
    private String state;
    private int read_page;
    private int fans_rec;
    private int fans_yp;
    private int fans_ds;
    private int uid;
    private int spend_id;
    private int p_cate_id;
    /**
     * Filled from the album_id key, or album when only that key is present. It is kept as text so
     * getAlbum_id can normalize values like "15.0".
     */
    @SerializedName(value = "album_id", alternate = {"album"})
    private String album_id;
    private int cid;
    private String cate_name;
    private String son_cate_name;
    /**
     * Both this field and update_time are typed Object and take whatever value arrives, so callers
     * must check the runtime type before casting. Whatever they hold must also be Serializable for
     * a Book to serialize.
     */
    private Object newest_chapter;
    private Object update_time;

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFans_rec() {
        return fans_rec;
    }

    public void setFans_rec(int fans_rec) {
        this.fans_rec = fans_rec;
    }

    public int getFans_yp() {
        return fans_yp;
    }

    public void setFans_yp(int fans_yp) {
        this.fans_yp = fans_yp;
    }

    public int getFans_ds() {
        return fans_ds;
    }

    public void setFans_ds(int fans_ds) {
        this.fans_ds = fans_ds;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public int getQuality_id() {
        return quality_id;
    }

    public void setQuality_id(int quality_id) {
        this.quality_id = quality_id;
    }

    public String getAlbum_info() {
        return album_info;
    }

    public void setAlbum_info(String album_info) {
        this.album_info = album_info;
    }

    public String getWords_num() {
        return words_num;
    }

    public void setWords_num(String words_num) {
        this.words_num = words_num;
    }

    public int getZj_id() {
        return zj_id;
    }

    public void setZj_id(int zj_id) {
        this.zj_id = zj_id;
    }

    public String getNew_chapter() {
        return new_chapter;
    }

    public void setNew_chapter(String new_chapter) {
        this.new_chapter = new_chapter;
    }

    public int getAuid() {
        return auid;
    }

    public void setAuid(int auid) {
        this.auid = auid;
    }

    public int getP_cate_id() {
        return p_cate_id;
    }

    public void setP_cate_id(int p_cate_id) {
        this.p_cate_id = p_cate_id;
    }

    public String getAlbum_id() {
        // A null album_id with id 7 yields "7". The field stays null, so the fallback runs again
        // on every call and reflects later setId calls.
        if (album_id == null) {
            return id + "";
        }
        // Parsing through Double turns "15.0" into "15" and "1e2" into "100", and stores the
        // result back. Non-numeric text throws, is caught, and is returned unchanged.
        try {
            album_id = Double.valueOf(album_id).intValue() + "";
        } catch (Exception e) {

        }
        return album_id;
    }

    /**
     * Stores the text as given. Normalization happens only on the next getAlbum_id call.
     */
    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public int getNew_chapter_id() {
        return new_chapter_id;
    }

    public void setNew_chapter_id(int new_chapter_id) {
        this.new_chapter_id = new_chapter_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getSon_cate_name() {
        return son_cate_name;
    }

    public void setSon_cate_name(String son_cate_name) {
        this.son_cate_name = son_cate_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCate_name() {
        return cate_name;
    }

    public List<String> getTags_name() {
        // Creates and stores the list on the first call with no tags. Later calls return that same
        // list, so items added to it stay on the book.
        if (tags_name == null) {
            tags_name = new ArrayList<>();
        }
        return tags_name;
    }

    public void setTags_name(List<String> tags_name) {
        this.tags_name = tags_name;
    }

    public String getQuality_name() {
        return quality_name;
    }

    public void setQuality_name(String quality_name) {
        this.quality_name = quality_name;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getLate_id() {
        return late_id;
    }

    public void setLate_id(int late_id) {
        this.late_id = late_id;
    }

    public String getLate_chapter() {
        return late_chapter;
    }

    public void setLate_chapter(String late_chapter) {
        this.late_chapter = late_chapter;
    }

    public List<SectionBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<SectionBean> chapterList) {
        this.chapterList = chapterList;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getSpend_id() {
        return spend_id;
    }

    public void setSpend_id(int spend_id) {
        this.spend_id = spend_id;
    }

    public int getRead_page() {
        return read_page;
    }

    public void setRead_page(int read_page) {
        this.read_page = read_page;
    }

    public Object getNewest_chapter() {
        return newest_chapter;
    }

    public void setNewest_chapter(Object newest_chapter) {
        this.newest_chapter = newest_chapter;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    /**
     * This is the only write access to id. Its value surfaces through getAlbum_id whenever
     * album_id is null.
     */
    public void setId(int int_id) {
        this.id = int_id;
    }

}
