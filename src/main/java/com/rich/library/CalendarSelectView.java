/*
 * A scrollable month-by-month date picker built on a 7-column RecyclerView grid. setCalendarRange2
 * rebuilds the flat items list: one full-width header per month, then blank cells and day cells.
 * It also moves the current selection onto the matching grid cells. Taps reach onDayClick, which
 * updates startTime/endTime under the single or range rules and rebinds every cell. Each cell then
 * redraws its own selected, in-range or disabled state from those two fields.
 */
package com.rich.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历选择控件：按月纵向排列，每月一个标题（OuterRecycleViewHolder）和按星期排好的日期格（InnerViewHolder）。
 * select_type 为 single 时只选一天，为 mult 时先选开始再选结束；只有 setCalendarRange2 给出的范围内的日期可选。
 * locate_position 为 true（默认）时，设置选中日期后列表滚到它所在的月份。
 */
public class CalendarSelectView extends FrameLayout {

    /**
     * Values read from the select_type attribute; any value other than SINGLE behaves as a range
     * selection.
     */
    public static final int SINGLE = 0;
    public static final int MULT = 1;

    /**
     * View types returned by getItemViewType, so that headers and day cells get separate holders.
     */
    private static final int TYPE_MONTH = 1;
    private static final int TYPE_DAY = 2;

    private final RecyclerView recycleView;
    private final GridLayoutManager layoutManager;
    private final CalendarAdapter adapter = new CalendarAdapter();
    /**
     * 日历列表：MonthTimeEntity 为月份标题，DayTimeEntity 为日期格
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Both are fixed at construction from XML attributes and cannot change afterwards.
     */
    private final int selectType;
    private final boolean locatePosition;

