/*
 * Shows a list of system messages from a MessageModel passed in through showMessages, or leaves
 * the layout's 暂无消息 text when there are none. showMessages stores the model first and draws only
 * once the view exists. onViewCreated replays the stored model, so a model given before the view
 * is built is shown when it appears.
 */
package com.zalratec.dile.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t550211788.dile.R;
import com.t550211788.dile.mvp.entity.MessageModel;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 推送消息
 */
public class SystemCastFragment extends Fragment {
    /**
     * The last model given to showMessages, kept so that onViewCreated can draw it; null until
     * then.
     */
    private MessageModel messages;

    /**
     * Inflates the message layout only. It has no presenter; MineMessageActivity hands it the
     * messages.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showMessages(messages);
    }

    /** Lists each system message's title, content and time; with none, 暂无消息 stays. */
    public void showMessages(MessageModel messages) {
        this.messages = messages;
        View view = getView();
        // Before the view exists, or with no messages, storing the model is the only change.
        if (view == null || messages == null || messages.getData() == null || messages.getData().isEmpty()) {
            return;
        }
        view.findViewById(R.id.tv_noMessage).setVisibility(View.GONE);
        RecyclerView list = view.findViewById(R.id.rlv_message);
        // Each call sets a fresh layout manager and attaches a new adapter to the list, so the
        // latest model replaces what was shown.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        SlimAdapter.create().register(R.layout.item_message, new SlimInjector<MessageModel.DataBean>() {
            @Override
            public void onInject(MessageModel.DataBean data, IViewInjector injector) {
                injector.text(R.id.tv_messageTitle, data.getTitle())
                        .text(R.id.tv_messageContent, data.getContent())
                        .text(R.id.tv_messageTime, data.getTime());
            }
        }).attachTo(list).updateData(messages.getData());
    }
}
