/*
 * Static helpers that build and show AlertDialogs from views made in code and hand the user's
 * choice to small callback interfaces. All dialogs go through builder(), which adds a 取消 button
 * that only closes the dialog. The pickers turn list beans into labels with typeName() and ids
 * into ints with toInt(). Callbacks run from the dialogs' click listeners; choosing a list item or
 * pressing the positive button hands over the data and closes the dialog. The input dialog is the
 * exception and stays open.
 */
package com.galbetor.huaandao.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's dialogs. Every button dialog has 取消 (negative) and 确定 (positive); pickers are
 * plain item lists whose callbacks get the chosen item's label and id.
 */
public class DialogUitl {

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface SimpleCallback3 {
        void onConfirmClick(Dialog dialog, boolean flag);
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int position);
    }

    public interface StringArrayDialogCallback1 {
        void onItemClick(String projectName, String statu, int pos);
    }

    /**
     * Shared by the type and team pickers; the meaning of the last three values depends on which
     * picker calls it.
     */
    public interface StringArrayDialogCallback4 {
        void onItemClick(String text, int id, String extra, String scopeType, String scopeTypeName);
    }

    public interface StringArrayDialogCallback5 {
        void onItemClick(List<TypeBean> selected);
    }

    public interface DataPickerCallback {
        void onConfirmClick(String date);
    }

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, "加载中");
    }

    /**
     * The dialog is built but not shown: the caller must show and dismiss it. Because it can't be
     * cancelled, the back key does not close it.
     */
    public static Dialog loadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        // 20 dp in pixels, for example 40 at density 2, used as the outer padding and as the gap
        // before the text.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setPadding(pad, 0, 0, 0);
        layout.addView(tv);
        return new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
    }

    /** The callback gets the pressed button's text, "确定" or "取消". */
    public static void showSimpleDialog(Context context, String content, SimpleCallback callback) {
        simple(context, null, content, true, true, callback);
    }

    /** The callback gets true for 确定, false for 取消. */
    public static void showSimpleDialog(Context context, String content, SimpleCallback3 callback) {
        // The text-to-boolean mapping relies on simple() passing exactly 确定 for the positive
        // button.
        simple(context, null, content, true, true, (dialog, text) -> callback.onConfirmClick(dialog, text.equals("确定")));
    }

    public static void showSimpleDialog(Context context, String title, String content, boolean cancelable, SimpleCallback callback) {
        simple(context, title, content, cancelable, true, callback);
    }

    /** As showSimpleDialog, with the message left-aligned (for longer notices). */
    public static void showSimpleDialogNocenter(Context context, String title, String content, boolean cancelable, SimpleCallback callback) {
        simple(context, title, content, cancelable, false, callback);
    }

    private static void simple(Context context, String title, String content, boolean cancelable, boolean center, SimpleCallback callback) {
        // One listener serves both buttons and tells them apart by which; anything other than the
        // positive button maps to 取消.
        DialogInterface.OnClickListener l = (d, which) -> callback.onConfirmClick((Dialog) d, which == DialogInterface.BUTTON_POSITIVE ? "确定" : "取消");
        // This setNegativeButton replaces the listener-less 取消 that builder() added, so 取消 also
        // reaches the callback.
        AlertDialog dialog = builder(context, title, null).setMessage(content).setCancelable(cancelable)
                .setNegativeButton("取消", l).setPositiveButton("确定", l).show();
        // The message view can be found only after show(), so centering has to come after it.
        if (center) ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    public static void showSimpleInputDialog(Context context, String title, SimpleCallback callback) {
        // Starts with an empty field.
        showSimpleInputDialog1(context, title, "", callback);
    }

    /** 确定 hands over the typed text and leaves the dialog open: the callback dismisses it. */
    public static void showSimpleInputDialog1(Context context, String title, String text, SimpleCallback callback) {
        EditText et = new EditText(context);
        et.setText(text);
        // The null listener still creates the button. getButton works only after show(), and the
        // listener set there replaces the default handling that would close the dialog.
        AlertDialog dialog = builder(context, title, et).setPositiveButton("确定", null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> callback.onConfirmClick(dialog, et.getText().toString()));
    }

    /** Lists the given string resources; the callback gets (text, 0-based position). */
    public static void showStringArrayDialog(Context context, Integer[] ids, StringArrayDialogCallback callback) {
        String[] items = new String[ids.length];
        // Each id is a string resource, so items and ids line up by index.
        for (int i = 0; i < ids.length; i++) items[i] = context.getString(ids[i]);
        builder(context, null, null).setItems(items, (d, which) -> callback.onItemClick(items[which], which)).show();
    }

    /** Lists the teams of the statistics; the callback gets (teamName, teamId). */
    public static void showStringBeanDialog(Context context, List<ZoneBean.RecordsBean.RelPeopleBean> list, StringArrayDialogCallback callback) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) items[i] = list.get(i).getTeamName();
        // A team id that is not a number reaches the callback as -1.
        builder(context, null, null).setItems(items, (d, which) -> callback.onItemClick(items[which], toInt(list.get(which).getTeamId()))).show();
    }

    /**
     * Lists owner types, scopes, companies, teams, projects or categories by whichever label the
     * item has. The callback gets (label, id, companyId or needWorkPower, scopeType, scopeTypeName).
     */
    public static void showTypeDialog(Context context, List<TypeBean> list, StringArrayDialogCallback4 callback) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) items[i] = typeName(list.get(i));
        builder(context, null, null).setItems(items, (d, which) -> {
            TypeBean b = list.get(which);
            // A coded item passes its code and a company item its companyId, matching the label
            // typeName() chose; other items pass id. For example, an item with only a name and id
            // "7" shows the name and passes 7.
            String id = b.getCode() != null ? b.getCode() : b.getCompanyId() != null ? b.getCompanyId() : b.getId();
            // The third value is companyId for company items and needWorkPower for all others.
            callback.onItemClick(items[which], toInt(id), b.getCompanyId() != null ? b.getCompanyId() : b.getNeedWorkPower(),
                    b.getScopeType(), b.getScopeTypeName());
        }).show();
    }

    /** The callback gets (name, id, id as text, null, null). */
    public static void showTeamDialog(Context context, List<TeamMBean> list, StringArrayDialogCallback4 callback) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) items[i] = list.get(i).getName();
        builder(context, null, null).setItems(items, (d, which) -> {
            // The raw id also goes along as text, so an id that toInt() turns into -1 is not lost.
            String id = list.get(which).getId();
            callback.onItemClick(items[which], toInt(id), id, null, null);
        }).show();
    }

    /** Multiple choice; 确定 hands over the checked items. */
    public static void showTypeDialog2(Context context, List<TypeBean> list, StringArrayDialogCallback5 callback) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) items[i] = typeName(list.get(i));
        // The array starts all unchecked and the listener keeps it in step with the boxes. 确定
        // collects the checked items in list order, giving an empty list when none is checked.
        boolean[] checked = new boolean[items.length];
        builder(context, null, null).setMultiChoiceItems(items, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (d, which) -> {
                    List<TypeBean> selected = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) if (checked[i]) selected.add(list.get(i));
                    callback.onItemClick(selected);
                }).show();
    }

    /** Project name and 启用 box (statu 1 = enabled, 0 = disabled); 确定 hands over both. */
    public static void showDialogProject(Context context, String projectName, int statu, StringArrayDialogCallback1 callback) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText et = new EditText(context);
        et.setHint("项目名称");
        et.setText(projectName);
        CheckBox cb = new CheckBox(context);
        cb.setText("启用");
        cb.setChecked(statu == 1);
        layout.addView(et);
        layout.addView(cb);
        builder(context, "项目", layout).setPositiveButton("确定",
                (d, which) -> callback.onItemClick(et.getText().toString(), cb.isChecked() ? "1" : "0", cb.isChecked() ? 1 : 0)).show();
    }

    /** 确定 hands over the picked day as yyyy-MM-dd. */
    public static void showDatePickerDialog(Context context, Date date, DataPickerCallback callback) {
        Calendar cal = calendar(date);
        DatePicker picker = new DatePicker(context);
        // Calendar and DatePicker both count months from 0, so the month passes over unchanged.
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The +1 turns the 0-based month into 1 to 12, so month index 2 becomes 03; Locale.US
        // keeps the digits ASCII.
        builder(context, null, picker).setPositiveButton("确定", (d, which) -> callback.onConfirmClick(String.format(Locale.US, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()))).show();
    }

    /** 确定 hands over the picked month as yyyy-MM. */
    public static void showDatePickerYearMonth(Context context, Date date, DataPickerCallback callback) {
        Calendar cal = calendar(date);
        // The year wheel covers 1970 to 2100; Calendar's 0-based month gets +1 before it is set on
        // the 1 to 12 wheel.
        NumberPicker year = numberPicker(context, 1970, 2100, cal.get(Calendar.YEAR));
        NumberPicker month = numberPicker(context, 1, 12, cal.get(Calendar.MONTH) + 1);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(year);
        layout.addView(month);
        builder(context, null, layout).setPositiveButton("确定", (d, which) -> callback.onConfirmClick(String.format(Locale.US, "%04d-%02d",
                year.getValue(), month.getValue()))).show();
    }

    private static AlertDialog.Builder builder(Context context, String title, View view) {
        // Every dialog gets a 取消 button with no listener, which only closes the dialog; callers
        // that need 取消 reported set their own.
        return new AlertDialog.Builder(context).setTitle(title).setView(view).setNegativeButton("取消", null);
    }

    private static String typeName(TypeBean b) {
        // Label precedence: desc for items with a code, companyName for company items, then name,
        // then projectName, and last categoryName.
        if (b.getCode() != null) return b.getDesc();
        if (b.getCompanyId() != null) return b.getCompanyName();
        if (b.getName() != null) return b.getName();
        return b.getProjectName() != null ? b.getProjectName() : b.getCategoryName();
    }

    /** An id as int, -1 when it is no number. */
    private static int toInt(String id) {
        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing id gives -1
            // as well. For example, "15" gives 15 and "abc" gives -1.
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Calendar calendar(Date date) {
        Calendar cal = Calendar.getInstance();
        // With no date, the pickers start at the current date.
        if (date != null) cal.setTime(date);
        return cal;
    }

    private static NumberPicker numberPicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