    /**
     * Null until setCalendarRange2 runs, and until then isSelectable rejects every cell.
     */
    private DayTimeEntity rangeStart;
    private DayTimeEntity rangeEnd;
    private DayTimeEntity today;
    /**
     * The current selection; when located these are the grid's own entities, so listPosition
     * points into items. endTime stays null in single mode and while a range is half chosen.
     */
    private DayTimeEntity startTime;
    private DayTimeEntity endTime;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarSelectView);
        selectType = a.getInt(R.styleable.CalendarSelectView_select_type, SINGLE);
        locatePosition = a.getBoolean(R.styleable.CalendarSelectView_locate_position, true);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.calendar_select_view_layout, this, true);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        // One column per weekday, Sunday first, matching the blank-cell padding computed in
        // setCalendarRange2.
        layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take the whole row, so every month's first day row starts on a fresh
                // line right after its header.
                return items.get(position) instanceof MonthTimeEntity ? 7 : 1;
            }
        });
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

        Calendar now = Calendar.getInstance();
        // Only the date is compared later (isSameDay), so the position fields are left at 0.
        today = new DayTimeEntity(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0);
        // 未设置时默认选中今天
        startTime = today;
    }

    /**
     * 设置可选的日期范围（含两端），并按范围内的月份重建日历
     */
    public void setCalendarRange2(Calendar start, Calendar end) {
        // Only year, month and day are kept, so the time of day in the passed Calendars has no
        // effect on the inclusive range check.
        rangeStart = new DayTimeEntity(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0);
        rangeEnd = new DayTimeEntity(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 0);
        items.clear();
        Calendar month = Calendar.getInstance();
        // Clearing first means no time fields from the current moment carry into the month walk;
        // only year, month and day 1 are set.
        month.clear();
        month.set(rangeStart.year, rangeStart.month, 1);
        int monthPosition = 0;
        // Walks from the start month to the end month inclusive; for example, a range from January
        // 15 to March 3 of the same year yields three month blocks. If end is before start, no
        // months are added.
        while (month.get(Calendar.YEAR) < rangeEnd.year
                || (month.get(Calendar.YEAR) == rangeEnd.year && month.get(Calendar.MONTH) <= rangeEnd.month)) {
            int year = month.get(Calendar.YEAR);
            int m = month.get(Calendar.MONTH);
            items.add(new MonthTimeEntity(year, m));
            // 周日在第一列：1 号之前补空白格
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < blanks; i++) {
                // Blank cells use day 0. listPosition is read before the add, so it equals the
                // index the cell is about to occupy.
                items.add(new DayTimeEntity(year, m, 0, items.size(), monthPosition));
            }
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                items.add(new DayTimeEntity(year, m, d, items.size(), monthPosition));
            }
            // Calendar carries December into January of the next year, so the loop crosses year
            // boundaries on its own.
            month.add(Calendar.MONTH, 1);
            monthPosition++;
        }
        // The old list is gone, so the selection is re-pointed at the new grid's cells to refresh
        // listPosition and monthPosition.
        startTime = locate(startTime);
        endTime = locate(endTime);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置选中的开始和结束日期（结束可为 null）
     */
    public void setStartEndTime(DayTimeEntity start, DayTimeEntity end) {
        startTime = locate(start);
        // In single mode any end date passed in is dropped.
        endTime = selectType == SINGLE ? null : locate(end);
        adapter.notifyDataSetChanged();
        // Position 0 is always the first month header, so there is nothing to scroll to there.
        if (locatePosition && startTime != null && startTime.listPosition > 0) {
            // 滚到所在月份的标题
            int position = startTime.listPosition;
            // Walks back from the day cell to its month header so that the whole month comes into
            // view, not just the row of the day.
            while (position > 0 && !(items.get(position) instanceof MonthTimeEntity)) {
                position--;
            }
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public DayTimeEntity getSatrtDateTime() {
        return startTime;
    }

    public DayTimeEntity getEndDateTiem() {
        return endTime;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * 找到日历中同一天的日期格（带上它的 listPosition、monthPosition）；不在日历中时原样返回
     */
    private DayTimeEntity locate(DayTimeEntity entity) {
        if (entity == null) {
            return null;
        }
        for (Object item : items) {
            if (item instanceof DayTimeEntity && ((DayTimeEntity) item).isSameDay(entity)) {
                return (DayTimeEntity) item;
            }
        }
        return entity;
    }

    private boolean isSelectable(DayTimeEntity day) {
        // Both ends of the range are inclusive.
        return day.day != 0 && rangeStart != null && day.compareTo(rangeStart) >= 0 && day.compareTo(rangeEnd) <= 0;
    }

    private void onDayClick(DayTimeEntity day) {
        if (!isSelectable(day)) {
            return;
        }
        if (selectType == SINGLE) {
            startTime = day;
            endTime = null;
        } else if (startTime == null || endTime != null || day.compareTo(startTime) < 0) {
            // 重新开始选区间
            startTime = day;
            endTime = null;
        } else {
            // Tapping the start day itself sets endTime equal to startTime, giving a one-day
            // range.
            endTime = day;
        }
        // A full rebind is needed because a selection change can recolor every cell between the
        // old and new ends.
        adapter.notifyDataSetChanged();
    }

    private class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof MonthTimeEntity ? TYPE_MONTH : TYPE_DAY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_MONTH) {
                return new OuterRecycleViewHolder(inflater.inflate(R.layout.calendar_month_item, parent, false));
            }
            final InnerViewHolder holder = new InnerViewHolder(inflater.inflate(R.layout.calendar_day_item, parent, false));
            holder.date_rlt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because holders are recycled. NO_POSITION
                    // occurs while the adapter is mid-update, and such taps are dropped.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onDayClick((DayTimeEntity) items.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (holder instanceof OuterRecycleViewHolder) {
                ((OuterRecycleViewHolder) holder).doBindData((MonthTimeEntity) item);
            } else {
                DayTimeEntity day = (DayTimeEntity) item;
                ((InnerViewHolder) holder).doBindData(day, isSelectable(day), day.isSameDay(today),
                        startTime, endTime, selectType == SINGLE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
