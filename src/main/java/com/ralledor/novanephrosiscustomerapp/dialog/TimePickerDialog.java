/*
 * Builds AlertDialogs around one shared picker layout for choosing a time, a date, or a date and
 * time, and writes the result as text into a given TextView. The date pickers are seeded by
 * parsing the TextView's current text with getSplitDateTimeParam, or from now when the text is
 * empty. On OK they format the picked values, and setBeforeAfterData re-parses and re-formats
 * them, writing the text only if it lies inside the window set by setAfter and setBefore. The
 * time-only dialog keeps its pending value in the time field, which onTimeChanged updates as the
 * picker moves. Pickers, dialog and time are fields, so they refer to the dialog shown last.
 */
package com.ralledor.novanephrosiscustomerapp.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.BaseActivity;
import com.ralledor.novanephrosiscustomerapp.utils.CValueConvert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog implements TimePicker.OnTimeChangedListener, DatePicker.OnDateChangedListener {
    private BaseActivity activity;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Date afterDate, beforeDate;
    /**
     * Both bounds are off by default. Each flag decides whether its date is checked at all in
     * setBeforeAfterData.
     */
    private boolean hasAfter = false, hasBefore = false;
    private AlertDialog dialog;
    private String time;

    public TimePickerDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public AlertDialog showTimePicker(final TextView tv,String sb) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetimepicker, null);
        timePicker = (TimePicker) view.findViewById(R.id.timepicker);
        timePicker.setOnTimeChangedListener(this);
        Calendar calendar = Calendar.getInstance();
        // Formatting now with a comma and keeping the part after it gives the current time, for
        // example 09:05. OK writes this value if the user never moves the picker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm");
        String dateTime = sdf.format(calendar.getTime());
        String[] parts=dateTime.split(",");
        time=parts[1];
        dialog = new AlertDialog.Builder(activity)
                .setIcon(null)
                .setTitle("选择时间").setView(view).setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() { // 添加确定事件

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Writes whatever onTimeChanged last stored, or the opening time;
                                // no bounds check is done here.
                                tv.setText(time);
                            }
                        }).setNegativeButton("取消", null).create();
        dialog.show();
        return dialog;
    }

    public AlertDialog showDatePicker(final TextView textView) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetimepicker, null);
        datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        // The values passed to init use zero-based months, which both getSplitDateTimeParam and
        // Calendar.MONTH return.
        int year = 0, month = 0, day = 0;
        String str = textView.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Calendar date = Calendar.getInstance();
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        } else {
            year = getSplitDateTimeParam(str, 0);
            month = getSplitDateTimeParam(str, 1);
            day = getSplitDateTimeParam(str, 2);
        }
        // With a null listener, date changes are read only when OK is pressed.
        datePicker.init(year, month, day, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setTitle("请选择检验时间");
        builder.setCancelable(false);

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when the Cancel button is pressed
             * @param dialog the dialog the button corresponds to
             * @param which the button that was clicked (ex. DialogInterface.BUTTON3) or
             *            the position of the item clicked
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when the OK button is pressed
             * @param dialog the dialog the button corresponds to
             * @param which the button that was clicked (ex. DialogInterface.BUTTON3) or
             *            the position of the item clicked
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so one is added before formatting; for
                // example, index 0 becomes 01 for January.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                // Gives text such as 2015-01-02. %4d pads a short year with spaces, not zeros.
                String dateStrY = String.format("%4d-%02d-%02d", year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    setBeforeAfterData(dateStrY, sdf, textView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // builder.show creates and shows the dialog in one step, and its result replaces the
        // dialog field.
        dialog = builder.show();
        return dialog;
    }

    public AlertDialog dateTimePicker(final TextView textView) {
        String str = textView.getText().toString().trim();
        int year = 0, month = 0, day = 0, hour = 0, minute = 0;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetimepicker, null);
        timePicker = (TimePicker) view.findViewById(R.id.timepicker);
        datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        timePicker.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(str)) {
            Calendar date = Calendar.getInstance();
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        } else {
            year = getSplitDateTimeParam(str, 0);
            month = getSplitDateTimeParam(str, 1);
            day = getSplitDateTimeParam(str, 2);
        }
        datePicker.init(year, month, day, null);

        // Checks the untrimmed text. For text made only of spaces this takes the else branch with
        // an empty str, so the picker opens at 00:00.
        if (TextUtils.isEmpty(textView.getText().toString())) {
            Calendar time = Calendar.getInstance();
            hour = time.get(Calendar.HOUR_OF_DAY);
            minute = time.get(Calendar.MINUTE);
        } else {
            hour = getSplitDateTimeParam(str, 3);
            minute = getSplitDateTimeParam(str, 4);
        }
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setTitle("选择日期时间");
        builder.setCancelable(false);

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when the Cancel button is pressed
             * @param dialog the dialog the button corresponds to
             * @param which the button that was clicked (ex. DialogInterface.BUTTON3) or
             *            the position of the item clicked
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when the OK button is pressed
             * @param dialog the dialog the button corresponds to
             * @param which the button that was clicked (ex. DialogInterface.BUTTON3) or
             *            the position of the item clicked
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                int hour = timePicker.getCurrentHour();
                int min = timePicker.getCurrentMinute();

                // setBeforeAfterData parses this string with the matching pattern and formats it
                // again before display, so the TextView gets the formatter's output rather than
                // this exact string.
                String dateStrY = String.format("%4d-%02d-%02d %2d:%02d", year, month, day, hour, min);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    setBeforeAfterData(dateStrY, sdf, textView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog = builder.show();
        return dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and swaps in the picked hour and minute so that the same comma split
        // as in showTimePicker can pull out HH:mm, for example 14:30.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm");
        String dateTime = sdf.format(calendar.getTime());
        String[] parts=dateTime.split(",");
        time=parts[1];
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }

    /**
     *
     * @param dateTime
     *            e.g. 2015-01-02 13:15
     * @param type
     *            0 year, 1 month (zero-based), 2 day, 3 hour, 4 minute
     * @return the requested part, or 0 if the text is empty or lacks it (a date without a time)
     */
    private int getSplitDateTimeParam(String dateTime, int type) {
        int iRet = 0;
        if (TextUtils.isEmpty(dateTime)) {
            return iRet;
        }
        // Expects a date part split by '-' and an optional time part after a single space, split
        // by ':'. Only text shaped like yyyy-MM-dd or yyyy-MM-dd HH:mm parses as meant.
        String[] param = dateTime.split(" ");
        String[] date = param[0].split("-");
        // Without a time part this array holds two nulls, which types 3 and 4 then pass to
        // parseInt.
        String[] time = new String[2];
        if (param.length > 1) {
            time = param[1].split(":");
        }
        if (date.length <= 0) {
            return iRet;
        }
        switch (type) {
            case 0:
                iRet = CValueConvert.CInt.parseInt(date[0]);
                break;
            case 1:
                // Converts the stored 1-based month to the picker's zero-based index; for example,
                // 2015-03-07 gives 2.
                iRet = CValueConvert.CInt.parseInt(date[1]) - 1;
                break;
            case 2:
                iRet = CValueConvert.CInt.parseInt(date[2]);
                break;
            case 3:
                iRet = CValueConvert.CInt.parseInt(time[0]);
                break;
            case 4:
                iRet = CValueConvert.CInt.parseInt(time[1]);

            default:
                break;
        }
        return iRet;
    }

    /**
     * Sets the upper bound. Passing null makes setBefore(true) substitute the current moment.
     */
    public void setBefore(Date date) {
        beforeDate = date;
        setBefore(true);
    }


    public void setBefore(boolean b) {
        hasBefore = b;
        // Defaults the bound to now only when none was given, so picked dates must then be earlier
        // than the moment the bound was set.
        if ((beforeDate == null) && hasBefore) {
            beforeDate = new Date();
        }

    }

    public void setAfter(boolean setAfter) {
        this.hasAfter = setAfter;
        if ((afterDate == null) && hasAfter) {
            // The default lower bound is exactly 24 hours before now. Set at 10:00 today, it
            // accepts picks after 10:00 yesterday, so yesterday picked in showDatePicker parses to
            // midnight and is rejected.
            afterDate = getDate(new Date(), -1);
        }
    }

    public void setAfter(Date date) {
        afterDate = date;
        setAfter(true);
    }

    /**
     * Adds a signed number of days through Calendar, which rolls over months and years; for
     * example, 2015-03-01 with -1 gives 2015-02-28.
     */
    public static Date getDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);

        return calendar.getTime();
    }

    private void setBeforeAfterData(String dateStrY, SimpleDateFormat sdf, TextView textView) throws ParseException {
        Date date;
        // A malformed string throws ParseException, which both callers catch and print, leaving
        // the TextView unchanged.
        date = sdf.parse(dateStrY);
        String dateStr = sdf.format(date);
        // Both bounds are exclusive, so a date equal to either bound is rejected. Only the
        // before-only case tells the user with a toast; the other rejections leave the text as it
        // was without any message.
        if (hasAfter && hasBefore) {
            if (date.after(afterDate) && date.before(beforeDate)) {
                textView.setText(dateStr);
            }
        } else if (hasAfter) {
            if (date.after(afterDate)) {
                textView.setText(dateStr);
            }
        } else if (hasBefore) {
            if (date.before(beforeDate)) {
                textView.setText(dateStr);
            } else {
                Toast.makeText(activity, "不应大于当前时间", Toast.LENGTH_SHORT).show();
            }
        } else {
            textView.setText(dateStr);
        }
    }
}
