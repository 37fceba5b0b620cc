/*
 * Wraps BookItemAdapter in a RecyclerView with a four-span GridLayoutManager and gives it items of
 * several types. The test then measures and lays out the list by hand, so that view holders exist
 * for each position. It reads the texts back through findViewHolderForAdapterPosition. The test
 * registers itself on the default EventBus only around the click on the section's more view, so
 * posted holds the one message that click sends.
 */
package com.t550211788.dile.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.t550211788.dile.R;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.read.model.Book;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookItemAdapterTest {
    /**
     * onEvent sets this field; if no message arrives it stays null, and the final asserts throw.
     */
    private EventMessage posted;

    @Subscribe
    public void onEvent(EventMessage message) {
        posted = message;
    }

    @Test
    public void eachItemTypeShowsItsContentAndASectionOffersItsRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty row array gives a section that has only its title.
        IndexBean.ChapterBean section = new Gson().fromJson("{\"title\":\"精选频道\",\"row\":[]}", IndexBean.ChapterBean.class);
        Book book = new Gson().fromJson("{\"album_name\":\"山海行记\",\"album_info\":\"少年出山\",\"author\":\"青木\"}", Book.class);
        List<BookMultipleItem> data = new ArrayList<>();
        // The second argument is the span size: the lookup below returns 4 for this section and 1
        // for the type 2 book.
        data.add(new BookMultipleItem(1, 4, section));
        data.add(new BookMultipleItem(2, 1, book));
        data.add(new BookMultipleItem(9, 4, book));
        data.add(new BookMultipleItem(5, 4, Collections.singletonMap("title", "我的书架")));

        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 4);
        list.setLayoutManager(grid);
        BookItemAdapter adapter = new BookItemAdapter(data);
        // The lookup reads each item's own span size, so a section fills the row of four while the
        // type 2 book takes one cell.
        adapter.setSpanSizeLookup((manager, position) -> data.get(position).getSpanSize());
        adapter.bindToRecyclerView(list);
        activity.setContentView(list);
        // Measuring and laying out by hand binds the visible positions at once, without waiting
        // for a layout pass.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        // The same book sits at positions 1 and 2 under different types; the checks read its name
        // from one row and its info from the other.
        assertEquals("山海行记", text(list, 1, R.id.tv_name));
        assertEquals("少年出山", text(list, 2, R.id.tv_info));
        assertEquals("我的书架", text(list, 3, R.id.tv_title));

        // Subscribe methods deliver on the posting thread by default, so the click sets posted
        // before unregister runs, and the test object doesn't stay subscribed afterwards.
        EventBus.getDefault().register(this);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(EventConstant.REFRESH_BOOK, posted.getContentType());
        assertEquals("精选频道", posted.getMessage());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
