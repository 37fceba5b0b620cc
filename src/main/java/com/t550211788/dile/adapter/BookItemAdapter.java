/*
 * Binds a mixed list of rows to views in two steps: the constructor ties each item type to a
 * layout, and convert fills that layout by casting the item's content to what its type carries.
 * Section titles post an EventBus message with their own title. Map titles leave their click to
 * the adapter's child-click listener. Book rows load their cover with Glide.
 */
package com.t550211788.dile.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t550211788.dile.R;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.read.model.Book;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * The multi-type book list of the home, classics, library and shelf screens:
 * 1 a home section's title with "换一换", which posts REFRESH_BOOK with the section's title;
 * 5 and 7 a title from a map ("title", and "hasMore" "1" for "更多");
 * 2 a book cell of the grid; 3, 22 and 9 a book row; 6 the shelf's "add a book" cell.
 */
public class BookItemAdapter extends BaseMultiItemQuickAdapter<BookMultipleItem, BaseViewHolder> {

    /**
     * Every type the list may hold must be registered here. A new type needs both a line here and
     * a case in convert. Several types share one layout and differ only in how convert fills it.
     */
    public BookItemAdapter(List<BookMultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_book_title);
        addItemType(5, R.layout.item_book_title);
        addItemType(7, R.layout.item_book_title);
        addItemType(2, R.layout.item_book_cell);
        addItemType(3, R.layout.item_book_row);
        addItemType(22, R.layout.item_book_row);
        addItemType(9, R.layout.item_book_row);
        addItemType(6, R.layout.item_book_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMultipleItem item) {
        // Content is cast by type, so an item whose content does not match its type throws
        // ClassCastException here. Type 6 and any unknown type go to default and bind nothing
        // beyond the inflated layout.
        switch (item.getItemType()) {
            case 1:
                final IndexBean.ChapterBean section = (IndexBean.ChapterBean) item.getContent();
                helper.setText(R.id.tv_title, section.getTitle());
                helper.setText(R.id.tv_more, "换一换");
                // The lambda captures the section bound at this position, so a recycled view gets
                // a new listener with the new title each time it is bound.
                helper.getView(R.id.tv_more).setOnClickListener(v ->
                        EventBus.getDefault().post(new EventMessage(EventConstant.REFRESH_BOOK, section.getTitle())));
                break;
            case 5:
            case 7:
                Map<?, ?> map = (Map<?, ?>) item.getContent();
                helper.setText(R.id.tv_title, String.valueOf(map.get("title")));
                // hasMore is compared to the string "1". For {"title":"X","hasMore":"1"} the label
                // is set; a missing key, another string or an Integer 1 leaves it empty.
                helper.setText(R.id.tv_more, "1".equals(map.get("hasMore")) ? "更多" : "");
                // This only registers the view for the adapter's OnItemChildClickListener; what a
                // click does is decided wherever that listener is set.
                helper.addOnClickListener(R.id.ll_title_handle);
                break;
            case 2:
            case 3:
            case 22:
            case 9:
                Book book = (Book) item.getContent();
                helper.setText(R.id.tv_name, book.getAlbum_name());
                // A grid cell (type 2) shows only the name and cover. Row types add the summary
                // and an "author · category · state" line, for example "A · B · C".
                if (item.getItemType() != 2) {
                    helper.setText(R.id.tv_info, book.getAlbum_info());
                    helper.setText(R.id.tv_author, book.getAuthor() + " · " + book.getCate_name() + " · " + book.getState_name());
                }
                Glide.with(helper.itemView.getContext()).load(book.getImg()).into((ImageView) helper.getView(R.id.iv_img));
                break;
            default:
                break;
        }
    }
}
