// Stand-in for the maker's date-time picker view (oms.mmc.widget.LunarDateTimeView): a solar /
// lunar toggle, NumberPickers for year, month, day and hour, and an "exact hour" box. Lunar dates
// go through cn.6tail:lunar (com.nlf.calendar). What it reports is always the solar date.
package oms.mmc.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.List;

public class LunarDateTimeView extends LinearLayout {

    public static final int TYPE_SOLAR = 0;
    public static final int TYPE_LUNAR = 1;

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    /** Solar year, month, day and hour as picked; lunar picks are converted to solar. */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(LunarDateTimeView view, int type, int year, int month, int day, int hour,
                           String date, boolean isAccurate);
    }

    /** Solar year, month, day and hour as picked, with the text of the pick. */
    public interface OnDateSetListener {
        void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour,
                       String tips);
    }

    private final RadioButton solarButton;
    private final RadioButton lunarButton;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final CheckBox accurateBox;

    private int type = TYPE_SOLAR;
    private List<LunarMonth> lunarMonths;

    public LunarDateTimeView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        RadioGroup typeGroup = new RadioGroup(context);
        typeGroup.setOrientation(HORIZONTAL);
        typeGroup.setGravity(Gravity.CENTER);
        solarButton = new RadioButton(context);
        solarButton.setId(generateViewId());
        solarButton.setText("公历");
        lunarButton = new RadioButton(context);
        lunarButton.setId(generateViewId());
        lunarButton.setText("农历");
        typeGroup.addView(solarButton);
        typeGroup.addView(lunarButton);
        addView(typeGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(HORIZONTAL);
        yearPicker = addPicker(context, pickers);
        monthPicker = addPicker(context, pickers);
        dayPicker = addPicker(context, pickers);
        hourPicker = addPicker(context, pickers);
        addView(pickers, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        accurateBox = new CheckBox(context);
        accurateBox.setText("知道出生时辰");
        addView(accurateBox, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] hours = new String[24];
        for (int h = 0; h < 24; h++) {
            hours[h] = h + "时";
        }
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setDisplayedValues(hours);

        Calendar now = Calendar.getInstance();
        fill(Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)));
        solarButton.setChecked(true);
        setAccurateHour(true);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setType(checkedId == lunarButton.getId() ? TYPE_LUNAR : TYPE_SOLAR);
            }
        });
        NumberPicker.OnValueChangeListener refill = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onYearOrMonthChanged(picker);
            }
        };
        yearPicker.setOnValueChangedListener(refill);
        monthPicker.setOnValueChangedListener(refill);
        accurateBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hourPicker.setEnabled(isChecked);
            }
        });
    }

    private static NumberPicker addPicker(Context context, LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void setRange(NumberPicker picker, int min, int max, String[] labels, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    /** Sets the pickers to the given solar date in the current type. */
    private void fill(Solar solar) {
        if (type == TYPE_SOLAR) {
            setRange(yearPicker, MIN_YEAR, MAX_YEAR, null, solar.getYear());
            String[] months = new String[12];
            for (int m = 1; m <= 12; m++) {
                months[m - 1] = m + "月";
            }
            setRange(monthPicker, 1, 12, months, solar.getMonth());
            fillSolarDays(solar.getDay());
        } else {
            Lunar lunar = solar.getLunar();
            setRange(yearPicker, MIN_YEAR - 1, MAX_YEAR, null, lunar.getYear());
            fillLunarMonths(lunar.getYear(), lunar.getMonth());
            fillLunarDays(lunar.getDay());
        }
    }

    private void fillSolarDays(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, 1, count, null, day);
    }

    private void fillLunarMonths(int lunarYear, int month) {
        lunarMonths = LunarYear.fromYear(lunarYear).getMonthsInYear();
        String[] names = new String[lunarMonths.size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            int m = lunarMonths.get(i).getMonth();
            names[i] = Lunar.fromYmd(lunarYear, m, 1).getMonthInChinese() + "月";
            if (m == month) {
                index = i;
            }
        }
        setRange(monthPicker, 0, names.length - 1, names, index);
    }

    private void fillLunarDays(int day) {
        LunarMonth month = lunarMonths.get(monthPicker.getValue());
        String[] names = new String[month.getDayCount()];
        for (int d = 1; d <= names.length; d++) {
            names[d - 1] = Lunar.fromYmd(month.getYear(), month.getMonth(), d).getDayInChinese();
        }
        setRange(dayPicker, 1, names.length, names, day);
    }

    private void onYearOrMonthChanged(NumberPicker picker) {
        int day = dayPicker.getValue();
        if (type == TYPE_SOLAR) {
            fillSolarDays(day);
        } else {
            if (picker == yearPicker) {
                int month = lunarMonths.get(monthPicker.getValue()).getMonth();
                fillLunarMonths(yearPicker.getValue(), Math.abs(month));
            }
            fillLunarDays(day);
        }
    }

    private void setType(int newType) {
        if (newType == type) {
            return;
        }
        Solar solar = getSolar();
        type = newType;
        fill(solar);
    }

    /** The picked date as a solar date. */
    public Solar getSolar() {
        if (type == TYPE_SOLAR) {
            return Solar.fromYmd(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        }
        LunarMonth month = lunarMonths.get(monthPicker.getValue());
        return Lunar.fromYmd(month.getYear(), month.getMonth(), dayPicker.getValue()).getSolar();
    }

    public int getType() {
        return type;
    }

    /** The picked hour, or 0 when the exact hour is not known. */
    public int getHour() {
        return isAccurate() ? hourPicker.getValue() : 0;
    }

    public boolean isAccurate() {
        return accurateBox.isChecked();
    }

    public void setAccurateHour(boolean accurate) {
        accurateBox.setChecked(accurate);
        hourPicker.setEnabled(accurate);
    }

    /** The pick as shown to the user, e.g. "公历 1990年5月12日 8时" or "农历 一九九〇年四月十八 辰时". */
    public String getDateText() {
        Solar solar = getSolar();
        if (type == TYPE_SOLAR) {
            String text = "公历 " + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日";
            return isAccurate() ? text + " " + getHour() + "时" : text;
        }
        Lunar lunar = Solar.fromYmdHms(solar.getYear(), solar.getMonth(), solar.getDay(), getHour(), 0, 0)
                .getLunar();
        String text = "农历 " + lunar.getYearInChinese() + "年" + lunar.getMonthInChinese() + "月"
                + lunar.getDayInChinese();
        return isAccurate() ? text + " " + lunar.getTimeZhi() + "时" : text;
    }
}
