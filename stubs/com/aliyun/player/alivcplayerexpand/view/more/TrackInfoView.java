/*
 * Stand-in for the Aliyun player expand module's TrackInfoView: lists the tracks it is given as radio buttons,
 * checks the current one, and hands the one the user checks to OnDefinitionChangedListrener.
 */
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given tracks, and a generated radio id for each, in two parallel lists matched by
 * position. Call setTrackInfoLists before setCurrentTrackInfo. The checks that setCurrentTrackInfo
 * makes match tracks by type and index, and checkingFromCode hides them from the listener, so only
 * the user's checks reach it.
 */
public class TrackInfoView extends LinearLayout {

    public interface OnDefinitionChangedListrener {
        void onDefinitionChanged(TrackInfo trackInfo);
    }

    private final RadioGroup group;
    private final List<TrackInfo> tracks = new ArrayList<>();
    private final List<Integer> ids = new ArrayList<>();
    private OnDefinitionChangedListrener listener;
    private boolean checkingFromCode;

    public TrackInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6222222"));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("清晰度");
        title.setTextColor(Color.WHITE);
        addView(title);
        group = new RadioGroup(context);
        addView(group);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            int i = ids.indexOf(checkedId);
            if (!checkingFromCode && i >= 0 && listener != null) {
                listener.onDefinitionChanged(tracks.get(i));
            }
        });
    }

    public void setTrackInfoLists(List<TrackInfo> trackInfos) {
        tracks.clear();
        ids.clear();
        group.removeAllViews();
        if (trackInfos == null) {
            return;
        }
        for (TrackInfo track : trackInfos) {
            RadioButton radio = new RadioButton(getContext());
            int id = View.generateViewId();
            radio.setId(id);
            radio.setText(track.getDescription());
            radio.setTextColor(Color.WHITE);
            group.addView(radio);
            tracks.add(track);
            ids.add(id);
        }
    }

    /** Checks the listed track of the same type and index; null (no current track) checks none. */
    public void setCurrentTrackInfo(TrackInfo current) {
        checkingFromCode = true;
        group.clearCheck();
        if (current != null) {
            for (int i = 0; i < tracks.size(); i++) {
                TrackInfo track = tracks.get(i);
                if (track.getType() == current.getType() && track.getIndex() == current.getIndex()) {
                    group.check(ids.get(i));
                }
            }
        }
        checkingFromCode = false;
    }

    public void setOnDefinitionChangedListener(OnDefinitionChangedListrener listener) {
        this.listener = listener;
    }
}
