/*
 * An EditText that holds a date as yyyy-MM-dd text, shows a calendar icon at its right and opens a
 * DatePickerDialog when tapped. The text is what counts: getDate parses it back and caches the
 * result, setDate writes both the cache and the text, and onTouchEvent seeds the dialog from the
 * text or from today. A picked date is written only if it lies strictly between the optional after
 * and before bounds set through setAfter and setBefore. showDialog and setDatePickerEnabled both
 * gate whether a tap opens the dialog.
 */
package com.ralledor.novanephrosiscustomerapp.ui.EditTextWithDateView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ralledor.novanephrosiscustomerapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditTextWithDate extends EditText {

    private Context mContext;
    /**
     * 日期
     */
    private Date date;

    private boolean datePickerEnabled = true;

    private int mYear;
    private int mMonth;
    private int mDay;
    private Drawable dateIcon;

    private Calendar today;

    /**
     * Pattern used by getDate and setDate to convert between the text and a Date; the picker
     * callback builds its own formatter with the same pattern.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final String TAG = "EditTextWithDate";

    private boolean mshow = true;

    /**
     * 获取日期里的值
     * @return 根据当前日期控件的文本来获得日期
     */
    public Date getDate() {
        // Reparses only when nothing is cached or the cached date no longer formats to the current
        // text, so text set through setText is picked up on the next call.
        if(date == null || !format.format(date).equals(getText().toString())){
            // Empty text yields null but leaves the cached date in place.
            if(TextUtils.isEmpty(getText().toString())){
                return null;
            }
            try {
                // On a parse failure the exception is only printed and the previously cached date,
                // possibly null, is returned.
                date = format.parse(getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 选择的日期需要晚于这个时间
     */
    private Date afterDate;

    private boolean hasAfter=false;

    /**
     * Sets an exclusive upper bound for dates picked in the dialog; a null argument falls back to
     * the current moment through setBefore(true).
     */
    public void setBefore(Date date){
        beforeDate = date;
        setBefore(true);
    }

    public void setBefore(boolean b){
        hasBefore = b;
        // The default bound is the current moment including its time of day, so picking today
        // still passes before() because the picked date sits at midnight.
        if(beforeDate==null&&hasBefore){
            beforeDate = new Date();
        }
    }

    private Date beforeDate;
    private boolean hasBefore = false;


    public void setAfter(Date date){
        afterDate = date;
        setAfter(true);
    }
    /**
     * 设置有没有前一个时间
     * @param setAfter
     */
    public void setAfter(boolean setAfter){
        // The default lower bound is this moment minus one day with its time kept; since picks
        // land at midnight, today is accepted and yesterday is not.
        hasAfter = setAfter;
        if(afterDate==null&&hasAfter){//如果前一个时间还没有设置
            //那就取当前时间减1
            afterDate = getDate(new Date(),-1);
        }
    }




    public EditTextWithDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditTextWithDate(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EditTextWithDate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * 设置新的日期，并设置日期的文本内容
     * @param date
     */
    public void setDate(Date date) {
        // A null date leaves the text and the cached fields unchanged.
        if(date==null){
            return;
        }
        this.date = date;
        String dateStr = format.format(date);
        // The fields are read from the formatted text, so mMonth here gets the month as written, 1
        // to 12.
        String[] dates = dateStr.split("-");
        mYear = Integer.parseInt(dates[0]);
        mMonth = Integer.parseInt(dates[1]);
        mDay = Integer.parseInt(dates[2]);
        setText(dateStr);
    }

    private void init() {
            // The icon is drawn at a fixed 40 by 40 pixel size on the right side of the field.
            dateIcon = mContext.getResources().getDrawable(R.mipmap.date);
            dateIcon.setBounds(0, 0, 40, 40);//设置图标大小
            this.setCompoundDrawables(null, null, dateIcon, null);

            // 获取系统时间
            today = Calendar.getInstance();
            Calendar cal=Calendar.getInstance();
            mYear=cal.get(Calendar.YEAR);
            mMonth=cal.get(Calendar.MONTH);
            mDay=cal.get(Calendar.DATE);

            // With the field disabled, its text changes through setDate or the picker dialog;
            // onTouchEvent below still runs and opens the dialog.
            setEnabled(false);
    }
    /*
      这里捕获触屏时间 控制DatePcikerDiaolg框的显示与否
         */
    public void showDialog(boolean show){
        // When false, touches never open the dialog but are still passed to the superclass.
        mshow = show;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Seeds the dialog with today unless the current text splits into year, month and day
        // numbers.
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);

        //获取当前的时间
        if(!TextUtils.isEmpty(getText())){
            try {
                String [] time = getText().toString().split("-");
                year = Integer.parseInt(time[0]);
                // The dialog takes a 0-based month, so the month written in the text is reduced by
                // one.
                month = Integer.parseInt(time[1])-1;
                day = Integer.parseInt(time[2]);
            } catch (Exception e) {
                e.printStackTrace();
                year = today.get(Calendar.YEAR);
                month = today.get(Calendar.MONTH);
                day = today.get(Calendar.DAY_OF_MONTH);
            }
        }
        if(mshow) {
            // Only a finger lift opens the dialog, so one tap opens it once rather than on each
            // down or move event.
            if (dateIcon != null&& event.getAction() == MotionEvent.ACTION_UP) {

                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                Log.e(TAG, "eventX = " + eventX + "; eventY = " + eventY);
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                rect.left = rect.right - 81;
                if (datePickerEnabled) {
                    new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            try {
                                mYear =year;
                                mMonth =month;
                                mDay =day;
                                int thisYear =mYear;
                                // Picker months are 0-based; adding one gives the calendar month,
                                // e.g. month 2 and day 5 become text ending -03-05 once the parse
                                // and reformat pad the fields.
                                int thisMonth=mMonth+1;
                                int thisDay =mDay;
                                Date thisDate = new SimpleDateFormat("yyyy-MM-dd").parse(thisYear+"-"+thisMonth+"-"+thisDay);
                                String thisDateStr = new SimpleDateFormat("yyyy-MM-dd").format(thisDate);
                                // Both bounds are exclusive and apply only when their flag is set;
                                // a date outside them is dropped silently and the text keeps its
                                // old value.
                                if(hasAfter&&hasBefore){
                                    if(thisDate.after(afterDate)&&thisDate.before(beforeDate)){
                                        setText(thisDateStr);
                                    }
                                }else if(hasAfter){//只有之前的时间限制
                                    if (thisDate.after(afterDate)) {
                                        setText(thisDateStr);
                                    }
                                }else if(hasBefore){//只有之后的时间限制
                                    if(thisDate.before(beforeDate)){
                                        setText(thisDateStr);
                                    }
                                }else{
                                    setText(thisDateStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }}, year, month, day).show();
                }
            }}
        // The superclass still receives every event, including the one that opened the dialog.
        return super.onTouchEvent(event);
    }

    public boolean isDatePickerEnabled() {
        return datePickerEnabled;
    }

    public void setDatePickerEnabled(boolean datePickerEnabled) {
        this.datePickerEnabled = datePickerEnabled;
        // Turning the picker off also clears the text, so getDate then returns null.
        if (datePickerEnabled == false){
            this.setText("");
        }
    }

    /**
     * Adds a signed number of days through Calendar so month and year roll over, e.g. -1 on the
     * first of a month gives the last day of the month before; the time of day is kept.
     */
    public static Date getDate(Date date,int day){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH,day);
        return calendar.getTime();
    }
}
